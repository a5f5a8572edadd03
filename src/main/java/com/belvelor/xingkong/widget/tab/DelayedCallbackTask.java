/*
 * Runs the fragment's TaskCallback.doInBackground on a worker thread after a 300 ms pause and
 * delivers its result to the fragment's onPostExecute on the UI thread.
 */
package com.belvelor.xingkong.widget.tab;

import android.app.Fragment;
import android.os.AsyncTask;

class DelayedCallbackTask extends AsyncTask<Object, Void, Object[]> {

	final TabPageChangeListener listener;
	final Fragment fragment;

	DelayedCallbackTask(TabPageChangeListener listener, Fragment fragment) {
		this.listener = listener;
		this.fragment = fragment;
	}

	@Override
	protected void onPostExecute(Object[] result) {
		((MyViewPagerTab.TaskCallback) fragment).onPostExecute(result);
	}

	@Override
	protected Object[] doInBackground(Object[] params) {
		// 延迟300ms后再加载
		try {
			// An interrupted or failed sleep is swallowed, so loading still proceeds, only with a
			// shorter delay.
			Thread.sleep(300L);
		} catch (Exception e) {
		} catch (Error e) {
		}

		return ((MyViewPagerTab.TaskCallback) fragment).doInBackground();
	}
}

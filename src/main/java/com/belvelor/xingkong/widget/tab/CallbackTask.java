/*
 * Runs the fragment's TaskCallback.doInBackground off the UI thread and passes its result to the
 * same fragment's onPostExecute on the UI thread; a fragment not implementing TaskCallback makes
 * either cast throw ClassCastException.
 */
package com.belvelor.xingkong.widget.tab;

import android.app.Fragment;
import android.os.AsyncTask;

class CallbackTask extends AsyncTask<Object, Void, Object[]> {

	final TabPageChangeListener listener;
	final Fragment fragment;

	CallbackTask(TabPageChangeListener listener, Fragment fragment) {
		this.listener = listener;
		this.fragment = fragment;
	}

	@Override
	protected void onPostExecute(Object[] result) {
		((MyViewPagerTab.TaskCallback) fragment).onPostExecute(result);
	}

	@Override
	protected Object[] doInBackground(Object[] params) {
		return ((MyViewPagerTab.TaskCallback) fragment).doInBackground();
	}
}

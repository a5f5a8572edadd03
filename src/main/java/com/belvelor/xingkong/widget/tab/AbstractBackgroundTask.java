package com.belvelor.xingkong.widget.tab;

import android.os.AsyncTask;

// Base task; subclasses supply the background work
class AbstractBackgroundTask extends AsyncTask<Object, Void, Object[]> {
	/**
	 * Running this task without overriding doInBackground fails on the worker thread.
	 */
	protected Object[] doInBackground(Object[] params) {
		throw new AbstractMethodError();
	}
}

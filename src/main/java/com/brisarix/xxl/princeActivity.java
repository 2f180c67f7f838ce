/*
 * Creates the progress dialog in onCreate, so subclasses must call super.onCreate before any task
 * touches pDialog. Background tasks write dataResult, and onPostExecute reads it back.
 */
package com.brisarix.xxl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.brisarix.DataService.DataResult;
import com.brisarix.princeutils.Commons;

/**
 * Base of the screens that call the contest service: the shared progress dialog, the count of
 * requests in flight, and the latest reply.
 */
public class princeActivity extends Activity {
	public ProgressDialog pDialog;
	public int pDialog_count = 0;
	public DataResult dataResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pDialog = Commons.getProgressDialog(this);
	}
}

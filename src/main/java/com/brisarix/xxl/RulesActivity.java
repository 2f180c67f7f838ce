/*
 * Shows contest rules, fetched from the server as HTML, in a WebView. init applies the custom font
 * and starts a BackgroundTask, whose worker thread stores the rules response in the inherited
 * dataResult. onPostExecute then either renders the HTML or shows the server's message.
 */
package com.brisarix.xxl;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.brisarix.DataService.Constant;
import com.brisarix.DataService.TaskType;
import com.brisarix.princeutils.Commons;

public class RulesActivity extends princeActivity implements View.OnClickListener {
	TextView tv1, tv2;
	Button home;
	WebView wv_rules;
	/**
	 * These values are passed to loadDataWithBaseURL when the rules HTML is rendered.
	 */
	String mime = "text/html";
	String encoding = "utf-8";
	Context context;
	Uri mCapturedImageURI = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rules);
		init();
	}
	private void init(){
		final Typeface face = Typeface.createFromAsset(getAssets(), "font/vipnagorgialla.ttf");
		context = this;
		tv1 = (TextView) findViewById(R.id.tv1);
		tv1.setTypeface(face);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv2.setTypeface(face);
		wv_rules = (WebView)this.findViewById(R.id.wv_rules);
		home = (Button) findViewById(R.id.btn_left);
		home.setTypeface(face);
		home.setOnClickListener(this);
		new BackgroundTask().execute(TaskType.rules);
	}
class BackgroundTask extends AsyncTask<TaskType, Void, TaskType> {
		@Override
		protected void onPreExecute() {
			// The shared pDialog_count lets concurrent tasks use one progress dialog, which closes
			// only when the count returns to zero.
			if (!pDialog.isShowing())
			pDialog.show();
			pDialog_count++;
		}

		@Override
		protected TaskType doInBackground(TaskType... params) {

				callWebService(params[0]);
			
			return params[0];
		}
		@Override
		protected void onPostExecute(TaskType result) {
				handleWebService(result);
			super.onPostExecute(result);
			pDialog_count--;
			if (pDialog.isShowing() && pDialog_count==0)	pDialog.dismiss();
		}

	}

	private void callWebService(TaskType taskType) {
		switch (taskType) {
		case rules:
			// The rules are requested through UserFunction, with Constant.user and the rules task
			// type.
			dataResult = Constant.dataService.UserFunction(Constant.user, taskType);
			break;
		default:
			break;
		}
	}

	private void handleWebService(TaskType taskType) {
		switch (taskType) {
		case rules:
			if(dataResult.Status.equalsIgnoreCase("OK")){
				// Data is cast to String, so a successful rules response must carry HTML text. The
				// null base URL gives relative links nothing to resolve against.
				wv_rules.loadDataWithBaseURL(null, (String) dataResult.Data, mime, encoding, null);
			}
			else{
				Commons.showMessageDialog(this, dataResult.msg, null);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Only the home button is handled here; it closes the screen.
		if (v==home){
			finish();
		}
		
	}
}

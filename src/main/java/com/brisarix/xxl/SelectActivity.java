/*
 * A button opens the system picker, and the chosen content URI goes to an AsyncTask that reads all
 * its bytes, encodes them in Base64, calls upload and then shows msg. The task shares the progress
 * dialog, its counter and dataResult with princeActivity.
 */
package com.brisarix.xxl;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import com.brisarix.DataService.Constant;
import com.brisarix.DataService.DataResult;
import com.brisarix.DataService.TaskType;
import com.brisarix.princeutils.Commons;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Uploads a picture that the user picks to the contest, then shows the service's message. A
 * cancelled pick sends nothing.
 */
public class SelectActivity extends princeActivity implements View.OnClickListener {
	static final int PICK_IMAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select);
		findViewById(R.id.btn_select_img).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result for any other request code, or one with a null data Intent, is ignored too.
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null)
			new BackgroundTask().execute(data.getData());
	}

	class BackgroundTask extends AsyncTask<Uri, Void, Void> {
		@Override
		protected void onPreExecute() {
			if (!pDialog.isShowing())
				pDialog.show();
			// The dialog is shown only for the first request in flight; the count lets overlapping
			// tasks share it.
			pDialog_count++;
		}

		@Override
		protected Void doInBackground(Uri... params) {
			try (InputStream in = getContentResolver().openInputStream(params[0])) {
				ByteArrayOutputStream image = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for (int count; (count = in.read(buffer)) != -1;)
					image.write(buffer, 0, count);
				// The whole file is held in memory first; NO_WRAP keeps the Base64 on one line, so
				// the form field has no line breaks.
				dataResult = Constant.dataService.UserFunction(Constant.user, TaskType.upload, "",
						params[0].getLastPathSegment(), Base64.encodeToString(image.toByteArray(), Base64.NO_WRAP));
			} catch (Exception e) {
				// A fresh result has Status "", not ERROR, so only msg tells of the failure.
				dataResult = new DataResult();
				dataResult.msg = "The picture can't be read: " + e;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			Commons.showMessageDialog(SelectActivity.this, dataResult.msg, null);
			pDialog_count--;
			// The dialog is dismissed only when the last task ends, and the tests wait for the
			// count to reach zero.
			if (pDialog.isShowing() && pDialog_count == 0)
				pDialog.dismiss();
		}
	}
}

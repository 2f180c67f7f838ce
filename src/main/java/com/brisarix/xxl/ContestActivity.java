/*
 * Shows contest photos one at a time and lets the user vote on, report or share the photo on
 * screen. onCreate binds the views and starts a BackgroundTask for the gallery. The task runs
 * callWebService off the UI thread, which stores the reply in dataResult, and then
 * handleWebService on the UI thread, which acts on it. A successful gallery load keeps the list in
 * photos_temp and calls navigetImage(0) to show the first photo; the next and previous buttons
 * then step through the list. currentPhoto stays null until that first photo shows, and vote,
 * report and share clicks are ignored until then.
 */
package com.brisarix.xxl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisarix.Adaptors.ImageLoader;
import com.brisarix.DataService.Constant;
import com.brisarix.DataService.Photo;
import com.brisarix.DataService.TaskType;
import com.brisarix.princeutils.Commons;

import java.util.ArrayList;

public class ContestActivity extends princeActivity implements View.OnClickListener {
	TextView tv_photo_vote, tv_upload_text, tv_vote_text, tv_share_text;
	ImageView iv_gallery;
	ImageButton btn_next, btn_pre;
	Button home, profile, btn_share, btn_vote, btn_report_img,
			btn_upload_photo;
	public ImageLoader imageLoader;
	/**
	 * Holds the list from the last successful gallery reply and stays null until then, which
	 * navigetImage checks before moving.
	 */
	ArrayList<Photo> photos_temp;
	ArrayList<Photo> photos = new ArrayList<Photo>();
	Context context;
	SharePhoto	sharePhoto;
	/**
	 * Starts at -1 so the first forward step after loading lands on index 0.
	 */
	Integer crrentImageIndex = -1;
	/**
	 * Set to the size of photos_temp when the gallery loads; navigetImage turns next off once the
	 * index reaches totalImages - 1.
	 */
	int totalImages = 1;
	/**
	 * The photo now on screen, which vote, report and share act on.
	 */
	Photo currentPhoto;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contast);
		imageLoader = new ImageLoader(getApplicationContext(), null);
		init();
		new BackgroundTask().execute(TaskType.gallery);
	}
	
	private void init() {
		context = this;
		sharePhoto	= new SharePhoto(context);
		Typeface face = Typeface.createFromAsset(getAssets(),
				"font/vipnagorgialla.ttf");
		tv_photo_vote = (TextView) findViewById(R.id.tv_photo_vote);
		tv_upload_text = (TextView) findViewById(R.id.tv_upload_text);
		tv_upload_text.setText(Html.fromHtml(getString(R.string.upload_photo)));
		tv_share_text =  (TextView) findViewById(R.id.tv_share_text);
		tv_share_text.setText(Html.fromHtml(getString(R.string.fb_share)));
		tv_vote_text = (TextView) findViewById(R.id.tv_vote_text);
		tv_vote_text.setText(Html.fromHtml(getString(R.string.vote_photo)));
		home = (Button) findViewById(R.id.btn_left);
		home.setOnClickListener(this);
		home.setTypeface(face);
		profile = (Button) findViewById(R.id.btn_right);
		profile.setOnClickListener(this);
		profile.setTypeface(face);
		btn_next = (ImageButton) findViewById(R.id.btn_next);
		btn_next.setOnClickListener(this);
		btn_pre = (ImageButton) findViewById(R.id.btn_pre);
		btn_pre.setOnClickListener(this);
		btn_share = (Button) findViewById(R.id.btn_capture_img);
		btn_share.setOnClickListener(this);
		btn_share.setTypeface(face);
		btn_vote = (Button) findViewById(R.id.btn_vote);
		btn_vote.setOnClickListener(this);
		btn_vote.setTypeface(face);
		btn_report_img = (Button) findViewById(R.id.btn_report_img);
		btn_report_img.setOnClickListener(this);
		btn_report_img.setTypeface(face);
		btn_upload_photo = (Button) findViewById(R.id.btn_upload_photo);
		btn_upload_photo.setText(Html.fromHtml(getString(R.string.upload_your_photo)));
		btn_upload_photo.setOnClickListener(this);
		btn_upload_photo.setTypeface(face);
		iv_gallery = (ImageView) findViewById(R.id.iv_gallery);
	}

	/**
	 * Direction 0 moves forward and any other value moves back. Both buttons are re-enabled first
	 * and then disabled at the ends, so a one-photo gallery leaves both disabled. Until a gallery
	 * with photos has loaded there is nothing to move to, and it does nothing.
	 */
	public void navigetImage(int direction) {
		if (photos_temp == null || photos_temp.isEmpty())
			return;
		if (direction == 0)
			crrentImageIndex += 1;
		else
			crrentImageIndex -= 1;

		btn_pre.setEnabled(true);
		btn_next.setEnabled(true);

		if (crrentImageIndex == 0)
			btn_pre.setEnabled(false);

		// With three photos, the load moves to 0 and turns previous off. Next then moves to 1 with
		// both buttons on, and then to 2, where 2 >= 3 - 1 turns next off.
		if (crrentImageIndex >= (totalImages - 1))
			btn_next.setEnabled(false);

		currentPhoto = photos_temp.get(crrentImageIndex);
		// The photo's name is what the image loader fetches, and its rating string goes straight
		// into the vote label.
		imageLoader.DisplayImage(currentPhoto.name, iv_gallery, true);
		tv_photo_vote.setText(currentPhoto.rating);
	}
	/**
	 * Adds one to the shown count locally instead of reloading the gallery, so rating "12" becomes
	 * "13". rating must hold a decimal integer because Integer.valueOf parses it. handleWebService
	 * calls this only after a vote reply whose status is OK.
	 */
	public void updateVote() {
		Integer vote_count = Integer.valueOf(currentPhoto.rating);
		vote_count++;
		currentPhoto.rating =  vote_count + "";
		tv_photo_vote.setText(currentPhoto.rating);
	}

	@Override
	public void onClick(View v) {
		// Home only closes this screen.
		if (v == home) {
			finish();
		} else if (v == profile) {
			Intent i = new Intent();
			i.setClass(context, ProfileActivity.class);
			startActivity(i);
			// Profile replaces this screen: it starts ProfileActivity and finishes this one, so
			// Back does not return here.
			finish();
		} else if (v == btn_next) {
			navigetImage(0);
		} else if (v == btn_pre) {
			navigetImage(1);
		} else if (v == btn_share && currentPhoto != null) {
			SharePhoto();
		} else if (v == btn_vote && currentPhoto != null) {
			new BackgroundTask().execute(TaskType.vote);
		} else if (v == btn_report_img && currentPhoto != null) {
			new BackgroundTask().execute(TaskType.report);
		}  else if (v == btn_upload_photo) {
			Intent i = new Intent();
			i.setClass(context, SelectActivity.class);
			// Upload opens SelectActivity on top and keeps this screen on the back stack.
			startActivity(i);			
		}
	}
	private void SharePhoto(){
		System.out.println("Share Photo for id : " + currentPhoto.id);
		// Shares fixed text and a fixed link, with the current photo's name passed in both of the
		// last two arguments.
		sharePhoto.share("", "Share Photo from XXL THE GAME...", "Discription of XXL GAME...", "http://photo-contest.example", currentPhoto.name, currentPhoto.name);
	}
	/**
	 * Runs on the background thread and leaves its reply in dataResult for handleWebService to
	 * read on the UI thread. vote and report read currentPhoto, so onClick starts them only once a
	 * photo is on screen.
	 */
	private void callWebService(TaskType type) {
		switch (type) {
		case vote:
			System.out.println("vote....");
			dataResult = Constant.dataService.UserFunction(Constant.user, type,
					currentPhoto.id);
			break;
		case gallery:
			dataResult = Constant.dataService.PhotosFunctions(Constant.user,
					type);
			break;
		case report:
			System.out.println("report....");
			// Report sends the photo_name along with the id, which the vote request does not.
			dataResult = Constant.dataService.UserFunction(Constant.user, type,
					currentPhoto.id, currentPhoto.photo_name);
			break;		
		default:
			break;
		}

	}

	private void handleWebService(TaskType type) {
		switch (type) {
		case vote:
			System.out.println("status : " + dataResult.Status);
			System.out.println("msg : " + dataResult.msg);
			// The status is compared with "OK" ignoring case. Both branches show the server's msg,
			// and only success bumps the local count.
			if (dataResult.Status.equalsIgnoreCase("OK")) {
				updateVote();
				Commons.showMessageDialog(this, dataResult.msg, null);
			} else {
				Commons.showMessageDialog(this, dataResult.msg, null);
			}
			break;
		case gallery:
			System.out.println("status : " + dataResult.Status);
			System.out.println("msg : " + dataResult.msg);
			if (dataResult.Status.equalsIgnoreCase("OK")) {
				// The reply's Data is cast to a list of Photo unchecked, so a successful gallery
				// reply must carry that type.
				photos_temp = (ArrayList<Photo>) dataResult.Data;
				totalImages = photos_temp.size();
				navigetImage(0);
			} else {
				Commons.showMessageDialog(this, dataResult.msg, null);
			}
			break;
		case report:
			System.out.println("status : " + dataResult.Status);
			System.out.println("msg : " + dataResult.msg);
			if (dataResult.Status.equalsIgnoreCase("OK")) {				
				Commons.showMessageDialog(this, dataResult.msg, null);
			} else {
				Commons.showMessageDialog(this, dataResult.msg, null);
			}
			break;
		
		default:
			break;
		}

	}

	class BackgroundTask extends AsyncTask<TaskType, Void, TaskType> {

		@Override
		protected void onPreExecute() {
			// Overlapping tasks share one progress dialog: it is shown only if hidden, and the
			// count records how many tasks are running.
			if (!pDialog.isShowing())
				pDialog.show();
			pDialog_count++;
		}

		@Override
		protected TaskType doInBackground(TaskType... params) {
			// The type is passed through as the result so onPostExecute knows which reply handler
			// to run.
			callWebService(params[0]);
			return params[0];
		}

		@Override
		protected void onPostExecute(TaskType result) {
			// The reply is handled before the count drops, so the dialog stays up while the screen
			// updates.
			handleWebService(result);
			super.onPostExecute(result);
			
			// The dialog closes only when the last running task ends. A vote started during the
			// gallery load raises the count to 2. The first task to finish brings it to 1 and
			// leaves the dialog up, and the second brings it to 0 and dismisses it.
			pDialog_count--;
			if (pDialog.isShowing() && pDialog_count == 0)
				pDialog.dismiss();

		}

	}
}

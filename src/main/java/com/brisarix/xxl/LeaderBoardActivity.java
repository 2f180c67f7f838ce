/*
 * Shows a leaderboard list of up to five photos and lets each row vote for or report its photo.
 * init binds the views and starts a BackgroundTask for the gallery. On success the first photos
 * are copied into photos and handed to a LeaderBoardPhotoListAdapter together with onClickListener
 * and user. A row click reads an AdaptorAction tag, sets currentPhoto from the tagged index and
 * starts a vote or report task. The dialog counter works as on the contest screen, so the progress
 * dialog stays up until every running task has ended.
 */
package com.brisarix.xxl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brisarix.Adaptors.AdaptorAction;
import com.brisarix.Adaptors.LeaderBoardPhotoListAdapter;
import com.brisarix.DataService.Constant;
import com.brisarix.DataService.Photo;
import com.brisarix.DataService.TaskType;
import com.brisarix.princeutils.Commons;

import java.util.ArrayList;

public class LeaderBoardActivity extends princeActivity implements View.OnClickListener {
	LeaderBoardPhotoListAdapter adapter;
	TextView tv_leaderboard_title;
	ListView user_photo_list;
	Button home, profile;
	Context context;
	/**
	 * A new User, not Constant.user, is sent with the gallery request and given to the adapter;
	 * vote and report requests still send Constant.user.
	 */
	User user = new User();
	ArrayList<Photo> photos_temp;
	ArrayList<Photo> photos = new ArrayList<Photo>();
	Photo currentPhoto;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leader);
		context = this;
		init();
	}

	private void init() {
		Typeface face = Typeface.createFromAsset(getAssets(),
				"font/vipnagorgialla.ttf");
		tv_leaderboard_title = (TextView) findViewById(R.id.tv_leaderboard_title);
		tv_leaderboard_title.setTypeface(face);
		user_photo_list = (ListView) findViewById(R.id.user_photo_list);
		home = (Button) findViewById(R.id.btn_left);
		home.setOnClickListener(this);
		home.setTypeface(face);
		profile = (Button) findViewById(R.id.btn_right);
		profile.setOnClickListener(this);
		profile.setTypeface(face);
		// The gallery load starts only after the views are bound, because its handler sets the
		// adapter on user_photo_list.
		new BackgroundTask().execute(TaskType.gallery);
	}
	
	/**
	 * Runs on the background thread. vote and report read currentPhoto, which the row listener
	 * sets before it starts them.
	 */
	private void callWebService(TaskType type) {
		switch (type) {
		case vote:
			System.out.println("vote....");
			dataResult = Constant.dataService.UserFunction(Constant.user, type,
					currentPhoto.id);
			break;
		case gallery:
			dataResult = Constant.dataService.PhotosFunctions(user, type);
			break;
		
		case report:
			System.out.println("report....");
			dataResult = Constant.dataService.UserFunction(Constant.user, type,
					currentPhoto.id, currentPhoto.photo_name);
			break;	
		}

	}

	private void handleWebService(TaskType type) {
		switch (type) {
		case vote:
			System.out.println("status : " + dataResult.Status);
			System.out.println("msg : " + dataResult.msg);
			// Success bumps the local count, and both outcomes show the server's msg.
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
				photos_temp = (ArrayList<Photo>) dataResult.Data;
				// show at most the first five photos
				for (int i = 0; i < 5 && i < photos_temp.size(); i++){
					// A reply of eight photos puts the first five into photos, and a reply of
					// three puts in all three.
					photos.add(photos_temp.get(i));
				}
				adapter	= new LeaderBoardPhotoListAdapter(context, photos, onClickListener, user);
				user_photo_list.setAdapter(adapter);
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
		}

	}
	/**
	 * Raises the clicked photo's rating by one in the Photo taken from photos, so "4" becomes "5",
	 * then asks the adapter to redraw instead of reloading.
	 */
	public void updateVote() {
		Integer vote_count = Integer.valueOf(currentPhoto.rating);
		vote_count++;
		currentPhoto.rating =  vote_count + "";
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if (v == home) {
			finish();
		} else if (v == profile) {
			Intent i = new Intent();
			i.setClass(context, ProfileActivity.class);
			startActivity(i);
			// Profile replaces this screen by finishing it after ProfileActivity starts.
			finish();
		}
	}
	View.OnClickListener onClickListener	= new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Each clickable row view must carry an AdaptorAction tag whose data is an Integer
			// index into photos, or the casts fail.
			AdaptorAction action	=	(AdaptorAction) v.getTag();
			int index			=	(Integer) action.data;
			currentPhoto = photos.get(index);
			System.out.println("photo_id"+currentPhoto.id);
			// Any action other than vote is sent as a report.
			if(action.action	==	TaskType.vote){
				new BackgroundTask().execute(TaskType.vote);
			}else{
				new BackgroundTask().execute(TaskType.report);
			}
		}
	};	


	class BackgroundTask extends AsyncTask<TaskType, Void, TaskType> {

		@Override
		protected void onPreExecute() {
			// Shown only if hidden, with the count tracking how many tasks are running.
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

			// Dismissed only when the count returns to 0, after the last overlapping task has
			// finished.
			pDialog_count--;
			if (pDialog.isShowing() && pDialog_count == 0)
				pDialog.dismiss();

		}

	}
}

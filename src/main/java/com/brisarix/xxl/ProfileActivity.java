/*
 * Shows Constant.user's photos in a list whose rows either share a photo or open the leaderboard.
 * init starts a BackgroundTask that fetches the photos on a worker thread into the inherited
 * dataResult. handleWebService then binds them to a PhotoListAdapter on the UI thread.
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

import com.brisarix.Adaptors.PhotoListAdapter;
import com.brisarix.DataService.Constant;
import com.brisarix.DataService.Photo;
import com.brisarix.DataService.TaskType;
import com.brisarix.princeutils.Commons;

import java.util.ArrayList;

public class ProfileActivity extends princeActivity  implements View.OnClickListener {
	Context context;
	
	Photo currentPhoto;
	Button home,profile;
	ListView user_photo_list;
	/**
	 * Assigned only after a successful user_photos response, and row clicks read from it, so it
	 * stays null until then.
	 */
	ArrayList<Photo> photos;
	SharePhoto sharePhoto;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);
		
		context = this;
		sharePhoto = new SharePhoto(context);
		init();
	}
	
	private void init(){
		final Typeface face = Typeface.createFromAsset(getAssets(), "font/vipnagorgialla.ttf");
		user_photo_list = (ListView) findViewById(R.id.user_photo_list);
		
		// The list fills asynchronously: the result is applied in onPostExecute, after the buttons
		// below are already wired.
		new BackgroundTask().execute(TaskType.user_photos);
		
		
		context = this;
		
		home = (Button) findViewById(R.id.btn_left);
		home.setOnClickListener(this);
		home.setTypeface(face);

		profile = (Button) findViewById(R.id.btn_right);
		profile.setOnClickListener(this);
		profile.setTypeface(face);
	}
	
	class BackgroundTask extends AsyncTask<TaskType, Void, TaskType> {
		@Override
		protected void onPreExecute() {
			// pDialog_count lets overlapping tasks share one dialog. For example, two tasks raise
			// it to 2, and the dialog closes only when both have finished.
			if (!pDialog.isShowing())
			pDialog.show();
			pDialog_count++;
		}

		@Override
		protected TaskType doInBackground(TaskType... params) {

				// This runs on a worker thread, and the response lands in the shared dataResult
				// field rather than being returned.
				callWebService(params[0]);
			
			return params[0];
		}
		@Override
		protected void onPostExecute(TaskType result) {
				// The result is handled before the counter drops, so the dialog stays up while the
				// list is bound.
				handleWebService(result);
			super.onPostExecute(result);
			pDialog_count--;
			if (pDialog.isShowing() && pDialog_count==0)	pDialog.dismiss();
		}

	}

	private void callWebService(TaskType taskType) {
		switch (taskType) {
		case user_photos:
			dataResult = Constant.dataService.PhotosFunctions(Constant.user, taskType);
			break;
		default:
			break;
		}
	}

	private void handleWebService(TaskType taskType) {
		switch (taskType) {
		case user_photos:
			System.out.println("status : "+dataResult.Status);
			System.out.println("msg : "+dataResult.msg);
			// The status check ignores case; any status other than OK shows the server message
			// instead.
			if(dataResult.Status.equalsIgnoreCase("OK")){
				photos = (ArrayList<Photo>) dataResult.Data;
				user_photo_list.setAdapter(new PhotoListAdapter(context,photos,onClickListener ,Constant.user));
			}
			else{
				Commons.showMessageDialog(this, dataResult.msg, null);
			}
			break;
		default:
			break;
		}
	}
	
	View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Each row view carries an Integer tag. Tag 0 opens the leaderboard and closes this
			// screen; any other tag indexes into photos.
			int index = (Integer) v.getTag();
			if(index == 0){
				System.out.println("User Action Button Clicked...");
				startActivity(new Intent(context, LeaderBoardActivity.class));
				finish();
			}
			else{			
				currentPhoto = photos.get(index);				
				System.out.println("photo_id"+currentPhoto.id);
				
				sharePhoto.share("","Share Photo from XXL THE GAME...", "Discription of XXL GAME...",
						"http://photo-game.example",currentPhoto.name , currentPhoto.name);
			}
		}
	};
	
	@Override
	public void onClick(View v) {
		// The profile button starts a fresh instance of this activity and finishes the current
		// one, which reloads the photos.
		if (v==home){
			finish();
		} else if (v==profile){
			Intent i = new Intent();
			i.setClass(context, ProfileActivity.class);
			startActivity(i);
			finish();		
		}	
	}

}

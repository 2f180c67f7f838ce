/*
 * Home screen that shows the current user's name and photo from Constant.user. Each button leads
 * to another screen, a share, an external link or logout. onCreate loads the default shared
 * preferences before init so that goForLogout can edit them later. Logout asks for confirmation
 * first. On Yes it calls logoutAll on the social login, removes the stored "terms" preference and
 * closes this screen.
 */
package com.brisarix.xxl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisarix.Adaptors.ImageLoader;
import com.brisarix.DataService.Constant;
import com.brisarix.SocialUtils.SocialLogin;
import com.brisarix.SocialUtils.SocialShareOption;

public class HomeActivity extends princeActivity implements View.OnClickListener {

	Button btn_fb_link, btn_logout;
	Context context;
	Button home, profile, enter, share, btn_rules_app;
	TextView user_name, tv_enter_contest_text, tv_share_app_text, tv_rules_app_text;
	public ImageLoader imageLoader;
	ImageView iv_user_photo;
	SocialLogin socialLogin;
	SocialShareOption socialShareOption;
	SharedPreferences mPrefs;
	SharePhoto	sharePhoto;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		init();
	}

	private void init() {
		context = this;
		sharePhoto	= new SharePhoto(context);
		socialLogin = new SocialLogin(this, null);
		imageLoader = new ImageLoader(getApplicationContext(), null);
		Typeface face = Typeface.createFromAsset(getAssets(),
				"font/vipnagorgialla.ttf");
		tv_enter_contest_text = (TextView) findViewById(R.id.tv_enter_contest_text);
		tv_enter_contest_text.setText(Html.fromHtml(getString(R.string.enter_contest)));
		tv_share_app_text = (TextView) findViewById(R.id.tv_share_app_text);
		tv_share_app_text.setText(Html.fromHtml(getString(R.string.share_app)));
		tv_rules_app_text = (TextView) findViewById(R.id.tv_rules_app_text);
		tv_rules_app_text.setText(Html.fromHtml(getString(R.string.rules_contest)));
		user_name = (TextView) findViewById(R.id.user_name);
		// Constant.user must already be set when this screen opens, since its name and photo are
		// read here.
		user_name.setText(Constant.user.name);
		iv_user_photo = (ImageView) findViewById(R.id.iv_user_photo);
		imageLoader.DisplayImage(Constant.user.photo, iv_user_photo, true);
		home = (Button) findViewById(R.id.btn_left);
		home.setOnClickListener(this);
		home.setTypeface(face);
		profile = (Button) findViewById(R.id.btn_right);
		profile.setOnClickListener(this);
		profile.setTypeface(face);
		enter = (Button) findViewById(R.id.btn_enter_contest);
		enter.setOnClickListener(this);
		enter.setTypeface(face);
		share = (Button) findViewById(R.id.btn_share_app);
		share.setOnClickListener(this);
		share.setTypeface(face);
		btn_rules_app = (Button) findViewById(R.id.btn_rules_app);
		btn_rules_app.setOnClickListener(this);
		btn_rules_app.setTypeface(face);
		btn_logout = (Button) findViewById(R.id.btn_logout);
		btn_logout.setOnClickListener(this);
		btn_fb_link = (Button) findViewById(R.id.btn_fb_link);
		btn_fb_link.setOnClickListener(this);
	}
	private void goForLogout(){
		socialLogin.logoutAll();
		SharedPreferences.Editor prefsEditor = mPrefs.edit();
		prefsEditor.remove("terms");
		// commit writes the removal synchronously, before finish closes this screen.
		prefsEditor.commit();
		finish();
	}
	private void ShareApp() {
		System.out.println("Share App");
		// Shares fixed text and two fixed links; unlike the contest share it needs no current
		// photo.
		sharePhoto.share("", "XXL The GAME...", "Discription of XXL GAME...", "", "http://photo-contest.example", "https://apps.facebook.com/example-app");
	}

	@Override
	public void onClick(View v) {
		if (v == home) {
			// Home starts a new HomeActivity and finishes this instance, so the screen is rebuilt
			// and reads Constant.user again.
			Intent i = new Intent();
			i.setClass(context, HomeActivity.class);
			startActivity(i);
			finish();
		} else if (v == share) {
			ShareApp();
		} else if (v == btn_rules_app) {
			// Rules, profile and contest open on top of this screen, which stays on the back
			// stack.
			Intent i = new Intent();
			i.setClass(context, RulesActivity.class);
			startActivity(i);
		} else if (v == profile) {
			Intent i = new Intent();
			i.setClass(context, ProfileActivity.class);
			startActivity(i);
		} else if (v == enter) {
			Intent i = new Intent();
			i.setClass(context, ContestActivity.class);
			startActivity(i);
		} else if (v == btn_logout) {
			// Logout is confirmed first; No only closes the dialog, because its listener is null.
			AlertDialog.Builder conform_dialog = new AlertDialog.Builder(this);
			conform_dialog.setMessage("Do you want to Logout");
			conform_dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					goForLogout();
				}
			});
			conform_dialog.setNegativeButton("No", null);
			conform_dialog.show();
		} else if (v == btn_fb_link) {
        	// The address opens in whatever app handles a view intent for it.
        	Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://photo-contest.example"));
        	startActivity(intent);
		}
	}
}

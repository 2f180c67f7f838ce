/*
 * Creates the client first, because onLogin, which opens Home, runs before loginWithFacebook
 * returns, so the client must already exist. onLogin then stores the user and finishes, so Back
 * does not return here.
 */
package com.brisarix.xxl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brisarix.DataService.Constant;
import com.brisarix.DataService.DataService;
import com.brisarix.SocialUtils.SocialLogin;

/**
 * The app's start: sets up the service client, signs in with Facebook, and opens Home as that
 * user.
 */
public class SplashActivity extends Activity implements SocialLogin.LoginListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Constant.dataService = new DataService();
		new SocialLogin(this, this).loginWithFacebook();
	}

	@Override
	public void onLogin(User user) {
		Constant.user = user;
		startActivity(new Intent(this, HomeActivity.class));
		finish();
	}
}

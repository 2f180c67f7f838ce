/*
 * Wraps FacebookSignIn. Sign-in turns the returned profile Bundle into a User and hands it
 * straight to the listener on the calling thread; sign-out just forwards to FacebookSignIn.
 */
package com.brisarix.SocialUtils;

import android.app.Activity;
import android.os.Bundle;

import com.brisarix.xxl.User;

import facebook.FacebookSignIn;

/**
 * Signs the user in with a social network, and out of all of them.
 */
public class SocialLogin {

	public interface LoginListener {
		void onLogin(User user);
	}

	Activity activity;
	LoginListener listener;

	/**
	 * listener hears of each sign-in; a screen that only signs out passes null.
	 */
	public SocialLogin(Activity activity, LoginListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	/**
	 * Hands the Facebook profile to the listener as a User.
	 */
	public void loginWithFacebook() {
		Bundle profile = FacebookSignIn.logIn(activity);
		User user = new User();
		user.id = profile.getString("id");
		user.name = profile.getString("name");
		user.photo = profile.getString("photo");
		// Runs before loginWithFacebook returns, so a launcher's onLogin runs inside its own
		// onCreate; a null listener fails here.
		listener.onLogin(user);
	}

	/**
	 * Forgets every sign-in, so the next start signs in afresh.
	 */
	public void logoutAll() {
		FacebookSignIn.logOut(activity);
	}
}

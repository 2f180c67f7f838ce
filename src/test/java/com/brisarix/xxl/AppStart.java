/*
 * Points the service at a fresh ContestServer and builds the launcher. It then builds whatever
 * screen the launcher started, from the Intent it sent, and dumps that screen's visible text
 * before stopping the server.
 */
package com.brisarix.xxl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisarix.princeutils.Commons;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import contest.ContestServer;

/**
 * The app's start under Robolectric, its host here (README's start command): starts the contest
 * server from stubs/ on this machine, opens the launcher, which signs in as -Dfacebook.name, and
 * prints the screen it lands on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		ContestServer server = new ContestServer(0);
		// Set before the launcher runs, since DataService reads ServiceUrl on every call.
		Commons.ServiceUrl = server.serviceUrl();
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		System.out.println("Landed on " + screen.getClass().getSimpleName() + ":");
		print(screen.getWindow().getDecorView());
		server.stop();
	}

	static void print(View view) {
		// A depth-first walk. Buttons are TextViews, so their labels print too, and isShown skips
		// views under a hidden parent.
		if (view instanceof TextView && view.isShown())
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}

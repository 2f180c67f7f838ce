/*
 * Drives HomeActivity under Robolectric and checks what the home screen shows and starts: the
 * signed-in user's photo or its placeholder, the screens and share intents its buttons launch, and
 * the logout dialog. Each test sets its state through system properties and uploads before
 * start(), then reads it back from views, started intents, dialogs and preferences.
 */
package com.brisarix.xxl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomeTest extends AppTestBase {

	@Test
	public void homeShowsTheUsersPhoto() throws Exception {
		uploadAs("ann", "me.png", picture());
		// ContestServer serves pictures under /photos/ and numbers uploads from 1, so id 1 is the
		// picture just uploaded. The property must be set before start(), since the sign-in reads
		// it only while no session is kept.
		System.setProperty("facebook.photo", server.serviceUrl().replace("WebServices", "photos") + "1");
		ImageView photo = (ImageView) start().findViewById(R.id.iv_user_photo);
		waitFor(() -> showsPicture(photo));
	}

	@Test
	public void aPictureThatCantBeHadLeavesThePlaceholder() throws Exception {
		System.setProperty("facebook.photo", server.serviceUrl().replace("WebServices", "photos") + "9");
		ImageView photo = (ImageView) start().findViewById(R.id.iv_user_photo);
		// A successful run leaves the view unchanged, so there is no condition to wait for. A
		// fixed pause lets the failing load of photo 9, which is never uploaded, end, and idling
		// runs what that load posted to the main looper.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.stub, shadowOf(((BitmapDrawable) photo.getDrawable()).getBitmap()).getCreatedFromResId());
	}

	@Test
	public void buttonsOpenTheirScreens() {
		HomeActivity home = start();
		home.findViewById(R.id.btn_enter_contest).performClick();
		// getNextStartedActivity removes the intent it returns, so each assertion sees only the
		// screen started by the click just before it.
		assertEquals(ContestActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.btn_rules_app).performClick();
		assertEquals(RulesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.btn_right).performClick();
		assertEquals(ProfileActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.btn_left).performClick();
		assertTrue(home.isFinishing());
		HomeActivity reloaded = open(HomeActivity.class, home);
		assertEquals("Ann", ((TextView) reloaded.findViewById(R.id.user_name)).getText().toString());
	}

	@Test
	public void shareAppAndContestPage() {
		HomeActivity home = start();
		home.findViewById(R.id.btn_share_app).performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual SEND intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("XXL The GAME...", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Discription of XXL GAME...\nhttp://photo-contest.example", send.getStringExtra(Intent.EXTRA_TEXT));

		home.findViewById(R.id.btn_fb_link).performClick();
		Intent page = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://photo-contest.example", page.getDataString());
	}

	@Test
	public void logoutAsksAndOnlyYesSignsOut() {
		HomeActivity home = start();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
		// This preference makes the sign-out visible: it must survive No and be cleared by Yes.
		prefs.edit().putBoolean("terms", true).commit();

		home.findViewById(R.id.btn_logout).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to Logout", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(home.isFinishing());
		assertTrue(prefs.contains("terms"));

		home.findViewById(R.id.btn_logout).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
		assertFalse(prefs.contains("terms"));

		// This is set only after the sign-out, so the next start reads it only if logout dropped
		// the kept session.
		System.setProperty("facebook.name", "Bob");
		HomeActivity next = start();
		assertEquals("Bob", ((TextView) next.findViewById(R.id.user_name)).getText().toString());
	}
}

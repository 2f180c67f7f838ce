/*
 * Each test gets its own server, with Commons.ServiceUrl pointed at it and the sign-in name set,
 * and then drives the app screen by screen. start builds the launcher and opens Home from its
 * Intent, open builds the next screen from the last Intent, and waitFor idles the main looper
 * until background work has posted back.
 */
package com.brisarix.xxl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.brisarix.DataService.DataService;
import com.brisarix.DataService.TaskType;
import com.brisarix.princeutils.Commons;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import contest.ContestServer;

/**
 * Runs the app from its start against a fresh contest server on this machine, signed in as Ann.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	ContestServer server;

	@Before
	public void startServer() throws Exception {
		server = new ContestServer(0);
		Commons.ServiceUrl = server.serviceUrl();
		// Set before any test builds the launcher, so its sign-in sees them.
		System.setProperty("facebook.name", "Ann");
		System.setProperty("facebook.photo", "");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	HomeActivity start() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The launcher signs in and finishes inside its own setup, so Home's Intent is already
		// queued.
		assertTrue(splash.isFinishing());
		return open(HomeActivity.class, splash);
	}

	/**
	 * Starts the app, clicks a button on Home and waits until the screen it opens is answered.
	 */
	<T extends princeActivity> T fromHome(int button, Class<T> type) throws Exception {
		HomeActivity home = start();
		home.findViewById(button).performClick();
		T screen = open(type, home);
		answered(screen);
		return screen;
	}

	/**
	 * Opens the screen that from started last, checking that it is a type.
	 */
	static <T extends Activity> T open(Class<T> type, Activity from) {
		// getNextStartedActivity consumes the Intent, so each started screen can be opened only
		// once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 500 rounds of idling plus a 10 ms sleep, about five seconds, then one last check
		// that fails the test if the condition still does not hold.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			// Idling runs what background threads posted, such as onPostExecute and the image
			// loader's bitmap.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Waits until every request that the screen sent is answered.
	 */
	static void answered(princeActivity screen) throws InterruptedException {
		waitFor(() -> screen.pDialog_count == 0);
	}

	static String lastMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null once the latest dialog is dismissed, so a stale message is not taken for a
		// new one.
		return dialog.isShowing() ? shadowOf(dialog).getMessage().toString() : null;
	}

	/**
	 * A 30 by 20 PNG, told apart from the 16 by 16 placeholder by its width.
	 */
	static byte[] picture() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", png);
		return png.toByteArray();
	}

	static boolean showsPicture(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 30;
	}

	/**
	 * Puts a photo of another player into the contest, as that player's app would.
	 */
	static void uploadAs(String id, String file, byte[] picture) {
		User user = new User();
		user.id = id;
		// Called directly on the test thread; java.util.Base64 gives one line with no breaks, like
		// the app's NO_WRAP.
		new DataService().UserFunction(user, TaskType.upload, "", file,
				Base64.getEncoder().encodeToString(picture));
	}
}

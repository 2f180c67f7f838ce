/*
 * Exercises the princeutils helpers on a Robolectric activity: the form validators and their alert
 * messages, the PDF download against a local HttpServer, swipe detection, session expiry, dialogs,
 * Base64, location, connectivity and the soft keyboard. Messages are read from the latest
 * AlertDialog, so each check reads the dialog that its own call showed.
 */
package com.brisarix.princeutils;

import static com.brisarix.xxl.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrinceUtilsTest {
	Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Hint and tag both carry name, so whichever one the validators read, the messages below name
	 * the field.
	 */
	EditText field(String text, String name) {
		EditText field = new EditText(activity);
		field.setText(text);
		field.setHint(name);
		field.setTag(name);
		return field;
	}

	static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void presenceChecksNameEveryEmptyField() {
		InputValidation validation = new InputValidation(activity);
		EditText name = field("", "Name"), city = field("", "City");
		// Street is filled, so only the empty fields are named, joined by ", " in the order they
		// were added.
		validation.addEmptyValidation(field("Ann", "Street"), name, city);
		assertFalse(validation.isValidateForEmpty());
		assertEquals("Please Enter Name, City.", message());
		validation.addSelectValidation(city);
		assertFalse(validation.isValidateForSelect());
		assertEquals("Please select City.", message());
		// The custom check is given only name, so city does not appear in its message.
		validation.addEmptyValidationCustom(name);
		assertFalse(validation.isValidateForEmptyCustom());
		assertEquals("Please Enter Name.", message());
		name.setText("Ann");
		city.setText("Oslo");
		assertTrue(validation.isValidateForEmpty() && validation.isValidateForSelect() && validation.isValidateForEmptyCustom());
		// A single space counts as filled, so EmptyValidatorPeram does not trim.
		assertTrue(new EmptyValidatorPeram(field(" ", "Pin"), "Pin").isValidate());
		assertFalse(new EmptyValidatorPeram(field("", "Pin"), "Pin").isValidate());
	}

	@Test
	public void emailAndEqualityChecks() {
		InputValidation validation = new InputValidation(activity);
		// An empty field passes the email check, and a plus sign and dots in the local part are
		// accepted.
		validation.addEmailValidation(field("ann.lee@mail.example.com", "Email"), field("", "Other"),
				field("ann-lee+contest@mail.example.com", "Work email"));
		assertTrue(validation.isValidateForEmail());
		// The addresses lack, in turn, a dot in the domain, a local part, and a label before the
		// dot, and all three are named in one message.
		validation.addEmailValidation(field("ann@mail", "Email"), field("@mail.com", "Work email"), field("ann@.com", "Home email"));
		assertFalse(validation.isValidateForEmail());
		assertEquals("Please enter valid Email, Work email, Home email.", message());
		assertTrue(validation.isValidateForEqual(field("secret", "Password"), field("secret", "Confirm")));
		// Equality is case-sensitive, and the message names only the second field.
		assertFalse(validation.isValidateForEqual(field("secret", "Password"), field("Secret", "Confirm")));
		assertEquals("Confirm do not match.", message());
	}

	@Test
	public void lengthCheckGroupsTooShortFieldsByMinimum() {
		InputValidation validation = new InputValidation(activity);
		LengthValidatorPeram tooLong = new LengthValidatorPeram(field("abcdefgh", "Code"), 2, 4);
		// Eight characters against a maximum of 4 make isValidate return 2, yet the group check
		// below still passes with this field, so only fields that are too short fail
		// isValidateForLength.
		assertEquals(2, tooLong.isValidate());
		validation.addLengthValidation(tooLong, new LengthValidatorPeram(field("abcdef", "Name"), 6, 6));
		assertTrue(validation.isValidateForLength());
		// Password (3 of 6) and the empty Pin (0 of 6) share a minimum, so they are named on one
		// line. Zip (1 of 3) gets a line of its own, and Code, which is too long, is not named.
		validation.addLengthValidation(new LengthValidatorPeram(field("abc", "Password"), 6, 20),
				new LengthValidatorPeram(field("", "Pin"), 6, 8), new LengthValidatorPeram(field("a", "Zip"), 3, 5), tooLong);
		assertFalse(validation.isValidateForLength());
		assertTrue(message().contains("\nPassword, Pin should have min 6 characters.\n"));
		assertTrue(message().contains("\nZip should have min 3 characters.\n"));
		assertFalse(message().contains("Code"));
	}

	@Test
	public void pdfIsSavedAndOpenedOrTheFailureIsSaid() throws Exception {
		// Port 0 lets the system pick a free port, which is read back for the URL; the handler
		// sends exactly nine bytes.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/docs/rules.pdf", exchange -> {
			exchange.sendResponseHeaders(200, 9);
			exchange.getResponseBody().write("%PDF-1.4\n".getBytes());
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/docs/rules.pdf";
		File saved = new File(Environment.getExternalStorageDirectory(), "rules.pdf");

		new Pdfhandaler(activity).DownloadPdf(url);
		// The download runs off the main thread, so the test polls until the viewer Intent has
		// been started.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals("%PDF-1.4\n", new String(Files.readAllBytes(saved.toPath())));
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		assertEquals(saved.getPath(), view.getData().getPath());

		// No context serves gone.pdf, so the server answers 404 and no viewer is started.
		new Pdfhandaler(activity).DownloadPdf(url.replace("rules", "gone"));
		waitFor(() -> message().startsWith("File could not be downloaded."));
		assertNull(shadowOf(activity).getNextStartedActivity());

		// With activity checking on, Robolectric refuses an Intent that nothing resolves, so the
		// viewer launch fails and the no-viewer message is shown.
		shadowOf(activity.getApplication()).checkActivities(true);
		new Pdfhandaler(activity).DownloadPdf(url);
		waitFor(() -> message().startsWith("No PDF Viewer Installed"));
		server.stop(0);
	}

	@Test
	public void swipesReportTheirDirectionAndTapsAreLeftAlone() {
		List<Integer> swipes = new ArrayList<Integer>();
		PrinceSwipeDetector detector = new PrinceSwipeDetector(swipes::add);
		TextView view = new TextView(activity);
		// Each pair holds the y of the down and the y of the up, both at x 50: 200 pixels down,
		// 200 pixels up, and a 4-pixel tap.
		float[][] moves = { { 100, 300 }, { 300, 100 }, { 200, 204 } };
		boolean[] consumed = new boolean[3];
		for (int i = 0; i < moves.length; i++) {
			assertTrue(detector.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, moves[i][0], 0)));
			consumed[i] = detector.onTouch(view, MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 50, moves[i][1], 0));
		}
		// A downward swipe reports 0 and an upward one 1. The tap reports nothing and its up is
		// not consumed, while every down is.
		assertEquals(List.of(0, 1), swipes);
		assertTrue(consumed[0] && consumed[1]);
		assertFalse(consumed[2]);
	}

	@Test
	public void sessionExpiryRestartsTheGivenScreen() {
		// expire restarts the given class with the session extra set to true and finishes the
		// current screen.
		new PrinceSession(activity, Activity.class).expire();
		Intent restart = shadowOf(activity).getNextStartedActivity();
		assertEquals(Activity.class.getName(), restart.getComponent().getClassName());
		assertTrue(restart.getBooleanExtra("session", false));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void dialogs() {
		Commons.showMessageDialog(activity, "Saved", null);
		assertEquals("Saved", message());
		ProgressDialog progress = Commons.getProgressDialog(activity);
		// The user can't cancel the progress dialog.
		assertFalse(shadowOf(progress).isCancelable());

		Commons.ConfirmExit(activity, activity, "Quit?");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling runs the work that the click posted before isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		Commons.ConfirmExit(activity, activity, "Quit?");
		assertEquals("Quit?", message());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void base64() {
		// encode ends its output with a newline, and decode takes that form back.
		assertEquals("YWJj\n", Commons.encode("abc"));
		assertEquals("abc", Commons.decode("YWJj\n"));
	}

	@Test
	public void locationComesFromTheNetworkProviderOrIsSaidToBeOff() {
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		// With the network provider off, a toast is shown and Commons.lat keeps the 7 set here.
		Commons.lat = 7;
		Commons.getCurrentLocation(activity);
		assertEquals("Cuurent Location Not Accessible...", ShadowToast.getTextOfLatestToast());
		assertEquals(7, Commons.lat, 0);

		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Location known = new Location(LocationManager.NETWORK_PROVIDER);
		known.setLatitude(59.9);
		known.setLongitude(10.7);
		// The network provider's last known fix is copied into Commons.lat and Commons.lon.
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, known);
		Commons.getCurrentLocation(activity);
		assertEquals(59.9, Commons.lat, 1e-9);
		assertEquals(10.7, Commons.lon, 1e-9);
	}

	@Test
	public void connectivityAndKeyboard() {
		// Robolectric starts with an active network; clearing it makes the check return false.
		assertTrue(Commons.checkInternetConnection(activity));
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(Commons.checkInternetConnection(activity));

		EditText field = field("", "Name");
		activity.setContentView(field);
		InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		keyboard.showSoftInput(field, 0);
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
		Commons.hideSoftKeyBoard(field);
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
	}
}

/*
 * Checks that the rules screen loads the rules page from the contest service, and that it reports
 * why when the server is stopped.
 */
package com.brisarix.xxl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;

public class RulesTest extends AppTestBase {

	@Test
	public void rulesShowTheServicesHtml() throws Exception {
		WebView page = (WebView) fromHome(R.id.btn_rules_app, RulesActivity.class).findViewById(R.id.wv_rules);
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<h2>Contest rules</h2>"));
	}

	@Test
	public void aServiceThatCantBeReachedShowsWhy() throws Exception {
		// Stopping the server first makes the rules request fail.
		server.stop();
		fromHome(R.id.btn_rules_app, RulesActivity.class);
		assertTrue(lastMessage().startsWith("The contest service can't be reached"));
	}
}

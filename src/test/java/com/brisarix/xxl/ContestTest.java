/*
 * Drives ContestActivity from Home against the local server: paging through the gallery, the empty
 * and unreachable cases, voting, reporting and sharing. Each case is checked through the screen's
 * views, currentPhoto and the latest dialog.
 */
package com.brisarix.xxl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

public class ContestTest extends AppTestBase {

	ContestActivity enterContest() throws Exception {
		return fromHome(R.id.btn_enter_contest, ContestActivity.class);
	}

	static String votes(ContestActivity contest) {
		return ((TextView) contest.findViewById(R.id.tv_photo_vote)).getText().toString();
	}

	@Test
	public void galleryShowsTheFirstPhotoAndMovesThroughIt() throws Exception {
		uploadAs("bob", "a.png", picture());
		uploadAs("bob", "b.png", picture());
		ContestActivity contest = enterContest();
		// Both photos have 0 votes, and a.png, which was uploaded first, comes first.
		assertEquals("a.png", contest.currentPhoto.photo_name);
		assertEquals("0", votes(contest));
		// The picture loads on the shared pool, so the test waits for the 30-pixel bitmap to
		// replace the stub.
		waitFor(() -> showsPicture((ImageView) contest.findViewById(R.id.iv_gallery)));
		// At the first photo Previous is disabled, and at the last photo Next is.
		assertFalse(contest.findViewById(R.id.btn_pre).isEnabled());
		assertTrue(contest.findViewById(R.id.btn_next).isEnabled());

		contest.findViewById(R.id.btn_next).performClick();
		assertEquals("b.png", contest.currentPhoto.photo_name);
		assertTrue(contest.findViewById(R.id.btn_pre).isEnabled());
		assertFalse(contest.findViewById(R.id.btn_next).isEnabled());

		contest.findViewById(R.id.btn_pre).performClick();
		assertEquals("a.png", contest.currentPhoto.photo_name);
	}

	@Test
	public void anEmptyGalleryShowsTheServicesMessage() throws Exception {
		enterContest();
		assertEquals("There are no photos in the contest yet.", lastMessage());
	}

	@Test
	public void withoutAGalleryThePhotoButtonsDoNothing() throws Exception {
		// Stopping the server first makes the gallery call fail, so ContestActivity has no photos.
		server.stop();
		ContestActivity contest = enterContest();
		String failure = lastMessage();
		assertTrue(failure.startsWith("The contest service can't be reached"));
		for (int button : new int[] { R.id.btn_next, R.id.btn_pre, R.id.btn_capture_img, R.id.btn_vote, R.id.btn_report_img }) {
			contest.findViewById(button).performClick();
			// Waits in case a click sent a request; the unchanged dialog and the absence of any
			// started screen show that no click did anything.
			answered(contest);
		}
		assertEquals(failure, lastMessage());
		assertNull(shadowOf(contest).getNextStartedActivity());
	}

	@Test
	public void voteCountsOnceAPhoto() throws Exception {
		uploadAs("bob", "a.png", picture());
		ContestActivity contest = enterContest();
		contest.findViewById(R.id.btn_vote).performClick();
		answered(contest);
		assertEquals("1", votes(contest));
		assertEquals("Thank you for your vote.", lastMessage());

		// The service refuses a second vote for the same photo, and the count stays at 1.
		contest.findViewById(R.id.btn_vote).performClick();
		answered(contest);
		assertEquals("1", votes(contest));
		assertEquals("You have voted for this photo already.", lastMessage());
	}

	@Test
	public void reportShowsTheServicesMessage() throws Exception {
		uploadAs("bob", "a.png", picture());
		ContestActivity contest = enterContest();
		contest.findViewById(R.id.btn_report_img).performClick();
		answered(contest);
		assertEquals("The photo a.png is reported; thank you.", lastMessage());
	}

	@Test
	public void shareSendsThePhotoOnScreen() throws Exception {
		uploadAs("bob", "a.png", picture());
		ContestActivity contest = enterContest();
		contest.findViewById(R.id.btn_capture_img).performClick();
		// The chooser wraps the SEND Intent in EXTRA_INTENT.
		Intent send = shadowOf(contest).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The photo's URL is the last line of the text, after at least one other part.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + contest.currentPhoto.name));
	}
}

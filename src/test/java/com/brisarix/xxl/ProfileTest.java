/*
 * Covers picking and uploading a picture, the profile list of the user's row and own photos, and
 * the leaderboard's ranking, vote and report buttons. Uploads and votes go to the contest server,
 * and the checks read either the activity's photos field or the text of rows laid out by list().
 */
package com.brisarix.xxl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brisarix.DataService.DataService;
import com.brisarix.DataService.TaskType;

import org.junit.Test;

import java.io.ByteArrayInputStream;

public class ProfileTest extends AppTestBase {

	/**
	 * Robolectric lays nothing out by itself, so without this getChildCount is 0. The 4000-pixel
	 * height leaves room for every row the tests read.
	 */
	static ListView list(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.user_photo_list);
		list.measure(0, 0);
		list.layout(0, 0, 480, 4000);
		return list;
	}

	/**
	 * Row is a child index, which equals the adapter position because the list is laid out from
	 * its top.
	 */
	static String text(ListView list, int row, int id) {
		return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
	}

	@Test
	public void uploadSendsThePickedPictureOnlyWhenOneIsPicked() throws Exception {
		ContestActivity contest = fromHome(R.id.btn_enter_contest, ContestActivity.class);
		contest.findViewById(R.id.btn_upload_photo).performClick();
		SelectActivity select = open(SelectActivity.class, contest);

		select.findViewById(R.id.btn_select_img).performClick();
		Intent pick = shadowOf(select).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// A cancelled pick carries no data and must start no upload, so no progress dialog is
		// counted.
		shadowOf(select).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals(0, select.pDialog_count);

		Uri picked = Uri.parse("content://media/external/images/media/7");
		// This lets the content resolver open the picked URI as a picture.
		shadowOf(select.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture()));
		select.findViewById(R.id.btn_select_img).performClick();
		shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
		answered(select);
		assertEquals("Your photo is in the contest.", lastMessage());

		contest = fromHome(R.id.btn_enter_contest, ContestActivity.class);
		assertEquals("7", contest.currentPhoto.photo_name);
		assertEquals("0", ContestTest.votes(contest));
		// Index 0 is the user's own row, which ContestServer lists ahead of the user's photos, so
		// the single upload is at index 1.
		assertEquals("7", fromHome(R.id.btn_right, ProfileActivity.class).photos.get(1).photo_name);
	}

	@Test
	public void profileListsTheUserThenEachPhotoWithItsShareButton() throws Exception {
		uploadAs("Ann", "a.png", picture());
		uploadAs("bob", "b.png", picture());
		uploadAs("Ann", "c.png", picture());
		ProfileActivity profile = fromHome(R.id.btn_right, ProfileActivity.class);
		ListView list = list(profile);
		assertSame(((Button) profile.findViewById(R.id.btn_left)).getTypeface(), ((Button) profile.findViewById(R.id.btn_right)).getTypeface());
		// The other user's upload is left out, leaving one user row plus two photos.
		// ContestServer's sort by votes is stable, so with no votes c.png stays after a.png.
		assertEquals(3, list.getChildCount());
		assertEquals("Ann", text(list, 0, R.id.tv_user_name));
		assertEquals("0", text(list, 2, R.id.tv_count));
		assertEquals("c.png", profile.photos.get(2).photo_name);

		list.getChildAt(2).findViewById(R.id.btn_photo_action).performClick();
		Intent send = shadowOf(profile).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The photo's name field holds the picture URL that ContestServer gave it.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(profile.photos.get(2).name));
	}

	@Test
	public void withNoPhotosTheUsersRowStillOpensTheLeaderboard() throws Exception {
		ProfileActivity profile = fromHome(R.id.btn_right, ProfileActivity.class);
		ListView list = list(profile);
		assertEquals(1, list.getChildCount());
		list.getChildAt(0).findViewById(R.id.btn_user_action).performClick();
		// The user row's button finishes the profile and starts the leaderboard.
		assertTrue(profile.isFinishing());
		LeaderBoardActivity leader = open(LeaderBoardActivity.class, profile);
		answered(leader);
		assertEquals("There are no photos in the contest yet.", lastMessage());
	}

	@Test
	public void leaderboardShowsTheFiveMostVotedAndVotesInItsRow() throws Exception {
		for (int i = 1; i <= 6; i++)
			uploadAs("bob", i + ".png", picture());
		User carl = new User();
		carl.id = "carl";
		// Ids count from 1 in upload order, so this other user's vote gives 6.png its only vote.
		new DataService().UserFunction(carl, TaskType.vote, "6");
		uploadAs("Ann", "mine.png", picture());
		ProfileActivity profile = fromHome(R.id.btn_right, ProfileActivity.class);
		list(profile).getChildAt(0).findViewById(R.id.btn_user_action).performClick();
		LeaderBoardActivity leader = open(LeaderBoardActivity.class, profile);
		answered(leader);
		ListView list = list(leader);
		// The gallery returns all seven photos, 6.png first and the rest in upload order, yet only
		// five rows are shown.
		assertEquals(5, list.getChildCount());
		assertEquals("6.png", leader.photos.get(0).photo_name);
		assertEquals("1", text(list, 0, R.id.tv_count));
		assertEquals("1.png", leader.photos.get(1).photo_name);

		list.getChildAt(1).findViewById(R.id.btn_photo_action).performClick();
		answered(leader);
		assertEquals("Thank you for your vote.", lastMessage());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1", text(list(leader), 1, R.id.tv_count));

		list(leader).getChildAt(0).findViewById(R.id.btn_photo_report).performClick();
		answered(leader);
		assertEquals("The photo 6.png is reported; thank you.", lastMessage());
	}
}

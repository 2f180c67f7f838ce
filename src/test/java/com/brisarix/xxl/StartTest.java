/*
 * Checks that starting the app signs in and shows the signed-in name both in Constant.user and on
 * the home screen.
 */
package com.brisarix.xxl;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.brisarix.DataService.Constant;

import org.junit.Test;

public class StartTest extends AppTestBase {

	@Test
	public void startSignsInAndOpensHomeAsTheUser() {
		HomeActivity home = start();
		assertEquals("Ann", Constant.user.name);
		assertEquals("Ann", ((TextView) home.findViewById(R.id.user_name)).getText().toString());
	}
}

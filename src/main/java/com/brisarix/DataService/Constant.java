/*
 * Static, so each value lasts as long as the process and stays null until the launcher sets it.
 */
package com.brisarix.DataService;

import com.brisarix.xxl.User;

/**
 * Set by the launcher: the service client every screen calls, and the signed-in user.
 */
public class Constant {
	public static DataService dataService;
	public static User user;
}

/*
 * Filled by SocialLogin from the Facebook profile and sent by DataService as form fields.
 */
package com.brisarix.xxl;

/**
 * The signed-in user: the id that the contest service knows, and the name and photo URL that the
 * screens show. Every field starts as an empty string rather than null.
 */
public class User {
	public String id = "", name = "", photo = "";
}

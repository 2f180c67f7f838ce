/*
 * Holds five string fields, token, fb_id, name, link and photo, each starting empty.
 */
package com.brisarix.xxl;

public class FB {
	String	token = "", fb_id = "", name = "", link = "", photo = "";
}

/*
 * One photo of a service reply, filled by DataService.
 */
package com.brisarix.DataService;

public class Photo {
	/**
	 * name is the image's URL, rating the votes kept as text and photo_name the file's name.
	 */
	public String id = "", name = "", rating = "", photo_name = "";
}

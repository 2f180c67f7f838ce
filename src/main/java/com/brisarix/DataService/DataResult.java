/*
 * Status and msg start as empty strings, never null, so a caller can show msg without checking it.
 */
package com.brisarix.DataService;

/**
 * A reply of the contest web service. Data is an ArrayList of Photo for gallery and user_photos,
 * the rules HTML for rules, and null when the reply carries none.
 */
public class DataResult {
	public String Status = "", msg = "";
	public Object Data;
}

/*
 * Joins the non-empty text parts with newlines into one plain-text ACTION_SEND intent and opens it
 * through a chooser titled with name.
 */
package com.brisarix.xxl;

import android.content.Context;
import android.content.Intent;

/**
 * Shares through Android's share sheet. The sheet takes text only, so picture is not sent.
 */
public class SharePhoto {
	Context context;

	public SharePhoto(Context context) {
		this.context = context;
	}

	/**
	 * name becomes the subject; message, description, caption and link, those not empty, the
	 * text, one a line.
	 */
	public void share(String message, String name, String description, String caption, String link, String picture) {
		String text = "";
		// For example, message "m", description "", caption "c" and link "l" give "m\nc\nl"; every
		// part must be non-null.
		for (String part : new String[] { message, description, caption, link }) {
			if (!part.isEmpty())
				text += (text.isEmpty() ? "" : "\n") + part;
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, name);
		send.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(send, name));
	}
}

/*
 * Builds a form from the user's fields plus the call's values, posts it, reads the whole reply as
 * one JSON object, and turns a Data array into Photo objects. Every failure of the exchange is
 * folded into the returned DataResult instead of being thrown.
 */
package com.brisarix.DataService;

import android.net.Uri;

import com.brisarix.princeutils.Commons;
import com.brisarix.xxl.User;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Client of the contest web service. Each call is an HTTP POST of form fields to
 * Commons.ServiceUrl followed by the call's name, and the service answers with JSON holding
 * Status, msg and Data. Runs on the caller's thread, so the screens call it in the background.
 */
public class DataService {
	/**
	 * The names that UserFunction gives its values, in the order they are passed.
	 */
	static final String[] PARAMS = { "photo_id", "photo_name", "image" };

	/**
	 * rules(), vote(photo id), report(photo id, file name) and upload("", file name, picture in
	 * Base64).
	 */
	public DataResult UserFunction(User user, TaskType type, String... values) {
		// Values fill PARAMS by position, so upload passes "" to reach photo_name: upload("",
		// "a.png", data) sends photo_id empty, photo_name=a.png and image=data. At most three
		// values fit PARAMS.
		Uri.Builder form = userForm(user);
		for (int i = 0; i < values.length; i++)
			form.appendQueryParameter(PARAMS[i], values[i]);
		return call(type, form);
	}

	/**
	 * gallery: every photo, most votes first. user_photos: the user's own entry, then the user's
	 * photos.
	 */
	public DataResult PhotosFunctions(User user, TaskType type) {
		return call(type, userForm(user));
	}

	private Uri.Builder userForm(User user) {
		return new Uri.Builder().appendQueryParameter("user_id", user.id)
				.appendQueryParameter("user_name", user.name)
				.appendQueryParameter("user_photo", user.photo);
	}

	/**
	 * A reply that can't be had or read comes back with Status "ERROR" and the reason in msg.
	 */
	private DataResult call(TaskType type, Uri.Builder form) {
		DataResult result = new DataResult();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(Commons.ServiceUrl + type.name()).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.build().getEncodedQuery().getBytes("UTF-8"));
			out.close();
			// The \A delimiter makes next() return the whole body as one token; an empty body
			// throws, which lands in the ERROR branch.
			Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
			JSONObject reply = new JSONObject(in.next());
			in.close();
			// A reply without Status throws here, so it too comes back as ERROR; msg and Data are
			// optional.
			result.Status = reply.getString("Status");
			result.msg = reply.optString("msg");
			result.Data = reply.opt("Data");
			// Only an array is turned into photos, so the rules HTML string stays as it is. A
			// field missing from an item becomes "", matching Photo's defaults.
			if (result.Data instanceof JSONArray) {
				JSONArray list = (JSONArray) result.Data;
				ArrayList<Photo> photos = new ArrayList<Photo>();
				for (int i = 0; i < list.length(); i++) {
					JSONObject item = list.getJSONObject(i);
					Photo photo = new Photo();
					photo.id = item.optString("id");
					photo.name = item.optString("name");
					photo.rating = item.optString("rating");
					photo.photo_name = item.optString("photo_name");
					photos.add(photo);
				}
				result.Data = photos;
			}
		} catch (Exception e) {
			result.Status = "ERROR";
			result.msg = "The contest service can't be reached: " + e;
		}
		return result;
	}
}

// Stand-in for Facebook's sign-in service, which is not rebuilt here (see README).
package facebook;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Stand-in for Facebook's sign-in service, which is not rebuilt here. It signs in as the profile
 * that the run gives in the system properties facebook.name, facebook.id (the name when not
 * given) and facebook.photo (a picture's URL), and keeps that sign-in until logOut, as the real
 * service keeps its session.
 */
public class FacebookSignIn {
	static final String[] FIELDS = { "id", "name", "photo" };

	/**
	 * The kept sign-in, or a new one from the run's profile. Keys: id, name, photo.
	 */
	public static Bundle logIn(Context context) {
		SharedPreferences session = context.getSharedPreferences("facebook", Context.MODE_PRIVATE);
		if (!session.contains("id")) {
			String name = System.getProperty("facebook.name", "");
			session.edit().putString("id", System.getProperty("facebook.id", name)).putString("name", name)
					.putString("photo", System.getProperty("facebook.photo", "")).commit();
		}
		Bundle profile = new Bundle();
		for (String field : FIELDS)
			profile.putString(field, session.getString(field, ""));
		return profile;
	}

	public static void logOut(Context context) {
		context.getSharedPreferences("facebook", Context.MODE_PRIVATE).edit().clear().commit();
	}
}

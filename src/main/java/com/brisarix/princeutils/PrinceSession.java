/*
 * Holds an activity and a target screen class; expire opens that screen with the boolean extra
 * session set to true, then finishes the current activity.
 */
package com.brisarix.princeutils;

import android.app.Activity;
import android.content.Intent;

public class PrinceSession {
	
	Activity activity;
	Class<?> cls;
	DataResultListner resultListner=null;

	public PrinceSession(Activity activity,Class<?> cls){
		this.activity=activity;
		this.cls=cls;
	}

	public void setsessionListener(DataResultListner resultListner_){
		resultListner=resultListner_;
	}
	
	public void expire() {
		Intent i = new Intent(activity,cls);
		i.putExtra("session", true);
		activity.startActivity(i);
		activity.finish();
	}
}

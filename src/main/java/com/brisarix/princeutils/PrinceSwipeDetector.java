/*
 * Touch listener that turns a vertical drag into a swipe callback by saving the press position and
 * comparing vertical travel on release. A move of more than 5 pixels calls onSwipe with 0 for
 * downward and 1 for upward. The horizontal methods only log, and onTouch never calls them.
 */
package com.brisarix.princeutils;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class PrinceSwipeDetector implements View.OnTouchListener {

	static final int MIN_DISTANCE = 100;
	static final int MIN_DISTANCE_VERTICAL = 5;
	private float downX, downY, upX, upY;

	onPrinceSwipeDetect swipeDetect;

	public PrinceSwipeDetector(onPrinceSwipeDetect swipeDetect_) {
		super();
		this.swipeDetect = swipeDetect_;
	}

	public void onRightToLeftSwipe() {
		Log.i(logTag, "RightToLeftSwipe!");

	}

	public void onLeftToRightSwipe() {
		Log.i(logTag, "LeftToRightSwipe!");
	}

	public void onTopToBottomSwipe() {
		Log.i(logTag, "onTopToBottomSwipe!");
		swipeDetect.onSwipe(0);
	}

	public void onBottomToTopSwipe() {
		Log.i(logTag, "onBottomToTopSwipe!");
		swipeDetect.onSwipe(1);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			downX = event.getX();
			downY = event.getY();
			// Returning true on press is what makes the view deliver the later release event.
			return true;
		}
		case MotionEvent.ACTION_UP: {
			upX = event.getX();
			upY = event.getY();
			// Positive means the finger moved up; for example, pressing at y 200 and releasing at
			// 320 gives -120, so onSwipe(0).
			float deltaY = downY - upY;

			// swipe vertical?
			if (Math.abs(deltaY) > MIN_DISTANCE_VERTICAL) {
				// top or down
				if (deltaY < 0) {
					this.onTopToBottomSwipe();
					return true;
				}
				if (deltaY > 0) {
					this.onBottomToTopSwipe();
					return true;
				}
				return true;
			} else {
				return false; // We don't consume the event
			}
		}
		}
		return false;
	}

	public interface onPrinceSwipeDetect {
		public void onSwipe(int direction);
	}

	private static final String logTag = "ActivitySwipeDetector";

}

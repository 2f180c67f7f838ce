package com.brisarix.princeutils;

/**
 * Single callback that carries no data about which action happened.
 */
public interface PrinceFragmentListner {
	
	/**
	 * setup listner for all actions which are performing on current fragment, call when you want to perform action 
	 */
	 void onActionPerform();

}

/*
 * Declares one callback, OnSessinExpire, for a listener to implement.
 */
package com.brisarix.princeutils;

public interface DataResultListner{
	void OnSessinExpire();
}

/*
 * Pairs a text field with inclusive minimum and maximum lengths and classifies its current length.
 */
package com.brisarix.princeutils;

import android.widget.EditText;

public class LengthValidatorPeram {
	int length;
	int min_length;
	int max_length;
	EditText edit_text;
	
	public LengthValidatorPeram(EditText edit_text,int min_length,int max_langth) {
		super();
		this.min_length = min_length;
		this.max_length = max_langth;
		this.edit_text = edit_text;
	}
	
	/**
	 * Min is checked first: with limits 6 and 12, length 4 gives 1, 13 gives 2 and 6 gives 0.
	 */
	public int isValidate(){
		length = edit_text.getText().length();
		if(length<min_length)
			return 1;
		else if (length>max_length) 
			return 2;
		else
		    return 0;
	}
}

/*
 * Pairs a text field with a label and reports whether the field holds any text, spaces included.
 */
package com.brisarix.princeutils;

import android.widget.EditText;

public class EmptyValidatorPeram {
	public String lable;
	EditText edit_text;
	

	public EmptyValidatorPeram(EditText edit_text, String lable) {
		super();
		this.lable = lable;
		this.edit_text = edit_text;
	}

	public boolean isValidate(){
		return !edit_text.getText().toString().isEmpty();
	}
}

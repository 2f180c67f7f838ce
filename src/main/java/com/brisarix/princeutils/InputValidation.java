/*
 * Collects groups of form fields and checks each group on request: filled text fields, filled
 * selection views, email format, length limits, and equality of two fields. Register fields with
 * the add methods, then call the matching isValidateFor method. A failing check lists every
 * offending field in one AlertDialog built on the stored context and returns false. The empty and
 * select checks name fields by their hint, while the custom-empty, email, length and equality
 * checks name them by their tag, so those fields should carry a tag.
 */
package com.brisarix.princeutils;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputValidation {
	private Context activity;
	private ArrayList<EditText> listForEmpty = new ArrayList<EditText>();
	private ArrayList<TextView> listForSelect = new ArrayList<TextView>();
	private ArrayList<EditText> listForEmptyCustom = new ArrayList<EditText>();
	/**
	 * Holds each field with its minimum and maximum length for isValidateForLength.
	 */
	private ArrayList<LengthValidatorPeram> mapForLenght = new ArrayList<LengthValidatorPeram>();
	private ArrayList<EditText> listForEmail = new ArrayList<EditText>();

	public InputValidation(Context activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Each add method clears its list first, so a second call replaces the earlier fields rather
	 * than adding to them.
	 */
	public void addLengthValidation(LengthValidatorPeram... views_) {
		mapForLenght.clear();
		for (LengthValidatorPeram temp : views_) {
			mapForLenght.add(temp);
		}
	}
	
	public void addSelectValidation(TextView... views_) {
		listForSelect.clear();
		for (TextView temp : views_) {
			listForSelect.add(temp);
		}
	}
	
	public void addEmptyValidation(EditText... views_) {
		listForEmpty.clear();
		for (EditText temp : views_) {
			listForEmpty.add(temp);
		}
	}

	public void addEmptyValidationCustom(EditText... views_) {
		listForEmptyCustom.clear();
		for (EditText temp : views_) {
			listForEmptyCustom.add(temp);
		}
	}

	public void addEmailValidation(EditText... views_) {
		listForEmail.clear();
		for (EditText temp : views_) {
			listForEmail.add(temp);
		}
	}
	

	public boolean isValidateForSelect() {
		boolean valid = false;
		String list = "";
		for (TextView text : listForSelect) {
			if (text.getText().toString().isEmpty()) {
				list += text.getHint() + ", ";
			}
		}
		if (!list.isEmpty()) {
			// Drops the trailing comma and space; for example, empty views hinted Name and City
			// give the message Please select Name, City.
			list = list.substring(0, list.length() - 2);
			AlertDialog.Builder alert_dialog = new AlertDialog.Builder(activity);
			alert_dialog.setPositiveButton("OK", null);
			alert_dialog.setCancelable(true);
			alert_dialog.create();
			alert_dialog.setMessage("Please select " + list + ".");
			alert_dialog.show();
		} else {
			valid = true;
		}
		return valid;
	}
	
	public boolean isValidateForEmpty() {
		boolean valid = false;
		String list = "";
		for (EditText text : listForEmpty) {
			// Only an empty string fails; a field holding only spaces counts as filled.
			if (text.getText().toString().isEmpty()) {
				list += text.getHint() + ", ";
			}
		}
		if (!list.isEmpty()) {
			list = list.substring(0, list.length() - 2);
			AlertDialog.Builder alert_dialog = new AlertDialog.Builder(activity);
			alert_dialog.setPositiveButton("OK", null);
			alert_dialog.setCancelable(true);
			alert_dialog.create();
			alert_dialog.setMessage("Please Enter " + list + ".");
			alert_dialog.show();
		} else {
			valid = true;
		}
		return valid;
	}

	public boolean isValidateForEmptyCustom() {
		boolean valid = false;
		String list = "";
		for (EditText text : listForEmptyCustom) {
			if (text.getText().toString().isEmpty()) {
				// Same as isValidateForEmpty, but each field is named by its tag instead of its
				// hint.
				list += text.getTag() + ", ";
			}
		}
		if (!list.isEmpty()) {
			list = list.substring(0, list.length() - 2);
			AlertDialog.Builder alert_dialog = new AlertDialog.Builder(activity);
			alert_dialog.setPositiveButton("OK", null);
			alert_dialog.setCancelable(true);
			alert_dialog.create();
			alert_dialog.setMessage("Please Enter " + list + ".");
			alert_dialog.show();
		} else {
			valid = true;
		}
		return valid;
	}
	
	public boolean isValidateForEmail() {
		boolean valid = false;
		String list = "";
		for (EditText text : listForEmail) {
			// Empty fields are skipped here, so pair this with an empty check when the email is
			// required.
			if (text.getText().toString().length() != 0) {
				Pattern p = Pattern.compile("[a-z0-9A-Z_.+-]+[@][a-zA-Z0-9-_]+[.][a-zA-Z]{1,8}([.][a-zA-Z]{2,5})*");
				Matcher m = p.matcher(text.getText().toString());
				boolean matchFound = m.matches();
				if (!matchFound) {
					list += text.getTag() + ", ";
				}
			}
		}
		if (!list.isEmpty()) {
			list = list.substring(0, list.length() - 2);
			AlertDialog.Builder alert_dialog = new AlertDialog.Builder(activity);
			alert_dialog.setPositiveButton("OK", null);
			alert_dialog.setCancelable(true);
			alert_dialog.create();
			alert_dialog.setMessage("Please enter valid " + list + ".");
			alert_dialog.show();
		} else {
			valid = true;
		}
		return valid;
	}

	public boolean isValidateForLength() {
		HashMap<Integer, String> list = new HashMap<Integer, String>();
		for (LengthValidatorPeram temp : mapForLenght) {
			// Result 0 means within limits, 1 too short and 2 too long; only too-short fields
			// reach the user, and getTag().toString() needs every field here to have a tag.
			switch (temp.isValidate()) {

			case 0:
				System.out.println("valid :  "
						+ temp.edit_text.getTag().toString());
				break;

			case 1:
				System.out.println("min length :  "
						+ temp.edit_text.getTag().toString());
				// Groups short fields by their minimum length, so fields sharing a minimum share
				// one sentence; for example, Password and Pin both short of 6 become Password, Pin
				// should have min 6 characters.
				if (list.get(temp.min_length)==null) {
					list.put(temp.min_length,temp.edit_text.getTag().toString());
					System.out.println("Error Fields :  " + list.get(temp.min_length));
				} else {
					String ss = list.get(temp.min_length);
					ss += ", " + temp.edit_text.getTag().toString();
					list.put(temp.min_length, ss);
					System.out.println("Error Fields :  " + list.get(temp.min_length));
				}
				break;
			case 2:
				System.out.println("max length :  "
						+ temp.edit_text.getTag().toString());
				break;

			default:
				break;
			}
		}
		if (!list.isEmpty()) {
			System.out.println("Length of List :  "+list.size());
			String error_msg="\n";
			// HashMap iteration order is unspecified, so sentences for different minimums may
			// appear in any order.
			for (Integer key : list.keySet()) {
				error_msg+=list.get(key)+" should have min "+key+" characters.\n";
			}
			AlertDialog.Builder alert_dialog = new AlertDialog.Builder(activity);
			alert_dialog.setPositiveButton("OK", null);
			alert_dialog.setCancelable(true);
			alert_dialog.create();
			alert_dialog.setMessage(error_msg);
			alert_dialog.show();
			return false;
		}
		return true;
	}

	public boolean isValidateForEqual(EditText first_string,
			EditText second_string) {
		boolean valid = true;
		// Exact, case-sensitive comparison of the two texts; the message names only the second
		// field's tag, which must be set.
		if (!first_string.getText().toString()
				.equals(second_string.getText().toString())) {
			valid = false;
			AlertDialog.Builder alert_dialog = new AlertDialog.Builder(activity);
			alert_dialog.setPositiveButton("OK", null);
			alert_dialog.setCancelable(true);
			alert_dialog.create();
			alert_dialog.setMessage(second_string.getTag().toString() + " do not match.");
			alert_dialog.show();
		}
		return valid;
	}

}

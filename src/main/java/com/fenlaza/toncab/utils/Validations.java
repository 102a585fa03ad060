/*
 * Form input checks. One tests whether a string is present and also rejects the literal "null".
 * The other checks a password change, marks the offending EditText with an error, and stops at the
 * first failure.
 */
package com.fenlaza.toncab.utils;

import android.content.Context;
import android.widget.EditText;

import com.fenlaza.toncab.app.Controller;

import java.util.Locale;

public class Validations {

	public static boolean checkNull(String content) {
		boolean status = false;
		try {
			if (content != null) {
				// For example, null, "" and "null" give false, while " " gives true because
				// nothing is trimmed.
				if (!(content.equals("")) && !(content.equals("null"))) {
					status = true;
				}
			}
		} catch (Exception e) {
			status = false;
		}
		return status;
	}

	/**
	 * The minimum length comes from the Controller's min_password_length constant, parsed on each
	 * check. The new password's length is tested first, then the confirmation's length, then
	 * equality. Each passing step clears that field's earlier error, so stale messages do not
	 * linger after a correction.
	 */
	public static boolean isValidateUpdatePassword(final Context context, EditText edit_new_password,
												   EditText edit_confirm_password) {

		//check for New Password
		if (edit_new_password.getText().toString().length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length")))
		{
			edit_new_password.setError(String.format(Locale.ENGLISH,Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"),
					Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))));
			return false;
		}else {
			edit_new_password.setError(null);
		}

		// check for Confirm Password
		if (edit_confirm_password.getText().toString().length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length")))
		{
			edit_confirm_password.setError(Localizer.getLocalizerString("k_23_s2_plz_enter_confirm_password"));
			return false;
		}else{
			edit_confirm_password.setError(null);
		}

		//check for both password are equal
		if (!edit_new_password.getText().toString().equals(edit_confirm_password.getText().toString())) {
			edit_confirm_password.setError(Localizer.getLocalizerString("k_42_s6_password_not_matched"));
			return false;
		}else{
			edit_confirm_password.setError(null);
		}

		return true;
	}

}

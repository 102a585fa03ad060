/*
 * Callback reporting a Firebase sign-in result: the auth instance or the failure exception.
 */
package com.fenlaza.toncab.utils;

import com.google.firebase.auth.FirebaseAuth;

public interface FirebaseLoginResponseListener{

	public void onResponseSuccess(FirebaseAuth mAuth);

	public void onResponseFailure(Exception exception);

}

/*
 * Callbacks for an account request: a response string on success, otherwise an error message and
 * code.
 */
package com.fenlaza.toncab.modules.paymentModule.stripeModule.account;

public interface AccountCallBacks {
    void onSuccess(String response);
    void onError(String error, int errorCode);
}

package com.fenlaza.toncab.grepixutils;

/** The text of a failed server reply that the screens show. */
public class CloudResponse {
    private String error;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}

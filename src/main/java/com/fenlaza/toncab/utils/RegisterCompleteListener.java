package com.fenlaza.toncab.utils;

public interface RegisterCompleteListener {

    public void onRegisterComplete();

}

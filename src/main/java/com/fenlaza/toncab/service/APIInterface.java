/*
 * Declares an empty public interface, so it places no methods or constants on any implementing
 * class.
 */
package com.fenlaza.toncab.service;

public interface APIInterface {

}

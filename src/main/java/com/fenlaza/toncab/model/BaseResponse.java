package com.fenlaza.toncab.model;

import java.io.Serializable;

/**
 * Base of Gson models of a whole reply envelope; subclasses map "response" to their own type.
 */
public class BaseResponse implements Serializable {
}

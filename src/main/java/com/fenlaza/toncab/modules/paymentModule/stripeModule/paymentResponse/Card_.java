/*
 * An empty serializable type with no fields or methods.
 */
package com.fenlaza.toncab.modules.paymentModule.stripeModule.paymentResponse;

import java.io.Serializable;

public class Card_ implements Serializable {
}

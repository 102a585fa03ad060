package com.fenlaza.toncab.utils.custom;

/**
 * Has a single method, so a lambda can implement it.
 */
public interface RatingListener {

    /**
     Called when the user picks a rating.

     @param ratingBar View that fired the event.
     */
    void onRatePicked(ProperRatingBar ratingBar);
}

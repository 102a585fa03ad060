package com.fenlaza.toncab.model.mapHelper.model;

/**
 * One prediction as PredictionsResponse holds it; the screens read predictions as PlaceAutoComplete.
 */
public class Prediction {
}

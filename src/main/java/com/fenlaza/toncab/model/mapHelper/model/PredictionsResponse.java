/*
 * Holds a list of Prediction objects in the field named predictions, which getPlaces returns and
 * setPlaces replaces.
 */
package com.fenlaza.toncab.model.mapHelper.model;

import java.util.List;

/**
 * Prediction Response
 */
public class PredictionsResponse {
    private List<Prediction> predictions;

    public List<Prediction> getPlaces() {
        return predictions;
    }

    public void setPlaces(List<Prediction> places) {
        this.predictions = places;
    }
}

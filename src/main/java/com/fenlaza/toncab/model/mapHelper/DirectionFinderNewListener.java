package com.fenlaza.toncab.model.mapHelper;

/**
 * Direction lookup callbacks whose single result method also carries an integer.
 */
public interface DirectionFinderNewListener {
    void onDirectionFinderStart();

    void onDirectionFinderSuccess(RouteNew route, int currentLocaion);
}

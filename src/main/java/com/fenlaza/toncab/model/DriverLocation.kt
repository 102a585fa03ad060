/*
 * Immutable driver position fix with coordinates, accuracy, bearing and time, extending BaseModel.
 */
package com.fenlaza.toncab.model

data class DriverLocation(val accuracy:Double,
                          val bearing:Double,
                          val time:Long,
                          val lat:Double,
                          val lng:Double) : BaseModel()

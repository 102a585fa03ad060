/*
 * One map style row: label, icon, stored id, style resource, checked flag.
 */
package com.fenlaza.toncab.modules.mapStyles

data class MapStyleItem(
    val styleName: String,
    val icon: Int,
    val id: Int,
    val mapId:Int,
    var isMapSelected: Boolean,
)

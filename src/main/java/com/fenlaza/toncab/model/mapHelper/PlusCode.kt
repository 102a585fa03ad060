package com.fenlaza.toncab.model.mapHelper

import java.io.Serializable

/**
 * The plus_code object of a geocoding reply. Nothing reads its contents.
 */
class PlusCode : Serializable

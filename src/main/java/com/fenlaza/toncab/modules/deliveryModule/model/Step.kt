package com.fenlaza.toncab.modules.deliveryModule.model

/**
 * One row of the delivery tracker: title, optional subtitle, and its open/completed state.
 */
data class Step(
    var title: String? = null,
    var subtitle: String? = null,
    var isOpen: Boolean = false,
    var isCompleted: Boolean = false
)

/*
 * Callback contract for reacting to a changed category and to a request for its fare estimate.
 */
package com.fenlaza.toncab.modules.rentalOutstationModule;

import com.fenlaza.toncab.model.CategoryActor;

public interface CategoryChangeListener {
    void onCategoryChange(CategoryActor categoryModel);

    void onCategoryEstimateClick(CategoryActor model);
}

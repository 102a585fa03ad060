/*
 * Callback contract that hands implementers a PackageCat whenever the package changes.
 */
package com.fenlaza.toncab.modules.rentalOutstationModule;

import com.fenlaza.toncab.modules.rentalOutstationModule.model.PackageCat;

public interface PackageChangeListener {
    void onPackageChange(PackageCat packageCat);
}

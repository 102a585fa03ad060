/*
 * Supplies a section title string for a given list position.
 */
package com.fenlaza.toncab.utils.custom.recyclerviewfastscroll;

public interface SectionTitleProvider {
    String getSectionTitle(int position);
}

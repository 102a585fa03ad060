/*
 * Three static filters, one per service flag, each copy the categories whose flag is exactly "1"
 * into a new list, in input order. The input list is left unchanged.
 */
package com.fenlaza.toncab.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the categories that offer a service, from the full category list.
 */
public class CategoryResponse {

    public static List<CategoryActor> getOutstationCatagories(List<CategoryActor> categories) {
        List<CategoryActor> list = new ArrayList<>();
        for (CategoryActor category : categories) {
            // Comparing from the literal skips categories whose flag is null. Values such as "0",
            // "" or "true" are left out too, and an empty input gives an empty list.
            if ("1".equals(category.getIs_outstation())) list.add(category);
        }
        return list;
    }

    public static List<CategoryActor> getRentalCatagories(List<CategoryActor> categories) {
        List<CategoryActor> list = new ArrayList<>();
        for (CategoryActor category : categories) {
            if ("1".equals(category.getIs_rental())) list.add(category);
        }
        return list;
    }

    public static List<CategoryActor> getDeliveryCatagories(List<CategoryActor> categories) {
        List<CategoryActor> list = new ArrayList<>();
        for (CategoryActor category : categories) {
            if ("1".equals(category.getIs_delivery())) list.add(category);
        }
        return list;
    }
}

/*
 * Holds the list of forum categories as an ArrayList of CategoryList, set and read through one
 * setter and one getter; it starts null.
 */
package com.minelin.union.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class ForumCategoryBody extends BaseResponseEntity implements Serializable {
    private ArrayList<CategoryList> categories;

    public ArrayList<CategoryList> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<CategoryList> categories) {
        this.categories = categories;
    }
}

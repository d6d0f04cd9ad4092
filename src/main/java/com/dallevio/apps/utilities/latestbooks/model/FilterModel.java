/*
 * Serializable named count: a name, a numbooks value and a keyFirebase string, with a shared
 * comparator that orders instances by count.
 */
package com.dallevio.apps.utilities.latestbooks.model;

import java.io.Serializable;
import java.util.Comparator;

public class FilterModel implements Serializable {


    /**
     * Sorts ascending by numbooks using Integer.compare, which avoids the overflow that
     * subtraction could cause. For counts 3 and 7 it returns a negative value, so 3 sorts first.
     * The field is public, static and not final, so other code can reassign it.
     */
    public static Comparator<FilterModel> ItemByNumGame = new Comparator<FilterModel>() {
        @Override
        public int compare(FilterModel i1, FilterModel i2) {
            return Integer.compare(i1.getNumbooks(), i2.getNumbooks());
        }
    };

    private String name;
    private int numbooks;
    private String keyFirebase;

    public FilterModel() {
        name = "";
        numbooks = 0;
        keyFirebase = "";
    }

    public String getKeyFirebase() {
        return keyFirebase;
    }

    public void setKeyFirebase(String keyFirebase) {
        this.keyFirebase = keyFirebase;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumbooks() {
        return numbooks;
    }

    public void setNumbooks(int numbooks) {
        this.numbooks = numbooks;
    }
}

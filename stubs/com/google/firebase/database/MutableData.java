/*
 * Stand-in for Firebase's MutableData (see FirebaseDatabase).
 */
package com.google.firebase.database;

public class MutableData {
    Object value;

    MutableData(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return FirebaseDatabase.copy(value);
    }

    public <T> T getValue(Class<T> type) {
        return FirebaseDatabase.toClass(value, type);
    }

    /**
     * Unlike Firebase, this stub converts any value through Gson and never throws for an
     * unsupported type.
     */
    public void setValue(Object value) {
        this.value = FirebaseDatabase.toPlain(value);
    }
}

// Stand-in for a Firebase Realtime Database snapshot: the node's value.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The node as maps, lists and the values written, or null when absent. */
    public Object getValue() {
        return value;
    }
}

// Stand-in for a Firebase Realtime Database snapshot: the node's key and its value.
package com.google.firebase.database;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** The node as maps, lists and the values written, or null when absent. */
    public Object getValue() {
        return value;
    }
}

/*
 * Stand-in for com.google.android.gms:play-services-fitness (Value), which Maven Central does not
 * serve. An integer field value of a data point.
 */
package com.google.android.gms.fitness.data;

public final class Value {

    private final int value;

    Value(int value) {
        this.value = value;
    }

    public int asInt() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}

/*
 * Stand-in for com.google.android.gms:play-services-fitness (Field), which Maven Central does not
 * serve. Only the step count field.
 */
package com.google.android.gms.fitness.data;

public final class Field {

    public static final Field FIELD_STEPS = new Field("steps");

    private final String name;

    private Field(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}

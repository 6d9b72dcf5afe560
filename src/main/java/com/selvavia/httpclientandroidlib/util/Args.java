/*
 * Static argument checks that return the value they checked, so a caller can check and assign in
 * one expression, as FormBodyPart's constructor does.
 */
package com.selvavia.httpclientandroidlib.util;

/**
 * Argument checks that throw IllegalArgumentException naming the argument.
 */
public final class Args {

    private Args() {
    }

    public static <T> T notNull(T argument, String name) {
        if (argument == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
        return argument;
    }

    /**
     * Zero passes; only values below zero throw.
     */
    public static int notNegative(int n, String name) {
        if (n < 0) {
            throw new IllegalArgumentException(name + " may not be negative");
        }
        return n;
    }
}

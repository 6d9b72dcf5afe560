package com.selvavia.httpclientandroidlib.util;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A growable char buffer: f holds the chars, g how many are used.
 */
public final class CharArrayBuffer implements Serializable {
    public char[] f;
    public int g;

    public CharArrayBuffer(int capacity) {
        Args.notNegative(capacity, "Buffer capacity");
        this.f = new char[capacity];
    }

    /** Appends text; null appends "null". */
    public void append(String text) {
        String s = text != null ? text : "null";
        ensureCapacity(s.length());
        s.getChars(0, s.length(), f, g);
        g += s.length();
    }

    /** Makes room for at least required more chars. */
    public void ensureCapacity(int required) {
        if (required > f.length - g) {
            f = Arrays.copyOf(f, Math.max(f.length << 1, g + required));
        }
    }

    @Override
    public String toString() {
        return new String(f, 0, g);
    }
}

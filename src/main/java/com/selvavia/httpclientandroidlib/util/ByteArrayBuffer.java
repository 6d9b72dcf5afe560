/*
 * Allocates byte array f at the given capacity, rejecting negative capacities and allowing zero,
 * while g starts at 0.
 */
package com.selvavia.httpclientandroidlib.util;


import java.io.Serializable;

public final class ByteArrayBuffer implements Serializable {
    public int g;
    public byte[] f;

    public ByteArrayBuffer(int i) {
        Args.notNegative(i, "Buffer capacity");
        this.f = new byte[i];
    }
}

/*
 * Name/value pair with a required name in f and a nullable value in g. It has value-based equals
 * and hashCode and a name=value toString.
 */
package com.selvavia.httpclientandroidlib.message;

import com.selvavia.httpclientandroidlib.util.Args;

import com.selvavia.httpclientandroidlib.NameValuePair;

import java.io.Serializable;

public class BasicNameValuePair implements NameValuePair, Cloneable, Serializable {
    public BasicNameValuePair(String name, String value) {
        Args.notNull(name, "Name");
        this.f = name;
        this.g = value;
    }

    @Override
    public String getName() {
        return this.f;
    }

    @Override
    public String getValue() {
        return this.g;
    }

    @Override
    public String toString() {
        // A null value drops the "=" entirely, so "a" with a null value prints "a". With the value
        // "1" it prints "a=1" from a builder sized to exactly 3.
        if (this.g == null) {
            return this.f;
        }
        int length = this.f.length() + 1;
        StringBuilder sb = new StringBuilder(this.g.length() + length);
        sb.append(this.f);
        sb.append("=");
        sb.append(this.g);
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses instanceof, so a subclass instance with the same name and value also compares
        // equal.
        if (!(obj instanceof BasicNameValuePair)) {
            return false;
        }
        BasicNameValuePair basicNameValuePair = (BasicNameValuePair) obj;
        return this.f.equals(basicNameValuePair.f) && (this.g == null ? basicNameValuePair.g == null : this.g.equals(basicNameValuePair.g));
    }

    @Override
    public int hashCode() {
        // The seed is 17*37 = 629. Name "a" (hash 97) with a null value gives (629+97)*37 = 26862,
        // and hashing the same two fields that equals compares keeps the hashes of equal pairs
        // equal.
        int hashCode = (17 * 37) + (this.f != null ? this.f.hashCode() : 0);
        return hashCode * 37 + (this.g != null ? this.g.hashCode() : 0);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public final String f;
    public final String g;
}

/*
 * Immutable header with a required name in f and an optional value in g, exposed through getName
 * and getValue. toString formats it as text, and clone makes a field-for-field copy.
 */
package com.selvavia.httpclientandroidlib.message;

import com.selvavia.httpclientandroidlib.util.Args;

import com.selvavia.httpclientandroidlib.FormattedHeader;
import com.selvavia.httpclientandroidlib.Header;
import com.selvavia.httpclientandroidlib.util.CharArrayBuffer;

import java.io.Serializable;

public class BasicHeader implements Header, Cloneable, Serializable {
    public BasicHeader(String name, String value) {
        Args.notNull(name, "Name");
        this.f = name;
        this.g = value;
    }

    public String getName() {
        return this.f;
    }

    @Override
    public String getValue() {
        return this.g;
    }

    @Override
    public String toString() {
        Args.notNull(this, "Header");
        CharArrayBuffer charArrayBuffer;
        // A subclass that also implements FormattedHeader supplies its own buffer, which is
        // returned as it is.
        if (this instanceof FormattedHeader) {
            charArrayBuffer = ((FormattedHeader) this).getBuffer();
        } else {
            // Formats the header as "name: value"
            charArrayBuffer = new CharArrayBuffer(64);
            String name = getName();
            String value = getValue();
            // The 2 covers the ": " separator. For name "Host" and value "a.b" the length is 9 and
            // the text is "Host: a.b", while a null value yields "Host: " with its trailing space.
            int length = name.length() + 2;
            if (value != null) {
                length += value.length();
            }
            charArrayBuffer.ensureCapacity(length);
            charArrayBuffer.append(name);
            charArrayBuffer.append(": ");
            if (value != null) {
                charArrayBuffer.append(value);
            }
        }
        return charArrayBuffer.toString();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public final String f;
    public final String g;
}

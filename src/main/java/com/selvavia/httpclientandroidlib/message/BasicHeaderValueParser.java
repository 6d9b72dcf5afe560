/*
 * Provides a shared instance and a static isOneOf that scans the array linearly. A null or empty
 * array matches no character.
 */
package com.selvavia.httpclientandroidlib.message;

public class BasicHeaderValueParser {
    public static final BasicHeaderValueParser INSTANCE = new BasicHeaderValueParser();

    public static boolean isOneOf(char c, char[] chars) {
        if (chars != null) {
            for (char candidate : chars) {
                if (c == candidate) {
                    return true;
                }
            }
        }
        return false;
    }
}

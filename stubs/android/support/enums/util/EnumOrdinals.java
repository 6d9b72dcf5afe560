/*
 * Project helper that no library provides (support.enums.util.EnumOrdinals exists nowhere),
 * written from its caller in logger/utilities/MultipartRequest. The multipart mode is kept as a
 * number counted from 1 (1 strict, 2 browser compatible, 3 RFC 6532); this gives its ordinal,
 * counted from 0 as an enum's is.
 */
package support.enums.util;

public final class EnumOrdinals {

    private EnumOrdinals() {
    }

    public static int ordinal(int value) {
        if (value < 1) {
            throw new IllegalArgumentException("No enum constant numbered " + value);
        }
        return value - 1;
    }
}

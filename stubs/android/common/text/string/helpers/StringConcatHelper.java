/*
 * Project helper that no library provides (common.text.string.helpers.StringConcatHelper exists
 * nowhere), written from its caller in settingsutility/SettingsTypeEnum.
 */
package common.text.string.helpers;

public final class StringConcatHelper {

    private StringConcatHelper() {
    }

    public static String concatTwoStrings(String first, String second) {
        return first + second;
    }
}

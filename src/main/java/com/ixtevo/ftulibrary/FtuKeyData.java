package com.ixtevo.ftulibrary;

/**
 * One tutorial key: the key shown, the page key it is recorded under, and its order within the page.
 */
public class FtuKeyData {
    public final String key;
    public final String pageKey;
    public final int order;
    /**
     * The tutorial key again, under the name some pages read it by.
     */
    public final String itemKey;

    public FtuKeyData(String key, String pageKey, int order) {
        this.key = key;
        this.pageKey = pageKey;
        this.order = order;
        this.itemKey = key;
    }
}

package com.ixtevo.android.models.common;

/**
 * Kind of user interaction with a feed; its value is stored as the feed status in the interaction file.
 */
public enum UserInteraction {
    REACHED(1);

    private final int value;

    UserInteraction(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

package com.ixtevo.android.models.common;

/**
 * A YouTube link reduced to its id; type is 1 for a video and 2 for a playlist.
 */
public class YoutubeModel {
    public final String id;
    public final int type;

    public YoutubeModel(String id, int type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }
}

/*
 * Stand-in for io.branch.sdk.android:library (BranchUniversalObject). A short link is made on the
 * device: the link data (canonical identifier, title, description, image, channel, feature,
 * campaign, tags and control parameters) are kept in this stand-in's store (the process's memory,
 * where the real service keeps them on its server) under the link's short code, so the link stays
 * short enough for a QR code a camera reads. Branch.initSession reads them back from an opened link.
 */
package io.branch.indexing;

import android.content.Context;
import android.net.Uri;

import io.branch.referral.Branch;
import io.branch.referral.util.LinkProperties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BranchUniversalObject {
    public enum CONTENT_INDEX_MODE { PUBLIC, PRIVATE }

    /** The links made: each short code and its data. */
    private static final Map<String, String> LINKS = new ConcurrentHashMap<>();

    private final JSONObject data = new JSONObject();

    public BranchUniversalObject setCanonicalIdentifier(String id) {
        return put("$canonical_identifier", id);
    }

    public BranchUniversalObject setTitle(String title) {
        return put("$og_title", title);
    }

    public BranchUniversalObject setContentDescription(String description) {
        return put("$og_description", description);
    }

    public BranchUniversalObject setContentImageUrl(String url) {
        return put("$og_image_url", url);
    }

    public BranchUniversalObject setContentIndexingMode(CONTENT_INDEX_MODE mode) {
        return put("$publicly_indexable", String.valueOf(mode == CONTENT_INDEX_MODE.PUBLIC));
    }

    private BranchUniversalObject put(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /** Answers the link through the callback, at once. */
    public void generateShortUrl(Context context, LinkProperties properties, Branch.BranchLinkCreateListener callback, boolean defaultToLongUrl) {
        JSONObject link;
        try {
            link = new JSONObject(data.toString());
            link.put("~channel", properties.getChannel());
            link.put("~feature", properties.getFeature());
            link.put("~campaign", properties.getCampaign());
            link.put("~tags", new JSONArray(properties.getTags()));
            for (Map.Entry<String, String> e : properties.getControlParams().entrySet()) link.put(e.getKey(), e.getValue());
        } catch (JSONException e) {
            callback.onLinkCreate(null, new io.branch.referral.BranchError(e.getMessage(), -116));
            return;
        }
        String code = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        LINKS.put(code, link.toString());
        callback.onLinkCreate("https://" + Branch.LINK_HOST + "/" + code, null);
    }

    /** The link data of a link this stand-in made, or null for any other address. */
    public static JSONObject readLink(Uri uri) {
        if (uri == null || !Branch.LINK_HOST.equals(uri.getHost()) || LINKS.get(String.valueOf(uri.getLastPathSegment())) == null) return null;
        try {
            return new JSONObject(LINKS.get(uri.getLastPathSegment()));
        } catch (JSONException e) {
            return null;
        }
    }

    /** The object a link was made from, as an opened link gives it back. */
    public static BranchUniversalObject fromLink(JSONObject params) {
        BranchUniversalObject o = new BranchUniversalObject();
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            o.put(key, params.opt(key));
        }
        return o;
    }

    /** Its fields and custom data in one object. */
    public JSONObject convertToJson() {
        try {
            return new JSONObject(data.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}

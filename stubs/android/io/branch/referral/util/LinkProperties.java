/*
 * Stand-in for io.branch.sdk.android:library (LinkProperties): campaign, channel, feature, tags
 * and control parameters of a link. Only the members this project calls.
 */
package io.branch.referral.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Setters return this for chaining; a repeated control key replaces its value, keys keep insertion
 * order, and getters return the stored list and map.
 */
public class LinkProperties {
    private String campaign;
    private String channel;
    private String feature;
    private final List<String> tags = new ArrayList<>();
    private final Map<String, String> controlParams = new LinkedHashMap<>();

    public LinkProperties setCampaign(String campaign) {
        this.campaign = campaign;
        return this;
    }

    public LinkProperties setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public LinkProperties setFeature(String feature) {
        this.feature = feature;
        return this;
    }

    public LinkProperties addTag(String tag) {
        tags.add(tag);
        return this;
    }

    public LinkProperties addControlParameter(String key, String value) {
        controlParams.put(key, value);
        return this;
    }

    public String getCampaign() {
        return campaign;
    }

    public String getChannel() {
        return channel;
    }

    public String getFeature() {
        return feature;
    }

    public List<String> getTags() {
        return tags;
    }

    public Map<String, String> getControlParams() {
        return controlParams;
    }
}

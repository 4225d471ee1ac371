/*
 * Holds a config's URL, version and list of ResourceItem entries; ConfigLoader fills one from JSON
 * with Gson and merges it into another with copyFrom.
 */
package com.lordavia.luxmeter.config;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class RemoteConfig {

    private String url;

    private List<ResourceItem> items;

    private String version;

    public String getUrl() {
        return url;
    }

    /**
     * Null or empty URLs are ignored, keeping the previous value; Gson sets fields directly, so
     * this check applies only to setUrl calls.
     */
    public void setUrl(String url) {
        if(isValid(url)) {
            this.url = url;
        }
    }

    private boolean isValid(String url) {
        return !TextUtils.isEmpty(url);
    }

    public List<ResourceItem> getItems() {
        return items;
    }

    public void setItems(List<ResourceItem> items) {
        this.items = items;
    }
    
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
    
    /**
     * Replaces version and items but leaves url untouched; an existing list is cleared and
     * refilled in place, so holders of that list see the new items.
     */
    protected synchronized void copyFrom(RemoteConfig config){
        this.setVersion(config.getVersion());
        if (items != null) {
            items.clear();
        } else {
            items = new ArrayList<ResourceItem>();
        }
        if (config.getItems() != null) {
            items.addAll(config.getItems());
        }
    }

}

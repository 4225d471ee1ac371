/*
 * Mutable key, value and note triple kept in the items list of RemoteConfig; fields are set by the
 * constructor or setters, and by Gson when ConfigLoader parses a config.
 */
package com.lordavia.luxmeter.config;

public class ResourceItem {

    private String key;
    private String value;
    private String note;

    public ResourceItem(String key, String value, String note) {
        this.key = key;
        this.value = value;
        this.note = note;
    }
    
    public String getKey() {
        return key;
    }
    public void setKey(String key) {
        this.key = key;
    }
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public String getNote() {
        return note;
    }
    public void setNote(String note) {
        this.note = note;
    }



}

// Stand-in for the maker's app library (com.lordavia.core.service): a native ad position, its id and size in pixels.
package com.lordavia.core.service.ad;

public class AdSlot {

    public enum Type {
        TYPE_GDTUnion
    }

    private final String id;
    private final int width;
    private final int height;

    public AdSlot(String id, Type type, int width, int height) {
        this.id = id;
        this.width = width;
        this.height = height;
    }

    public String getId() {
        return id;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

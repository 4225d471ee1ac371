// Stand-in for the maker's app library (com.lordavia.core.service): ad types and their size in pixels.
package com.lordavia.core.service;

import android.view.ViewGroup;

public class AdConstants {

    public enum AdType {
        BANNER;

        private int width = ViewGroup.LayoutParams.MATCH_PARENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}

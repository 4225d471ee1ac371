// Stand-in for the maker's app library (com.lordavia.core.service): event tracking, each event only logged.
package com.lordavia.core.service;

public class EventTracking {

    public static class Tracker {
        private static final Tracker instance = new Tracker();

        public static Tracker getInstance() {
            return instance;
        }

        public void track(String event) {
            Logger.info("event: " + event);
        }

        public void track(String category, String action, String label) {
            Logger.info("event: " + category + " / " + action + " / " + label);
        }
    }
}

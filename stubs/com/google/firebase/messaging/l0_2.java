package com.google.firebase.messaging;

import java.util.Map;

/**
 * Stand-in for Firebase's received message: its data and its notification part.
 */
public class l0_2 {
    private final Map<String, String> data;
    private final b_2 notification;

    public l0_2(Map<String, String> data, b_2 notification) {
        this.data = data;
        this.notification = notification;
    }

    /** The data map. */
    public Map<String, String> k() {
        return data;
    }

    /** The notification part, or null. */
    public b_2 m() {
        return notification;
    }

    /** A message's notification part. */
    public static class b_2 {
        private final String body;

        public b_2(String body) {
            this.body = body;
        }

        /** The body. */
        public String a() {
            return body;
        }
    }
}

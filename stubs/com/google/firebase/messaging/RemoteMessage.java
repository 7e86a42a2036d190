package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase's push message (not served here): who sent it, its data payload and an
 * optional notification payload. Whoever delivers a message builds it with the constructor.
 */
public class RemoteMessage {

    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    /**
     * body is the notification payload's text; null gives a message without one.
     */
    public RemoteMessage(String from, Map<String, String> data, String body) {
        this.from = from;
        this.data = Collections.unmodifiableMap(new HashMap<String, String>(data));
        this.notification = body == null ? null : new Notification(body);
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}

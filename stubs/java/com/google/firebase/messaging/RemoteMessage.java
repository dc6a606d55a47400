// Stand-in for Firebase Messaging (com.google.firebase.messaging.RemoteMessage): a push message as its data map.
package com.google.firebase.messaging;

import java.util.Map;

/**
 * A message delivered by the push service: its data key/value pairs.
 */
public final class RemoteMessage {

    private final Map<String, String> mData;

    /**
     * @param data the message's data pairs, as the sender put them
     */
    public RemoteMessage(Map<String, String> data) {
        mData = data;
    }

    public Map<String, String> getData() {
        return mData;
    }
}

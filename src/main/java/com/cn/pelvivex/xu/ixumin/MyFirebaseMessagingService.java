/*
 * Receives Firebase Cloud Messaging messages, but its handler is empty, so every message is
 * ignored.
 */
package com.cn.pelvivex.xu.ixumin;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService
        extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}

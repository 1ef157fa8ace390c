package com.brilano.storymaker.service;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Overrides onNewToken with an empty body, so every call does nothing.
 */
public class PushService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String s) {
    }
}

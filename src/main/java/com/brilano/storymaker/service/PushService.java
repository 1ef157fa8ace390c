package com.brilano.storymaker.service;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Overrides a with an empty body, so every call does nothing.
 */
public class PushService extends FirebaseMessagingService {
    @Override
    public void a(String s) {
    }
}

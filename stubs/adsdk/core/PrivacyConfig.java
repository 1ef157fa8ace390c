// Stand-in for the Pangle (ByteDance) open ad SDK 2.x privacy state: the user's consent and ad-tracking limit as the app last set them.
package adsdk.core;

public class PrivacyConfig {
    public static class State {
        /** Consent: -1 not asked (nothing sets it here); limit: 1 when ad tracking is limited. */
        public static int userStatus = -1;
        public static int limitStatus;

        public static int getUserStatus() {
            return userStatus;
        }

        public static int getLimitStatus() {
            return limitStatus;
        }
    }
}

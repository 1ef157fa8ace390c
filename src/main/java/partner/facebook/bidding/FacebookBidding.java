/*
 * Fetches a bidder token off the main thread and stores it in a shared map under the fixed key
 * "facebook", then notifies one registered callback. TokenFetchTask calls
 * BidderTokenProvider.getBidderToken in the background and passes the result to a
 * BidderTokenListener on the main thread. The shared instance acts as that listener. Its listener
 * field must be set before the task finishes, or the ready signal is skipped.
 */
package partner.facebook.bidding;

import android.app.Activity;
import android.os.AsyncTask;

import com.facebook.ads.BidderTokenProvider;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class FacebookBidding implements BidderTokenListener {
    public interface BidReadyCallback {

        /**
         * Called once a bidder token has been delivered.
         */
        void onReady();
    }

    /**
     * Singleton
     */
    public static final FacebookBidding instance = new FacebookBidding();
    /**
     * Only the "facebook" key is written here, so each new token replaces the previous one.
     */
    public HashMap<String, String> tokens = new HashMap<>();
    /**
     * The Facebook bidding ready listener.
     */
    public BidReadyCallback listener;

    /**
     * Callback when bidder token is generated
     *
     * @param placementId The placement id
     * @param token       The bidder token
     */
    @Override
    public void onTokenReady(String placementId, String token) {
        // A null or empty token is not stored, but the callback below still fires, so a ready
        // signal does not guarantee a token in the map.
        if (token != null && !token.isEmpty()) {
            tokens.put("facebook", token);
        }
        if (listener != null) {
            listener.onReady();
        }
    }

    /**
     * Token fetching task.
     */
    public static class TokenFetchTask extends AsyncTask<Void, Void, TokenFetchTask.TokenHolder> {
        /**
         * Weak references let the Activity and listener be collected while the task runs; if the
         * Activity is gone, getBidderToken receives null.
         */
        public WeakReference<Activity> activityRef;
        public WeakReference<BidderTokenListener> listenerRef;

        public TokenFetchTask(Activity activity, BidderTokenListener listener) {
            this.activityRef = new WeakReference<>(activity);
            this.listenerRef = new WeakReference<>(listener);
        }

        @Override
        public TokenHolder doInBackground(Void... voids) {
            String token = BidderTokenProvider.getBidderToken(activityRef.get());
            return new TokenHolder(token);
        }

        @Override
        public void onPostExecute(TokenHolder tokenHolder) {
            // If the listener has been collected before the task completes, the token is dropped
            // without notice.
            BidderTokenListener listener = listenerRef.get();
            if (listener != null) {
                listener.onTokenReady(tokenHolder.placementId, tokenHolder.token);
            }
        }

        /**
         * Contains: placement id (left null), token.
         */
        public static class TokenHolder {
            /**
             * Never assigned, so onTokenReady always receives a null placementId from this task.
             */
            public String placementId;
            public String token;

            public TokenHolder(String token) {
                this.token = token;
            }
        }
    }
}

/*
 * Holds the start and end thresholds of a video timing. Each threshold is positionMs plus percent
 * of the cached media's length in whole seconds. The media is found by resolving cacheKey through
 * resolver to an AdContainer with a cached URL.
 */
package app.telemetry;

import android.media.MediaMetadataRetriever;

public final class VideoTimings {

    public DurationThreshold start;
    public DurationThreshold end;

    public VideoTimings(DurationThreshold start, DurationThreshold end) {
        this.start = start;
        this.end = end;
    }

    public static final class DurationThreshold {
        public String cacheKey;
        public AdRequest3 resolver;
        public long percent;
        public long positionMs;

        public DurationThreshold(long positionMs, long percent, String cacheKey, AdRequest3 resolver) {
            this.positionMs = positionMs;
            this.percent = percent;
            this.cacheKey = cacheKey;
            this.resolver = resolver;
        }

        /**
         * Computes the threshold position, offset by the given percentage of the cached media's duration.
         *
         * @return threshold position, never negative
         */
        public final long computeThreshold() {
            try {
                long threshold = positionMs;
                AdBase2 ad = resolver.resolve(cacheKey);
                // Any other ad, or a null URL, leaves the threshold at positionMs.
                if (ad instanceof AdContainer) {
                    String cached = ((AdContainer) ad).getRecord().getUrl();
                    if (cached != null) {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(cached);
                        // A null or non-numeric duration makes Integer.valueOf throw, and the
                        // catch below rethrows it unchanged.
                        long durationMs = Integer.valueOf(
                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        ).intValue();
                        // The duration is cut to whole seconds before scaling: positionMs 1000,
                        // percent 25 and 10500 ms give 1000 + 0.25 × 10 = 1002.5, truncated to
                        // 1002.
                        threshold = (long) (((double) percent * 1.0 / 100.0)
                                * ((double) (durationMs / 1000L)) + (double) threshold);
                        retriever.release();
                    }
                }
                return threshold >= 0 ? threshold : 0L;
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows any throwable, checked ones included, without wrapping it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
}

package app.storage2;

/**
 * The app's all-purpose helpers (preferences, display, files and bitmaps, media, sharing, colours),
 * reached through the holders below under the names their callers use.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static final class CollectionUtils {
        private CollectionUtils() {
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public static final class TextViewHelper {
        private TextViewHelper() {
        }
    }
}

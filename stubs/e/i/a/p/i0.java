// Stand-in for Chartboost SDK 7.5 ad unit (obfuscated name): b(3, ..) caches a location, b(4, ..) shows it, a(..) reports a load error; all on the main thread, no network.
package e.i.a.p;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class i0 {
    private final boolean rewarded;
    private final Set<String> cached = new HashSet<>();

    public i0(boolean rewarded) {
        this.rewarded = rewarded;
    }

    /** The cached ad for a location, or null. */
    public String a(String location) {
        return cached.contains(location) ? location : null;
    }

    private static e.i.a.b delegate() {
        return e.i.a.n_2.delegate();
    }

    /** Request: type 3 caches, type 4 shows. */
    public class b implements Runnable {
        private final int type;
        private final String location;

        public b(int type, String location, Object impression, Object extras) {
            this.type = type;
            this.location = location;
        }

        @Override
        public void run() {
            e.i.a.b d = delegate();
            if (type == 3) {
                cached.add(location);
                if (d == null) return;
                if (rewarded) d.j(location);
                else d.g(location);
            } else if (type == 4) {
                if (!cached.remove(location)) {
                    new a(4, location, CBError.CBImpressionError.NO_AD_FOUND).run();
                    return;
                }
                if (d == null) return;
                if (rewarded) {
                    d.f(location);
                    d.a(location, 1);
                    d.a(location);
                } else {
                    d.h(location);
                    d.i(location);
                }
            }
        }
    }

    /** Error report. */
    public class a implements Runnable {
        private final String location;
        private final CBError.CBImpressionError error;

        public a(int type, String location, CBError.CBImpressionError error) {
            this.location = location;
            this.error = error;
        }

        @Override
        public void run() {
            e.i.a.b d = delegate();
            if (d == null) return;
            if (rewarded) d.b(location, error);
            else d.a(location, error);
        }
    }
}

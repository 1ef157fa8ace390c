// Stand-in for Vungle SDK 6.x repository vision query (renamed): ads viewed since a time; the last one's id and the count.
package ad.engine.report;

import com.vungle.warren.persistence.Repository;

import java.util.concurrent.Callable;

import ad.engine.model.Advertisement;
import ad.engine.vision.ViewSummary;

public class LastViewedQuery implements Callable<ViewSummary> {
    public final Repository repository;
    public final long since;

    public LastViewedQuery(Repository repository, long since) {
        this.repository = repository;
        this.since = since;
    }

    @Override
    public ViewSummary call() {
        ViewSummary summary = new ViewSummary();
        for (Advertisement ad : repository.ads.values()) {
            // Ignores since; the last ad iterated wins, not the latest viewed as in the repository
            // query.
            if (ad.adState == 3) {
                summary.totalViewCount++;
                summary.lastViewedCreativeId = ad.id;
            }
        }
        return summary;
    }
}

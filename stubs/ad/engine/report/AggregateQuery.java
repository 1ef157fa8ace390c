// Stand-in for Vungle SDK 6.x repository vision detail query (renamed): view counts per entity, at most limit rows.
package ad.engine.report;

import com.vungle.warren.persistence.Repository;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ad.engine.model.Advertisement;
import ad.engine.vision.ViewCount;

public class AggregateQuery implements Callable<List<ViewCount>> {
    public final Repository repository;
    public final String entity;
    public final int limit;
    public final long since;

    public AggregateQuery(Repository repository, String entity, int limit, long since) {
        this.repository = repository;
        this.entity = entity;
        this.limit = limit;
        this.since = since;
    }

    @Override
    public List<ViewCount> call() {
        List<ViewCount> rows = new ArrayList<>();
        for (Advertisement ad : repository.ads.values()) {
            // Ignores entity and since and counts each viewed ad once, unlike the repository
            // query, which groups by entity over time.
            if (ad.adState == 3 && rows.size() < limit) {
                ViewCount row = new ViewCount();
                row.id = ad.id;
                row.viewCount = 1;
                rows.add(row);
            }
        }
        return rows;
    }
}

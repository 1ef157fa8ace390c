// Stand-in for Vungle SDK 6.x report store (renamed): the repository its queries run on.
package ad.engine.report;

import com.vungle.warren.persistence.Repository;

public class ReportQueries {
    public final Repository repository;

    public ReportQueries(Repository repository) {
        this.repository = repository;
    }
}

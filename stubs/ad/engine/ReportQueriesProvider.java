// Stand-in for Vungle SDK 6.x ServiceLocator builder (renamed): the report store over the repository.
package ad.engine;

import com.vungle.warren.persistence.Repository;

import ad.engine.report.ReportQueries;

public class ReportQueriesProvider extends DependencyContainer.Provider {
    public final DependencyContainer container;

    public ReportQueriesProvider(DependencyContainer container) {
        container.super();
        this.container = container;
    }

    @Override
    public Object create() {
        return new ReportQueries(container.resolve(Repository.class));
    }
}

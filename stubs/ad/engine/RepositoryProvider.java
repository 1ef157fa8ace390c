// Stand-in for Vungle SDK 6.x ServiceLocator builder (renamed): the repository.
package ad.engine;

import com.vungle.warren.persistence.Repository;

public class RepositoryProvider extends DependencyContainer.Provider {
    public final DependencyContainer container;

    public RepositoryProvider(DependencyContainer container) {
        container.super();
        this.container = container;
    }

    @Override
    public Object create() {
        return new Repository();
    }
}

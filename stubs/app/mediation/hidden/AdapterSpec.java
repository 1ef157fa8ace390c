// Stand-in for AppLovin MAX's adapter spec (renamed): the adapter class a network is served by.
package app.mediation.hidden;

public class AdapterSpec {
    private final String adapterClassName;

    public AdapterSpec(String adapterClassName) {
        this.adapterClassName = adapterClassName;
    }

    public String getAdapterClassName() {
        return adapterClassName;
    }
}

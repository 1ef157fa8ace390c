/*
 * Pairs a service name with a bound flag; both are final and set only by the constructor.
 */
package app.binding;

public final class ServiceInfo2 {
    public final String serviceName;

    public final boolean bound;

    public ServiceInfo2(String serviceName, boolean bound) {
        this.serviceName = serviceName;
        this.bound = bound;
    }
}

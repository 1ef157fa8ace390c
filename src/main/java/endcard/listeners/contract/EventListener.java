package endcard.listeners.contract;

/**
 * Properties vary by code: empty string, integer, string or JSON object.
 */
public interface EventListener {
    /**
     * Notification event
     * @param code Event number
     * @param properties Correlation parameters
     * */
    void onNotify(int code, Object properties);
}

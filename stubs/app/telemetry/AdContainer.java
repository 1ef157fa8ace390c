// Stand-in for InMobi SDK 9.0.4's container asset (renamed): the cache record of its media.
package app.telemetry;

public class AdContainer extends AdBase2 {
    public final Record record;

    public AdContainer(String id, String name, AdListener2 listener, String url) {
        super(id, name, "CONTAINER", listener);
        record = new Record(url);
    }

    public Record getRecord() {
        return record;
    }

    public static class Record {
        public final String url;

        public Record(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}

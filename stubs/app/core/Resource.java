// Stand-in for the Chartboost SDK's downloaded resource (renamed): an entry is a file's name and path.
package app.core;

public class Resource {
    public static class Entry {
        public final String name;
        public final String path;

        public Entry(String name, String path) {
            this.name = name;
            this.path = path;
        }
    }
}

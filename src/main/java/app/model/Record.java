package app.model;

/**
 * Stores information of a cache record.
 */
public class Record {

    /**
     * The file name
     */
    public String name;

    /**
     * The file size in bytes
     */
    public int size;

    /**
     * Last time of record used
     *
     */
    public long timestamp;

    /**
     * Constructor of Record
     */
    public Record(String name, int size, long timestamp) {
        // Values are stored as given, with no check on a null name or a negative size or
        // timestamp.
        this.name = name;
        this.size = size;
        this.timestamp = timestamp;
    }
}

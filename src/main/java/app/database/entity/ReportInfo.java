/*
 * Plain holder mirroring one pbinfo row, with one field per column.
 */
package app.database.entity;

/**
 * A report string kept for a package, with its uuid.
 */
public class ReportInfo {
    public String packageName;
    public String report;
    public String uuid;
}

/*
 * Plain holder for one exclude_info row; it has no field for the type column.
 */
package app.database.entity;

/**
 * A campaign id excluded for an ad unit, with the time it was excluded.
 */
public class ExcludeInfo {
    public String id;
    public long time;
    public String unitId;
}

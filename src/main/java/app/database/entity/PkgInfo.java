/*
 * Plain holder mirroring one pinfo row, with one field per column.
 */
package app.database.entity;

/**
 * An installed package as the SDK records it.
 */
public class PkgInfo {
    public String packageName;
    public int label;
    public long modifyTime;
    public String pkgSource;
}

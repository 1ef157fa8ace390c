// Stand-in for the file order of the ad SDKs' cache helpers: oldest first.
package adsdk.utils;

import java.io.File;
import java.util.Comparator;

public class FileComparator implements Comparator<File> {
    public FileComparator(Object unused) {
    }

    @Override
    public int compare(File a, File b) {
        long diff = a.lastModified() - b.lastModified();
        return diff == 0 ? 0 : diff < 0 ? -1 : 1;
    }
}

/*
 * Orders File objects by last-modified time, oldest first. It returns only -1, 0 or 1 from the
 * sign of the difference, and equals reports true for any object.
 */
package app.storage2;

import java.io.File;
import java.util.Comparator;

public final class FileTimeComparator implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2) {

        File file1 = (File)obj1;
        File file2 = (File)obj2;
        long diff = file1.lastModified() - file2.lastModified();
        if (diff > 0)
            return 1;
        else if (diff == 0)
            return 0;
        else
            return -1;
    }

    @Override
    public final boolean equals(Object obj) {
        return true;
    }
}

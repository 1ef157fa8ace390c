/*
 * Accepts every file except hidden plain files; hidden directories are still accepted.
 */
package app.storage2;

import java.io.File;
import java.io.FileFilter;

public final class NonHiddenFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        if (file.isHidden()) {
            if (file.isDirectory()) {
                return true;
            }
            return false;
        }
        return true;
    }
}

package app.download;

import app.utility.FileUtility;
import com.vungle.warren.persistence.CacheManager;

import java.io.File;
import java.util.LinkedHashSet;

public class CachePolicy {
    public final CacheManager cacheManager;
    public final String subdirectory;

    /**
     * A LinkedHashSet keeps insertion order, so the first entry is the one put or refreshed
     * longest ago.
     */
    public LinkedHashSet<File> entries = new LinkedHashSet();

    public CachePolicy(CacheManager cacheManager, String subDirectory) {
        this.cacheManager = cacheManager;
        this.subdirectory = subDirectory;
    }

    /**
     * Put a new successfully downloaded Asset into our Entries List.
     * If timeStamp is positive, an existing entry is moved to the end of the Entries List.
     *
     * @param value     File Asset as Value to be put in Entries List.
     * @param timeStamp positive to refresh the position of an existing entry
     */
    public void onPut(Object value, long timeStamp) {
        // Key is value for File type.
        File file = (File) value;

        // If file is already available then we refresh its position.
        if (timeStamp > 0) {
            // Removing and then re-adding moves the file to the end; a plain add of an existing
            // file keeps its old place.
            entries.remove(file);
        }

        // A value that is not a File throws ClassCastException first. A timeStamp of zero or less
        // leaves an existing entry where it is.
        entries.add(file);
    }

    /**
     * Save state of Entries List in JournalFile.
     */
    public void save() {
        File journalFile = getJournalFile();
        // Writes the whole set in its current order. Getting the journal file also creates its
        // directory if needed.
        FileUtility.saveToFile(journalFile, entries);
    }

    /**
     * Removes Asset from Entries List.
     *
     * @param value File Asset as Value to be removed from Entries List.
     */
    public void onRemove(Object value) {
        // Key is value for File type.
        File file = (File) value;
        // Removing a file that is not in the set does nothing.
        entries.remove(file);
    }

    /**
     * This function will return Journal File in which status of Entries List is stored.
     *
     * @return Cache Policy Journal File.
     */
    public final File getJournalFile() {
        // A plain file where the subdirectory should be is deleted, so that the directory can be
        // created.
        File file = new File(cacheManager.c(), subdirectory);
        if (file.exists() && !file.isDirectory()) {
            file.delete();
        }

        if (!file.exists()) {
            file.mkdirs();
        }

        // The journal lives inside subdirectory, so each subdirectory keeps its own journal.
        return new File(file, "cache_policy_journal");
    }
}

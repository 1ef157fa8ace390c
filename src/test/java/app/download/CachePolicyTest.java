/*
 * Checks that CachePolicy keeps its entries in insertion order, moves a re-put entry to the end
 * and drops a removed one. It also checks that save writes that same order to a journal file,
 * inside a folder named after the second constructor argument, as a serialized LinkedHashSet that
 * reads back unchanged.
 */
package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.vungle.warren.persistence.CacheManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CachePolicyTest {

    @Test
    public void refreshedEntriesMoveLastAndTheJournalKeepsTheOrder() throws Exception {
        CachePolicy policy = new CachePolicy(new CacheManager(RuntimeEnvironment.getApplication()), "clever_cache");
        File a = new File("a"), b = new File("b"), c = new File("c");
        policy.onPut(a, 0);
        policy.onPut(b, 0);
        policy.onPut(c, 0);
        // Re-putting moves an entry to the end. After a the order is b, c, a; after b it is c, a,
        // b; removing c leaves a, b, the order expected below.
        policy.onPut(a, 0);
        policy.onPut(b, System.currentTimeMillis());
        policy.onRemove(c);
        policy.save();

        File[] order = {a, b};
        assertArrayEquals(order, policy.entries.toArray());
        File journal = policy.getJournalFile();
        assertEquals("clever_cache", journal.getParentFile().getName());
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(journal))) {
            assertArrayEquals(order, ((LinkedHashSet<?>) in.readObject()).toArray());
        }
    }
}

/*
 * Installs a recording default handler, then initialises CrashReporter so its own handler wraps
 * it, and checks what that wrapper does with a crash: write it to crashFile and pass the same
 * throwable on. A second test drives the ANR watcher's file observer by hand, and a third sets
 * ExceptionHandler.filter to show that crashes whose stack lies in the sdk package are passed on
 * but not written. The order in setUp matters: the recorder must be installed before init so it is
 * the handler that gets wrapped.
 */
package app.crash.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.FileObserver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExceptionHandlerTest {
    private final List<Throwable> handedOn = new ArrayList<>();
    private Thread.UncaughtExceptionHandler saved;

    @Before
    public void setUp() {
        saved = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        // Both statics are cleared so each test starts with a new reporter and no filter.
        CrashReporter.instance = null;
        ExceptionHandler.filter = null;
        CrashReporter.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Restores the runner's handler so the wrapper does not outlive the test.
        Thread.setDefaultUncaughtExceptionHandler(saved);
        ExceptionHandler.filter = null;
    }

    @Test
    public void uncaughtExceptionIsWrittenToTheCrashFileAndHandedOn() throws Exception {
        RuntimeException crash = new IllegalStateException("boom-42");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        File file = CrashReporter.getInstance().crashFile;
        String log = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("boom-42"));
        assertEquals(1, handedOn.size());
        assertSame(crash, handedOn.get(0));
    }

    @Test
    public void anrWatchStartsAndReportsAFinishedTraceFile() throws Exception {
        com.ss.android.crash.log.c_2 anr = CrashMonitor.getInstance(RuntimeEnvironment.getApplication()).crashLogger;
        // Waits up to about a second for the start event 100:null before firing observer events,
        // so the asserted list has a known first entry.
        for (int i = 0; i < 100 && !anr.events.contains("100:null"); i++) Thread.sleep(10);

        anr.observer.onEvent(FileObserver.CLOSE_WRITE, "traces.txt");
        anr.observer.onEvent(FileObserver.CLOSE_WRITE, "other.txt");

        // Only the traces.txt event shows up, as 200 with its full path; the other.txt event adds
        // nothing.
        assertEquals("[100:null, 200:/data/anr/traces.txt]", anr.events.toString());
    }

    @Test
    public void withAFilterCrashesFromTheSdkPackageAreNotWrittenButStillHandedOn() {
        // An anonymous Filter that overrides nothing, so whatever its interface provides by
        // default decides which crashes are skipped.
        ExceptionHandler.filter = new ExceptionHandler.Filter() {
        };
        RuntimeException fromSdk = new RuntimeException("sdk");
        // A single frame in class app.sdk.Sdk places the crash in the sdk package.
        fromSdk.setStackTrace(new StackTraceElement[]{new StackTraceElement("app.sdk.Sdk", "run", "Sdk.java", 1)});
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), fromSdk);

        assertFalse(CrashReporter.getInstance().crashFile.exists());
        assertEquals(1, handedOn.size());
    }
}

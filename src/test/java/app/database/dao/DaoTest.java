/*
 * Exercises ExcludeDao, PkgInfoDao and ReportInfoDao on one database obtained from ContextHelper.
 * setUp clears all four singletons so the DAOs reopen on a fresh database with no rows from
 * another test. Each block saves rows, duplicates included, and checks how the DAO treats them:
 * duplicate excludes collapse, expired excludes are deleted, the top-labelled package comes first,
 * and a second report for the same package replaces the first.
 */
package app.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.database.entity.ExcludeInfo;
import app.database.entity.PkgInfo;
import app.database.entity.ReportInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoTest {

    private ContextHelper db;

    @Before
    public void setUp() {
        ContextHelper.instance = null;
        ExcludeDao.instance = null;
        PkgInfoDao.instance = null;
        ReportInfoDao.instance = null;
        db = ContextHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    private static ExcludeInfo exclude(String id, String unitId, long time) {
        ExcludeInfo info = new ExcludeInfo();
        info.id = id;
        info.unitId = unitId;
        info.time = time;
        return info;
    }

    private static PkgInfo pkg(String name, int label) {
        PkgInfo info = new PkgInfo();
        info.packageName = name;
        info.label = label;
        info.modifyTime = 5L;
        info.pkgSource = "gp";
        return info;
    }

    @Test
    public void daosStoreAndReadTheirRows() {
        ExcludeDao excludes = ExcludeDao.getInstance(db);
        excludes.save(exclude("c1", "u1", System.currentTimeMillis()));
        excludes.save(exclude("c1", "u1", System.currentTimeMillis()));
        excludes.save(exclude("c2", "u1", 0));
        // isExcluded matches on both unit and id; u2 has no rows at all.
        assertTrue(excludes.isExcluded("u1", "c1"));
        assertFalse(excludes.isExcluded("u2", "c1"));
        // c1 was saved twice yet is listed once, so a save with the same id and unit replaces the
        // row instead of adding one.
        assertEquals(Arrays.asList("c1", "c2"), excludes.queryIds("u1"));
        // c2 was saved with time 0, so it counts as expired and is removed, while c1, saved with
        // the current time, stays.
        excludes.deleteExpired("u1");
        assertEquals(Arrays.asList("c1"), excludes.queryIds("u1"));
        // A unit with no rows gives null, not an empty list.
        assertNull(excludes.queryIds("u2"));

        PkgInfoDao pkgs = PkgInfoDao.getInstance(db);
        for (PkgInfo info : Arrays.asList(pkg("a.b", 0), pkg("c.d", 3), pkg("e.f", 7))) {
            pkgs.save(info);
        }
        // Saving c.d again with label 9 updates the existing row, so the count stays 3 and c.d
        // becomes the top entry with label 9.
        pkgs.save(pkg("c.d", 9));
        assertEquals(3, pkgs.queryAll().size());
        List<PkgInfo> top = pkgs.queryTopLabeled(1);
        assertEquals("c.d", top.get(0).packageName);
        assertEquals(9, top.get(0).label);

        ReportInfoDao reports = ReportInfoDao.getInstance(db);
        ReportInfo report = new ReportInfo();
        report.packageName = "a.b";
        report.report = "r1";
        reports.save(report, "uuid-1");
        report.report = "r2";
        // The same object is saved again with a new report and uuid; the package is unchanged, so
        // the row is replaced and the single row left holds r2 and uuid-2.
        reports.save(report, "uuid-2");
        List<ReportInfo> all = reports.queryAll();
        assertEquals(1, all.size());
        assertEquals("r2", all.get(0).report);
        assertEquals("uuid-2", all.get(0).uuid);
        reports.deleteByPackageName("a.b");
        // With the only package deleted, queryAll returns null rather than an empty list.
        assertNull(reports.queryAll());
    }
}

/*
 * Debug screen that shows whether the display has a notch and how tall it is in pixels. Detection
 * tries the NotchUtils checks, a vendor system feature, a fixed-notch check and finally the
 * platform DisplayCutout, and stops at the first one that is positive. The height starts as the
 * status bar height. On API 28 and later, a cutout's safe insets replace it; otherwise several
 * vendor-specific measurements are combined.
 */
package com.velsavan.core.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.DisplayCutout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.consent.ui.LayoutIds;
import app.consent.ui.ViewIds;
import e.p.a.NotchUtils;
import e.p.a.ScreenInfo;

import java.lang.reflect.Method;

public class ZenCoreNotchActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_zen_core_notch);

        TextView tv = (TextView)findViewById(ViewIds.nortch_has);
        StringBuilder sb = new StringBuilder("");
        boolean hasNotch = NotchUtils.hasNotchDimen(this) || NotchUtils.hasHuaweiNotch((Context)this);
        if (!hasNotch) {
            boolean hasOppoNotch = false;
            try {
                // Any exception is treated as "feature absent".
                hasOppoNotch = getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
            } catch (Exception e) {
            }
            // oppo
            hasNotch = hasOppoNotch;

            if (!hasNotch) {
                hasNotch = NotchUtils.hasFixedNotch(this);
            }

            if (!hasNotch) {
                DisplayCutout displayCutout = NotchUtils.getDisplayCutout(this);
                if (displayCutout != null) {
                    hasNotch = true;
                }
            }
        }
        // Shown as "true" or "false".
        tv.setText(sb.append("" + hasNotch).toString());

        tv = (TextView)findViewById(ViewIds.nortch_height);
        sb = new StringBuilder("");
        int height = new ScreenInfo(this).statusBarHeight;

        DisplayCutout displayCutout = NotchUtils.getDisplayCutout(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && displayCutout != null) {
            int orientation = getResources().getConfiguration().orientation;
            // In portrait the notch sits at the top. In landscape it sits on one side, so the
            // non-zero side inset is taken: if the left inset is 0, the right one is used, and it
            // may also be 0.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                height = displayCutout.getSafeInsetTop();
            } else {
                if (displayCutout.getSafeInsetLeft() == 0) {
                    height = displayCutout.getSafeInsetRight();
                } else {
                    height = displayCutout.getSafeInsetLeft();
                }
            }
        } else {
            int brokenHeight = 0;
            if (NotchUtils.hasNotchDimen(this)) {
                // The system dimension is looked up by name. An id of 0 means it does not exist,
                // and brokenHeight stays 0.
                int id = getResources().getIdentifier("notch_height", "dimen", "android");
                if (id > 0) {
                    brokenHeight = getResources().getDimensionPixelSize(id);
                }
            }

            // huawei
            if (NotchUtils.hasHuaweiNotch((Context)this)) {
                // The default {0, 0} means a failed reflective call gives a height of 0. The
                // second element of the returned pair is read as the height.
                int[] result = new int[]{0, 0};
                try {
                    ClassLoader cl = ZenCoreNotchActivity.this.getClassLoader();
                    // The class is loaded by reflection, so this code neither compiles against it
                    // nor fails on devices that lack it.
                    Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                    Method get = HwNotchSizeUtil.getMethod("getNotchSize");
                    result = (int[]) get.invoke(HwNotchSizeUtil);
                } catch (Exception e) {
                }

                brokenHeight = result[1];
            }

            if (NotchUtils.hasFixedNotch(this)) {
                // 32dp is converted to pixels (96 px at density 3) and then raised to at least the
                // status bar height.
                brokenHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
                brokenHeight = brokenHeight < height ? height : brokenHeight;
            }

            // oppo
            boolean oppoMaybeHasNotch = false;
            try {
                oppoMaybeHasNotch = getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
            } catch (Exception e) {
            }
            // If the vendor feature is present, the status bar height is kept with a floor of 80
            // px and brokenHeight is ignored. For example, 63 becomes 80 and 90 stays 90.
            // Otherwise brokenHeight replaces the status bar height entirely, giving 0 when none
            // of the checks above matched.
            if (oppoMaybeHasNotch) {
                if (80 >= height) {
                    height = 80;
                }
            } else {
                height = brokenHeight;
            }
        }

        tv.setText(sb.append(height).toString());
    }
}

/*
 * Turns a raw battery level into a percentage. Some device models and Motorola phones get their
 * own correction first, then any value above 100 is clamped or divided down. readFileText supplies
 * the sysfs text that the Motorola path parses. It strips line breaks and returns "0" when it
 * reads nothing.
 */
package app.storage2;

import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class BatteryLevels {

    public static int normalizeLevel(int level, int scale) {
        int finalLevel = level;
        String model = android.os.Build.MODEL;

        // On these three models only a reading above 100 is divided by ten, so 950 becomes 95.
        if (model.equalsIgnoreCase("SCH-i909") || model.equalsIgnoreCase("SCH-I535")
                || model.equalsIgnoreCase("SCH-W899")) {
            if (level > 100) {
                finalLevel = level / 10;
            }
        } else if (model.trim().toUpperCase().contains("XT702") || model.trim().toUpperCase().contains("XT907")
                || model.trim().toUpperCase().contains("XT1058") || model.trim().toUpperCase().contains("XT1080")) {
            // No model-specific correction for these devices.
        } else if (android.os.Build.MANUFACTURER.equalsIgnoreCase("motorola")) {
            File battInfo = new File("/sys/class/power_supply/battery/charge_counter");
            int batteryLevel = 0;

            // readFileText returns "0" for an empty or unreadable file, so parseInt gives 0 then.
            // Non-numeric text throws NumberFormatException, which is not caught here.
            if (battInfo.exists()) {
                String batteryString = readFileText(new File("/sys/class/power_supply/battery/charge_counter"));
                int motorolaPercent = Integer.parseInt(batteryString);
                batteryLevel = motorolaPercent;
            }

            if (batteryLevel <= 0) {
                battInfo = new File("/sys/class/power_supply/battery/capacity");
                if (battInfo.exists()) {
                    String batteryString = readFileText(new File("/sys/class/power_supply/battery/capacity"));
                    int motorolaPercent = Integer.parseInt(batteryString);
                }
            }

            // The sysfs value replaces the broadcast level only when it lies in 1..100 and the
            // level is a multiple of ten. For example, level 50 with a counter of 47 gives 47.
            if (batteryLevel <= 100 && batteryLevel > 0 && level % 10 == 0) {
                finalLevel = batteryLevel;
            }
        }

        // With a nonzero scale, 101..109 becomes 100. Otherwise the value is divided by ten until
        // it is at most 100: 250 gives 25, and 1050 gives 105 and then 10.
        if (finalLevel > 100) {
            if (scale != 0 && finalLevel < 110) {
                finalLevel = 100;
            } else {
                do {
                    finalLevel /= 10;
                } while (finalLevel > 100);
            }
        }
        return finalLevel;
    }

    /**
     * Reads the whole file as chars with the default charset and drops every \n and \r, so
     * multi-line content is joined. A missing file throws FileNotFoundException, which is an
     * IOException and is swallowed. Any empty result becomes "0" so that integer parsing yields 0.
     */
    public static String readFileText(File file) {
        StringBuilder text = new StringBuilder();
        char[] buf = new char[1024];
        FileInputStream fstream = null;

        try {
            fstream = new FileInputStream(file);
            InputStreamReader inputStreamReader = new InputStreamReader(fstream);

            int bytesRead;
            while ((bytesRead = inputStreamReader.read(buf)) >= 0) {
                for (int i = 0; i < bytesRead; i++) {
                    if (buf[i] != '\n' && buf[i] != '\r')
                        text.append(buf[i]);
                }
            }
        } catch (IOException e) {
        } finally {
            // Closing the underlying stream in finally releases the file even when reading fails
            // partway.
            if (fstream != null) {
                try {
                    fstream.close();
                } catch (IOException e) {
                }
            }
        }

        String str = text.toString();
        if (TextUtils.isEmpty(str)) {
            return "0";
        }
        return str;
    }

    public static synchronized void setPaused(boolean paused) {
    }

    public static synchronized void setSyncInterval(int minutes) {
    }
}

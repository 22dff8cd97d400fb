/*
 * Formats byte counts as short text for the detail screen.
 */
package it.fenbezo.managers;

import java.util.Locale;

public class FileManager {

    private static final String[] UNITS = {"KB", "MB", "GB"};

    /**
     * The size in bytes as text, in 1024 steps: 512 gives "512 B", 1536 gives "1.5 KB".
     */
    public static String getFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        double value = size / 1024.0;
        int unit = 0;
        // Divides while the value is 1024 or more, stopping at GB. For example, 1048576 is first
        // 1024 KB and then prints "1.0 MB", while 2^40 stays at "1024.0 GB". Locale.US keeps the
        // dot as the decimal separator.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value = value / 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, UNITS[unit]);
    }
}

package t6;

import android.content.Context;

import java.io.File;

import app.savedstate.LazyProvider;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/** The battery's design capacity and what the kernel's power_supply folder tells of it. */
public final class BatteryInfoReader {
    private BatteryInfoReader() {}

    /** In mAh, -1 when unknown; the same lookup as the Other tab's battery list. */
    public static double readCapacity(Context context) {
        return ((Number) new LazyProvider(19, context).invoke()).doubleValue();
    }

    /** The power_supply folder of type Battery, or null. */
    public static File findBatteryDir() {
        File[] supplies = new File("/sys/class/power_supply").listFiles();
        if (supplies == null) {
            return null;
        }
        for (File supply : supplies) {
            if ("Battery".equals(readString(supply, "type"))) {
                return supply;
            }
        }
        return null;
    }

    public static Long readLong(File dir, String name) {
        String text = readString(dir, name);
        try {
            return text == null ? null : Long.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The trimmed content of the file, or null when it is missing, unreadable or empty. */
    public static String readString(File dir, String name) {
        try {
            String text = FilesKt.readText(new File(dir, name), Charsets.UTF_8).trim();
            return text.isEmpty() ? null : text;
        } catch (Exception e) {
            return null;
        }
    }
}

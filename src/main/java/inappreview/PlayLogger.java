/*
 * Writes info-level log lines under a fixed tag, formatting messages with the US locale so that
 * numbers appear the same on every device.
 */
package inappreview;

import android.util.Log;

import java.util.Locale;

public final class PlayLogger {

    public final String tag;

    public PlayLogger(String tag, int flags) {
        this.tag = tag;
    }

    public void a(String format, Object... args) {
        Log.i(tag, String.format(Locale.US, format, args));
    }
}

// Stand-in for the video player library's NiceUtil: time formatting.
package com.library.player;

import java.util.Locale;

public class NiceUtil {

    /** Milliseconds as "mm:ss", or "HH:mm:ss" from one hour on; negative or zero gives "00:00". */
    public static String formatTime(long milliseconds) {
        if (milliseconds <= 0 || milliseconds >= 24L * 60 * 60 * 1000) {
            return "00:00";
        }
        long totalSeconds = milliseconds / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}

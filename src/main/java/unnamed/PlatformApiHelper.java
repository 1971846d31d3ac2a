/*
 * Static one-line wrappers around Android platform calls. One reads the top-right rounded corner
 * from window insets; the other sets an audio underrun count on a playback-metrics builder.
 */
package unnamed;

import android.media.metrics.PlaybackMetrics;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class PlatformApiHelper {
    /**
     * Android's getRoundedCorner returns null when the display has no rounded corner at that
     * position.
     */
    public static RoundedCorner getTopRightCorner(WindowInsets topInsets) {
        return topInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }

    public static void applyUnderrunCount(PlaybackMetrics.Builder builder, int underrunCount) {
        builder.setAudioUnderrunCount(underrunCount);
    }
}

package unnamed;

import android.media.metrics.PlaybackMetrics;

public abstract class PlaybackMetricsHelper {
    /**
     * Passes the stream type straight to the platform builder. prepare and release do nothing.
     */
    public static void applyStreamType(PlaybackMetrics.Builder builder, int i) {
        builder.setStreamType(i);
    }

    public static void prepare() {
    }

    public static void release() {
    }

    public static void setFramesPlayed(PlaybackMetrics.Builder builder, int i) {
        // The builder of this API level takes the int frame count as it is.
        builder.setVideoFramesPlayed(i);
    }
}

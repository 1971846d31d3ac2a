package unnamed;

import android.media.metrics.PlaybackMetrics;

public abstract class PlaybackMetricsHelper {
    /**
     * Passes the stream type straight to the platform builder. prepare and release do nothing.
     */
    public static void applyStreamType(PlaybackMetrics.Builder builder, int streamType) {
        builder.setStreamType(streamType);
    }

    public static void prepare() {
    }

    public static void release() {
    }

    public static void setFramesPlayed(PlaybackMetrics.Builder builder, int framesPlayed) {
        // The builder of this API level takes the int frame count as it is.
        builder.setVideoFramesPlayed(framesPlayed);
    }
}

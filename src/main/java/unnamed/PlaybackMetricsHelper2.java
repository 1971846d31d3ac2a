package unnamed;

import android.media.metrics.PlaybackMetrics;

public abstract class PlaybackMetricsHelper2 {
    public static void setFramesPlayed(PlaybackMetrics.Builder builder, int i) {
        // The int frame count is widened to the long the builder takes.
        builder.setVideoFramesPlayed((long) i);
    }
}

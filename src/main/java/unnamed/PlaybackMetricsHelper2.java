package unnamed;

import android.media.metrics.PlaybackMetrics;

public abstract class PlaybackMetricsHelper2 {
    public static void setFramesPlayed(PlaybackMetrics.Builder builder, int i) {
        // The builder of this API level takes the int frame count as it is.
        builder.setVideoFramesPlayed(i);
    }
}

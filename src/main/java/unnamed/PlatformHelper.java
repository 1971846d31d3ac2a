/*
 * Static wrappers for single platform calls: mapping the contentInsetLeft inspector property,
 * setting capture policy 1 on an audio attributes builder, and turning off offloaded playback. All
 * three APIs exist only from Android API level 29, so callers must check the SDK version first.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.view.inspector.PropertyMapper;

public abstract class PlatformHelper {
    public static int mapContentInsetLeft(PropertyMapper mapper, int index) {
        return mapper.mapInt("contentInsetLeft", index);
    }

    public static void disableCapture(AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(1);
    }

    public static void disableOffload(AudioTrack.Builder builder) {
        builder.setOffloadedPlayback(false);
    }
}

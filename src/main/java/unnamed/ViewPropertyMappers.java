/*
 * Static wrappers around platform calls. Most of them register a named view attribute with an
 * inspector PropertyMapper and return the int id it assigns. The others set transition visibility,
 * save styleable attribute data, set gesture insets, or turn on TLS session tickets.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.view.inspector.PropertyMapper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import javax.net.ssl.SSLSocket;

public abstract class ViewPropertyMappers {
    public static int mapBaselineAligned(PropertyMapper mapper) {
        // Uses the fixed platform attribute id rather than one supplied by the caller.
        return mapper.mapBoolean("baselineAligned", android.R.attr.baselineAligned);
    }

    /**
     * Registered with mapObject because the tint mode is an object value rather than a primitive.
     */
    public static int mapTrackTintMode(PropertyMapper mapper, int id) {
        return mapper.mapObject("trackTintMode", id);
    }

    public static int mapMaxWidth(PropertyMapper mapper) {
        return mapper.mapInt("maxWidth", android.R.attr.maxWidth);
    }

    public static int mapNavigationIcon(PropertyMapper mapper, int id) {
        return mapper.mapObject("navigationIcon", id);
    }

    public static int mapThumbTextPadding(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapInt("thumbTextPadding", attributeId);
    }

    /**
     * Takes the visibility first and the view second.
     */
    public static void applyTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }

    /**
     * The name registered is contentInsetStartWithNavigation, not the shorter name in the method.
     */
    public static int mapContentInsetStart(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapInt("contentInsetStartWithNavigation", attributeId);
    }

    public static int mapIconPadding(PropertyMapper mapper, int attributeId) {
        return mapper.mapInt("iconPadding", attributeId);
    }

    public static void saveStyleableData(CoordinatorLayout coordinatorLayout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr) {
        // The trailing 0 is the default style resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, 0);
    }

    public static int mapTrackTint(PropertyMapper mapper, int attributeId) {
        return mapper.mapObject("trackTint", attributeId);
    }

    public static int mapImeOptions(PropertyMapper mapper) {
        // Like mapBaselineAligned and mapMaxWidth, this one uses a fixed attribute id instead of a
        // parameter.
        return mapper.mapInt("imeOptions", android.R.attr.imeOptions);
    }

    public static int mapNavigationContentDescription(PropertyMapper mapper, int attributeId) {
        return mapper.mapObject("navigationContentDescription", attributeId);
    }

    public static void setGestureInsets(WindowInsets.Builder builder, Insets insets) {
        // Changes the builder in place and returns nothing, so the caller keeps using its own
        // builder.
        builder.setSystemGestureInsets(insets);
    }

    public static int mapSwitchPadding(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapInt("switchPadding", attributeId);
    }

    public static int mapDividerPadding(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapInt("dividerPadding", attributeId);
    }

    public static int mapTitleMarginStart(PropertyMapper propertyMapper, int attributeId) {
        return propertyMapper.mapInt("titleMarginStart", attributeId);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        // Only enables session tickets and never disables them.
        SSLSockets.setUseSessionTickets(socket, true);
    }
}

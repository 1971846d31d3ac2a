/*
 * Describes a collage divider line: point and touch hit tests, its direction, links to
 * neighbouring lines on each side, its geometry (size, position, centre, anchor, rotation, slope)
 * and a reset.
 */
package unnamed;

import android.graphics.PointF;

import com.sandstorm.diary.piceditor.features.collage.Line;

public interface CollageLine {

    boolean containsPoint(float x, float y);

    Line.Direction getDirection();

    void clearLinks();

    /**
     * Only the left and right links have setters here; top and bottom can be read through this
     * interface but not set.
     */
    void setLeft(CollageLine line);

    void setRight(CollageLine line);

    CollageLine getLeft();

    CollageLine getRight();

    CollageLine getTop();

    CollageLine getBottom();

    float getWidth();

    float getHeight();

    float getX();

    float getY();

    PointF getCenter();

    PointF getAnchor();

    void reset();

    float getRotation();

    boolean isInside(float touch);

    float getSlope();
}

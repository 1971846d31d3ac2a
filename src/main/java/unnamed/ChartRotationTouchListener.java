/*
 * Turns drags on a rotating chart into rotation and, when drag deceleration is on, into a signed
 * fling velocity. onTouch offers each event to the gesture detector first and rotates only on
 * events the detector leaves unconsumed. Touch-down records the start point and the angle offset,
 * a move past the slop switches to rotating mode, and lift derives a velocity from the timed angle
 * samples that addSample keeps. Single taps toggle value highlighting.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

public final class ChartRotationTouchListener extends GestureTouchListener {
    /**
     * Touch-down position; move events measure the slop distance from it.
     */
    public PooledPoint touchStartPoint;
    /**
     * Finger angle minus the chart's raw rotation at touch-down. With the finger at 100° over a
     * chart at 30° this is 70. Dragging to 130° then sets rotation to 60, so the chart does not
     * jump under the finger.
     */
    public float startAngle;
    /**
     * Timed angle samples, oldest first, used only for the fling velocity; cleared on each
     * touch-down.
     */
    public ArrayList velocitySamples;
    public long decelerationLastTime;
    /**
     * Signed fling speed in degrees per second from the last lift; reset to zero on touch-down.
     */
    public float decelerationAngularVelocity;

    public ChartRotationTouchListener(ChartView chart) {
        super(chart);
    }

    // Records the current touch angle; samples older than a second are dropped while more than two remain.
    public final void addSample(float f, float f2) {
        RotatingChartView rotatingChart = (RotatingChartView) this.chart;
        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        ArrayList arrayList = this.velocitySamples;
        TimedSample timedSample = new TimedSample();
        timedSample.time = currentAnimationTimeMillis;
        timedSample.angle = rotatingChart.getAngleForPoint(f, f2);
        arrayList.add(timedSample);
        int size = arrayList.size();
        while (true) {
            // With now at 1600 ms and samples at 0, 500 and 1600, the oldest is 1600 ms old and is
            // removed. The loop then stops with two samples left, even if they are stale.
            int i = size - 2;
            if (i > 0) {
                if (currentAnimationTimeMillis - ((TimedSample) arrayList.get(0)).time > 1000) {
                    arrayList.remove(0);
                    size--;
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        ((RotatingChartView) this.chart).getOnChartGestureListener();
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        ChartView chart = this.chart;
        ChartView rotatingChart = (RotatingChartView) chart;
        rotatingChart.getOnChartGestureListener();
        if (!rotatingChart.highlightPerTapEnabled) {
            return false;
        }
        Highlight highlight = rotatingChart.findHighlight(motionEvent.getX(), motionEvent.getY());
        // Tapping a new value highlights it, while tapping empty space or the value already
        // highlighted clears the highlight, so repeated taps on one value toggle it.
        if (highlight != null && !highlight.equalTo(this.lastHighlighted)) {
            chart.highlightValue(highlight);
            this.lastHighlighted = highlight;
        } else {
            chart.highlightValue(null);
            this.lastHighlighted = null;
        }
        return true;
    }

    @Override // unnamed.GestureTouchListener, android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ArrayList arrayList = this.velocitySamples;
        PooledPoint pooledPoint = this.touchStartPoint;
        // Events the gesture detector consumes skip rotation, and true is returned in every case
        // so the view keeps getting the rest of the gesture.
        if (!this.gestureDetector.onTouchEvent(motionEvent)) {
            ChartView chart = this.chart;
            RotatingChartView rotatingChart = (RotatingChartView) chart;
            if (rotatingChart.rotationEnabled) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action != 1) {
                        if (action == 2) {
                            if (rotatingChart.dragDecelerationEnabled) {
                                addSample(x, y);
                            }
                            // Rotation starts once the finger has moved more than 8dp from the touch-down point.
                            if (this.touchMode == 0) {
                                float dx = x - pooledPoint.x;
                                float dy = y - pooledPoint.y;
                                if (((float) Math.sqrt((dy * dy) + (dx * dx))) > DisplayUtils.convertDpToPixel(8.0f)) {
                                    // Mode 6 marks an active rotation, and the parent is told not
                                    // to intercept so an enclosing scroller cannot take over the
                                    // drag.
                                    this.touchMode = 6;
                                    ViewParent parent = rotatingChart.getParent();
                                    if (parent != null) {
                                        parent.requestDisallowInterceptTouchEvent(true);
                                    }
                                    chart.getOnChartGestureListener();
                                    // The move that crosses the slop only switches the mode;
                                    // rotation follows from the next move.
                                    return true;
                                }
                            }
                            if (this.touchMode == 6) {
                                rotatingChart.setRotationAngle(rotatingChart.getAngleForPoint(x, y) - this.startAngle);
                                rotatingChart.invalidate();
                            }
                            chart.getOnChartGestureListener();
                        }
                    } else {
                        if (rotatingChart.dragDecelerationEnabled) {
                            float f2 = 0.0f;
                            this.decelerationAngularVelocity = 0.0f;
                            addSample(x, y);
                            if (!arrayList.isEmpty()) {
                                TimedSample firstSample = (TimedSample) arrayList.get(0);
                                TimedSample lastSample = (TimedSample) StoneSerializerUtils.getFromEnd(1, arrayList);
                                // Closest sample to the last one with a different angle, to find the direction
                                TimedSample beforeLastSample = firstSample;
                                // The scan starts at the last sample itself, whose angle always
                                // matches, and if every angle matches it ends on the first sample.
                                for (int size = arrayList.size() - 1; size >= 0; size--) {
                                    beforeLastSample = (TimedSample) arrayList.get(size);
                                    if (beforeLastSample.angle != lastSample.angle) {
                                        break;
                                    }
                                }
                                // Seconds spanned by the whole sample window; if all samples share
                                // a timestamp, 0.1 s is used so the division below never divides
                                // by zero.
                                float f3 = ((float) (lastSample.time - firstSample.time)) / 1000.0f;
                                if (f3 == 0.0f) {
                                    f3 = 0.1f;
                                }
                                // Positive means increasing angle. A gap over 270° between the
                                // last two distinct angles is read as crossing the 0/360 seam.
                                // From 350° to 5°, 5 >= 350 is false, but the 345° gap flips the
                                // direction to increasing.
                                boolean z = lastSample.angle >= beforeLastSample.angle;
                                if (Math.abs(lastSample.angle - beforeLastSample.angle) > 270.0f) {
                                    z = !z;
                                }
                                float f4 = lastSample.angle;
                                float f5 = firstSample.angle;
                                // Unwraps the seam for the speed span and changes the stored
                                // samples themselves. A first angle of 350° and a last of 10° give
                                // 350 - 10 = 340 > 180, so the last becomes 370 and the span is
                                // 20°.
                                if (f4 - f5 > 180.0f) {
                                    firstSample.angle = (float) (f5 + 360.0d);
                                } else if (f5 - f4 > 180.0f) {
                                    lastSample.angle = (float) (f4 + 360.0d);
                                }
                                // For example 20° over 0.25 s gives 80°/s, which is negated if the
                                // direction check found a decrease.
                                f2 = Math.abs((lastSample.angle - firstSample.angle) / f3);
                                if (!z) {
                                    f2 = -f2;
                                }
                            }
                            this.decelerationAngularVelocity = f2;
                            // Only a non-zero velocity stamps its start time and schedules a
                            // redraw on the next animation frame.
                            if (f2 != 0.0f) {
                                this.decelerationLastTime = AnimationUtils.currentAnimationTimeMillis();
                                DisplayMetrics displayMetrics = DisplayUtils.displayMetrics;
                                chart.postInvalidateOnAnimation();
                            }
                        }
                        // Lift always clears the intercept block and returns to mode 0, whether or
                        // not a fling was computed.
                        ViewParent parent2 = rotatingChart.getParent();
                        if (parent2 != null) {
                            parent2.requestDisallowInterceptTouchEvent(false);
                        }
                        this.touchMode = 0;
                        chart.getOnChartGestureListener();
                    }
                } else {
                    chart.getOnChartGestureListener();
                    this.decelerationAngularVelocity = 0.0f;
                    arrayList.clear();
                    if (rotatingChart.dragDecelerationEnabled) {
                        addSample(x, y);
                    }
                    this.startAngle = rotatingChart.getAngleForPoint(x, y) - rotatingChart.getRawRotationAngle();
                    pooledPoint.x = x;
                    pooledPoint.y = y;
                }
            }
        }
        return true;
    }
}

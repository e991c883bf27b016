/*
 * Keeps a baseline taken whenever a finger goes down or up, and applies each move relative to it.
 * begin records which finger ids are followed (secondId -1 means only one) and stores the starting
 * position, distance, angle, scale and rotation. The ACTION_MOVE branch then reads those fields. A
 * drag adds each step's delta to the translation. A two-finger gesture instead sets absolute scale
 * and rotation from the values stored at the start. Lifting or adding a finger restarts the
 * baseline, so the view never jumps.
 */
package com.belbetec.shakira.selfiewithshakira.wallpapers.photoeditor.collageviews;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves, scales and rotates the view it is set on. One finger drags it; with two fingers down it
 * scales by the ratio of their distance to the distance they started at, and rotates by the
 * change in the angle of the line between them. Works from raw screen coordinates, which do not
 * change when the view moves or turns under the fingers.
 */
public class MultiTouchListener implements View.OnTouchListener {

    /**
     * Id, not index, of the followed finger. Indexes can shift when other fingers lift, so each
     * move looks it up again with findPointerIndex.
     */
    private int firstId;
    private int secondId = -1;
    private float lastRawX;
    private float lastRawY;
    private float startDistance;
    private float startAngle;
    private float startScale;
    private float startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            // Every new finger restarts the gesture. Only the first two fingers by index are
            // followed, and a third is ignored.
            case MotionEvent.ACTION_POINTER_DOWN:
                begin(view, event, -1);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // A POINTER_UP event still contains the lifting finger, so its index is passed in
                // and skipped. The remaining finger becomes the new drag baseline.
                begin(view, event, event.getActionIndex());
                break;
            case MotionEvent.ACTION_MOVE:
                int first = event.findPointerIndex(firstId);
                if (secondId < 0) {
                    // Adds only the step since the last event. For example, raw x going 100, 120,
                    // 130 adds 20 and then 10, which gives a translation of 30.
                    view.setTranslationX(view.getTranslationX() + event.getRawX(first) - lastRawX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY(first) - lastRawY);
                    lastRawX = event.getRawX(first);
                    lastRawY = event.getRawY(first);
                } else {
                    int second = event.findPointerIndex(secondId);
                    // Absolute rather than incremental. For example, with fingers first 100 apart
                    // at scale 1 and now 200 apart, the scale is 1 × 200 / 100 = 2.
                    float scale = startScale * distance(event, first, second) / startDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    // For example, if the line between the fingers turns from 0° to 90°, the
                    // rotation becomes the starting rotation plus 90.
                    view.setRotation(startRotation + angle(event, first, second) - startAngle);
                }
                break;
            // UP and CANCEL change nothing. The next DOWN resets every field through begin.
            default:
                break;
        }
        // Returning true claims the DOWN event, which keeps MOVE and later events coming to this
        // listener.
        return true;
    }

    /**
     * Starts a drag or a two-finger gesture from the fingers that stay down, leaving out the one
     * at liftedIndex (-1 for none), so that the view does not jump when the fingers change.
     */
    private void begin(View view, MotionEvent event, int liftedIndex) {
        int first = -1;
        int second = -1;
        // Stops as soon as two fingers are found. At POINTER_UP at least two fingers are present,
        // so first is always set.
        for (int i = 0; i < event.getPointerCount() && second < 0; i++) {
            if (i == liftedIndex) {
                continue;
            }
            if (first < 0) {
                first = i;
            } else {
                second = i;
            }
        }
        firstId = event.getPointerId(first);
        lastRawX = event.getRawX(first);
        lastRawY = event.getRawY(first);
        secondId = -1;
        if (second >= 0) {
            secondId = event.getPointerId(second);
            startDistance = distance(event, first, second);
            startAngle = angle(event, first, second);
            startScale = view.getScaleX();
            startRotation = view.getRotation();
        }
    }

    private static float distance(MotionEvent event, int first, int second) {
        return (float) Math.hypot(event.getRawX(second) - event.getRawX(first),
                event.getRawY(second) - event.getRawY(first));
    }

    /**
     * The angle is in degrees, to match View.setRotation, and ranges from -180 to 180.
     */
    private static float angle(MotionEvent event, int first, int second) {
        return (float) Math.toDegrees(Math.atan2(event.getRawY(second) - event.getRawY(first),
                event.getRawX(second) - event.getRawX(first)));
    }
}

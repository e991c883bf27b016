/*
 * Sends hand-built MotionEvents straight to the overlay that an item click places in the editor.
 * The assertions check the translation, scale and rotation produced by MultiTouchListener's drag
 * and two-finger paths. Raw coordinates equal the given x and y, so the expected values can be
 * worked out by hand.
 */
package com.belbetec.shakira.selfiewithshakira.wallpapers.photoeditor.collageviews;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.belbetec.shakira.selfiewithshakira.wallpapers.photoeditor.AppStart;
import com.belbetec.shakira.selfiewithshakira.wallpapers.photoeditor.Men_Suit_Activity;
import com.belbetec.shakira.selfiewithshakira.wallpapers.photoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MultiTouchListenerTest {

    /**
     * Scale and rotation come from float trigonometry, so results are compared within a hundredth.
     */
    private static final float TOLERANCE = 0.01f;

    private View overlay;

    @Before
    public void placeOverlay() throws Exception {
        // The tests expect the overlay, once the item is clicked, to move, scale and rotate under
        // these touches.
        Men_Suit_Activity activity = AppStart.openEditor(Color.GRAY);
        activity.findViewById(R.id.suit_dress_2).performClick();
        overlay = activity.findViewById(R.id.setimagemalitry);
    }

    /**
     * Sends an event with the given action and fingers, each as x, y in screen coordinates; the
     * fingers' ids count up from firstId.
     */
    private void touch(int action, int firstId, float... xy) {
        // Each finger uses two values, so four values make two fingers, with ids firstId and
        // firstId + 1.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = firstId + i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Sent straight to the overlay with no parent offset, so getRawX and getRawY return these
        // same coordinates.
        MotionEvent event = MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        overlay.dispatchTouchEvent(event);
        event.recycle();
    }

    private static int pointer(int action, int index) {
        // Puts the finger index into the action. For example, POINTER_DOWN (5) with index 1 gives
        // 5 | (1 << 8) = 261.
        return action | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }

    @Test
    public void oneFingerDragsTwoFingersScaleAndRotate() {
        touch(MotionEvent.ACTION_DOWN, 0, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 0, 120, 90);
        touch(MotionEvent.ACTION_MOVE, 0, 130, 80);
        // (100,100) to (120,90) to (130,80) adds up to +30 on x and -20 on y.
        assertEquals(30, overlay.getTranslationX(), TOLERANCE);
        assertEquals(-20, overlay.getTranslationY(), TOLERANCE);

        // Fingers at (130,80) and (230,80) form a baseline 100 long at 0°.
        touch(pointer(MotionEvent.ACTION_POINTER_DOWN, 1), 0, 130, 80, 230, 80);
        touch(MotionEvent.ACTION_MOVE, 0, 130, 80, 130, 280);
        assertEquals(2, overlay.getScaleX(), TOLERANCE);
        assertEquals(2, overlay.getScaleY(), TOLERANCE);
        assertEquals(90, overlay.getRotation(), TOLERANCE);
        // Two-finger moves do not touch the translation, so it stays at 30.
        assertEquals(30, overlay.getTranslationX(), TOLERANCE);
    }

    @Test
    public void liftingAFingerGoesBackToDraggingWithTheOtherWithoutAJump() {
        touch(MotionEvent.ACTION_DOWN, 0, 100, 100);
        touch(pointer(MotionEvent.ACTION_POINTER_DOWN, 1), 0, 100, 100, 200, 100);
        // Index 0 lifts. The listener then follows id 1 from (200,100), so the next move counts
        // only from there.
        touch(pointer(MotionEvent.ACTION_POINTER_UP, 0), 0, 100, 100, 200, 100);
        touch(MotionEvent.ACTION_MOVE, 1, 210, 105);
        // (200,100) to (210,105) moves the view by 10 and 5. A baseline taken from the other
        // finger would have jumped it by 110.
        assertEquals(10, overlay.getTranslationX(), TOLERANCE);
        assertEquals(5, overlay.getTranslationY(), TOLERANCE);
        assertEquals(1, overlay.getScaleX(), TOLERANCE);
    }
}

/*
 * Checks the launcher's two outcomes. A picked picture sends the pick request, fills
 * Man_Suit_Image.image and imgUri, and opens an editor that shows the picture at its own size. A
 * cancelled pick finishes the launcher.
 */
package com.belbetec.shakira.selfiewithshakira.wallpapers.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics gives bitmaps real pixels, which the getPixel and size checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManSuitImageTest {

    @Test
    public void pickedPictureOpensInTheEditor() throws Exception {
        Uri picture = AppStart.writePicture(Color.BLUE);
        Man_Suit_Image launcher = Robolectric.setupActivity(Man_Suit_Image.class);
        Intent request = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("image/*", request.getType());

        // Answering the request runs onActivityResult synchronously, so the static fields can be
        // checked straight away.
        shadowOf(launcher).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(picture, Man_Suit_Image.imgUri);
        assertEquals(AppStart.PICTURE_WIDTH, Man_Suit_Image.image.getWidth());
        // The picture is a single colour, so any pixel, here (10, 10), must be blue.
        assertEquals(Color.BLUE, Man_Suit_Image.image.getPixel(10, 10));

        Intent editor = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Men_Suit_Activity.class.getName(), editor.getComponent().getClassName());
        Men_Suit_Activity activity = Robolectric.buildActivity(Men_Suit_Activity.class, editor).setup().get();
        // The shown drawable reports the picture's 200 by 150 size.
        Drawable shown = ((ImageView) activity.findViewById(R.id.selected_image)).getDrawable();
        assertEquals(AppStart.PICTURE_WIDTH, shown.getIntrinsicWidth());
        assertEquals(AppStart.PICTURE_HEIGHT, shown.getIntrinsicHeight());
    }

    @Test
    public void cancellingTheChoiceClosesTheLauncher() {
        Man_Suit_Image launcher = Robolectric.setupActivity(Man_Suit_Image.class);
        Intent request = shadowOf(launcher).getNextStartedActivityForResult().intent;
        // Cancelling with no data takes the early finish branch.
        shadowOf(launcher).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertTrue(launcher.isFinishing());
    }
}

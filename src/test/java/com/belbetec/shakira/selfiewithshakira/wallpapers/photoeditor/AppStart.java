/*
 * Drives the launcher and editor start-up for the tests. writePicture saves a solid 200 by 150 PNG
 * to the app cache. openEditor creates Man_Suit_Image, answers its pick request with that file,
 * and then builds Men_Suit_Activity from the intent the launcher started. Everything stays on
 * Robolectric's main thread.
 */
package com.belbetec.shakira.selfiewithshakira.wallpapers.photoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as a user does: the launcher asks for a picture, is answered with a PNG that
 * this writes, and the editor opens from the launcher's intent.
 */
public final class AppStart {

    /**
     * The tests compare decoded and shown sizes against these two values.
     */
    public static final int PICTURE_WIDTH = 200;
    public static final int PICTURE_HEIGHT = 150;

    private AppStart() {
    }

    /** Writes a solid picture of the given colour and returns its URI. */
    public static Uri writePicture(int color) throws IOException {
        Bitmap picture = Bitmap.createBitmap(PICTURE_WIDTH, PICTURE_HEIGHT, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        // Always the same name, so each call overwrites the previous picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Opens the editor that the launcher starts when answered with a picture of the given colour. */
    public static Men_Suit_Activity openEditor(int color) throws IOException {
        Man_Suit_Image launcher = Robolectric.setupActivity(Man_Suit_Image.class);
        // The request that onCreate started is taken first, because receiveResult answers that
        // exact request.
        Intent request = shadowOf(launcher).getNextStartedActivityForResult().intent;
        shadowOf(launcher).receiveResult(request, Activity.RESULT_OK, new Intent().setData(writePicture(color)));
        Intent editor = shadowOf(launcher).getNextStartedActivity();
        // Drops the recorded editor start, so a test's later getNextStartedActivity sees only what
        // the editor starts.
        shadowOf(launcher).clearNextStartedActivities();
        // setup takes the editor through create, start, resume and becoming visible, so its views
        // can be found and clicked.
        return Robolectric.buildActivity(Men_Suit_Activity.class, editor).setup().get();
    }
}

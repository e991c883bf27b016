/*
 * Checks saving and sharing through the editor's buttons. Save opens a dialog titled Save. Yes
 * writes a PNG of the picture area to external storage and records it in savedFile, while No
 * writes nothing. Share shows a toast until a file has been saved. After a save it starts an
 * ACTION_SEND intent that carries the newest file through a content URI served by the app's
 * provider.
 */
package com.belbetec.shakira.selfiewithshakira.wallpapers.photoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {

    /**
     * The toast must match this text exactly.
     */
    private static final String SHARE_FIRST = "First save picture then click to share !";

    private Men_Suit_Activity activity;

    @Before
    public void openEditor() throws Exception {
        activity = AppStart.openEditor(Color.GREEN);
    }

    private AlertDialog tapSave() {
        activity.findViewById(R.id.save).performClick();
        // The dialog is taken as the latest one shown, so each call to tapSave must open a new
        // dialog.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Save", shadowOf(dialog).getTitle());
        return dialog;
    }

    private void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling lets work posted by the button, such as the toast, finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void yesWritesThePictureAreaAndNoWritesNothing() {
        answer(tapSave(), DialogInterface.BUTTON_NEGATIVE);
        assertNull(activity.savedFile);

        // An item is placed first, so the save covers an edited picture.
        activity.findViewById(R.id.suit_dress_1).performClick();
        answer(tapSave(), DialogInterface.BUTTON_POSITIVE);
        File saved = activity.savedFile;
        // The name is IMG_ followed by digits and .png, somewhere under the external storage
        // directory.
        assertTrue(saved.getName().matches("IMG_\\d+\\.png"));
        assertTrue(saved.getAbsolutePath().startsWith(Environment.getExternalStorageDirectory().getAbsolutePath()));
        assertEquals("saved successfully", ShadowToast.getTextOfLatestToast());
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        View pictureArea = activity.findViewById(R.id.ral1);
        // The file has the size of the ral1 view, not of the 200 by 150 picture, so what is saved
        // is the on-screen area.
        assertEquals(pictureArea.getWidth(), written.getWidth());
        assertEquals(pictureArea.getHeight(), written.getHeight());
    }

    @Test
    public void shareSendsTheNewestSavedFileOnceAPictureIsSaved() throws Exception {
        activity.findViewById(R.id.share).performClick();
        assertEquals(SHARE_FIRST, ShadowToast.getTextOfLatestToast());
        // A refused share starts no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A declined save does not count, so share still asks for a save.
        answer(tapSave(), DialogInterface.BUTTON_NEGATIVE);
        activity.findViewById(R.id.share).performClick();
        assertEquals(SHARE_FIRST, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        answer(tapSave(), DialogInterface.BUTTON_POSITIVE);
        activity.findViewById(R.id.share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        String subject = share.getStringExtra(Intent.EXTRA_SUBJECT);
        assertNotNull(subject);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(subject));
        // The text starts with the subject and ends with ?id= followed by this app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + activity.getPackageName()));

        // A second save is shared too, as the newest file.
        answer(tapSave(), DialogInterface.BUTTON_POSITIVE);
        activity.findViewById(R.id.share).performClick();
        Uri stream = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(activity.getPackageName() + ".provider", stream.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            // Reading the shared URI returns exactly the bytes of savedFile, which by now is the
            // second save.
            assertArrayEquals(Files.readAllBytes(activity.savedFile.toPath()), in.readAllBytes());
        }
    }
}

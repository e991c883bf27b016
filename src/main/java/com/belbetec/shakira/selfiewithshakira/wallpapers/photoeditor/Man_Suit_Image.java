/*
 * Asks the system for any image as soon as the screen is created, then decodes the answer into the
 * static image and imgUri fields and opens Men_Suit_Activity. Because both fields are static, they
 * stay set after this activity ends. A cancelled pick, a missing answer or a read error finishes
 * the screen without starting the editor.
 */
package com.belbetec.shakira.selfiewithshakira.wallpapers.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;

/**
 * Start screen. Asks the system for a picture, keeps it for the editor and opens
 * Men_Suit_Activity on it. Cancelling the choice closes this screen.
 */
public class Man_Suit_Image extends Activity {

    private static final int PICK_IMAGE = 1;

    /**
     * The chosen picture, decoded. The editor starts from it, and change_back returns to it.
     */
    public static Bitmap image;
    /**
     * Where the chosen picture came from; the editor shows it from there.
     */
    public static Uri imgUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        startActivityForResult(pick, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel, or an answer with no intent, returns here. image and imgUri then keep whatever
        // an earlier pick left in them.
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        imgUri = data.getData();
        // The stream is closed before the editor starts. A missing file raises
        // FileNotFoundException, which is an IOException, so it ends up in the catch below.
        try (InputStream in = getContentResolver().openInputStream(imgUri)) {
            image = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            finish();
            return;
        }
        // This screen is not finished, so it stays beneath the editor in the back stack.
        startActivity(new Intent(this, Men_Suit_Activity.class));
    }
}

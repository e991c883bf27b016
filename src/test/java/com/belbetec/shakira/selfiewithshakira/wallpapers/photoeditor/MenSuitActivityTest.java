package com.belbetec.shakira.selfiewithshakira.wallpapers.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenSuitActivityTest {

    /**
     * The flatten test reads this colour back at the left edge, where the first suit image leaves
     * the picture uncovered.
     */
    private static final int PICTURE = Color.rgb(30, 30, 30);

    private Men_Suit_Activity activity;
    private ImageView overlay;
    private View doneButton;

    @Before
    public void openEditor() throws Exception {
        activity = AppStart.openEditor(PICTURE);
        overlay = activity.findViewById(R.id.setimagemalitry);
        doneButton = activity.findViewById(R.id.done);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // Without idling, callbacks posted to the main looper would run only after the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int centre(Drawable drawable) {
        // Only valid for bitmap drawables. Any other kind fails on the cast.
        return centre(((BitmapDrawable) drawable).getBitmap());
    }

    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private Bitmap shownPicture() {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.selected_image)).getDrawable()).getBitmap();
    }

    @Test
    public void tabsShowExactlyOnePanel() {
        // Index i in tabs belongs to index i in panels. For example, tapping image_3 must show
        // frames_glass and leave the other three INVISIBLE, not GONE.
        int[] tabs = {R.id.image_1, R.id.image_2, R.id.image_3, R.id.image_4};
        int[] panels = {R.id.frames, R.id.dresses_2, R.id.frames_glass, R.id.frames_hats};
        for (int tab = tabs.length - 1; tab >= 0; tab--) {
            tap(tabs[tab]);
            for (int panel = 0; panel < panels.length; panel++) {
                assertEquals(panel == tab ? View.VISIBLE : View.INVISIBLE,
                        activity.findViewById(panels[panel]).getVisibility());
            }
        }
    }

    @Test
    public void itemsShowTheirImageOnTheOverlayAndBringInDone() {
        // Each pair holds an item button and the drawable it is expected to place. The overlay and
        // the button itself must both show that image.
        int[][] itemAndImage = {{R.id.suit_dress_1, R.drawable.a1}, {R.id.suit_dress_13, R.drawable.a11},
                {R.id.glass_1, R.drawable.a21}, {R.id.hats_1, R.drawable.a31}};
        for (int[] pair : itemAndImage) {
            tap(pair[0]);
            int expected = centre(activity.getDrawable(pair[1]));
            assertEquals(View.VISIBLE, overlay.getVisibility());
            assertEquals(expected, centre(overlay.getDrawable()));
            assertEquals(expected, centre(((ImageView) activity.findViewById(pair[0])).getDrawable()));
            assertEquals(View.VISIBLE, doneButton.getVisibility());
            // assertSame requires the editor's own dropAnimation object on the done button, not
            // just an equal one.
            assertSame(activity.dropAnimation, doneButton.getAnimation());
        }
    }

    @Test
    public void doneFlattensTheOverlayAndReturnsForTheNextItem() {
        tap(R.id.suit_dress_1);
        tap(R.id.done);

        Bitmap flat = shownPicture();
        // One done gives one history entry, and that entry is the very bitmap now shown.
        assertEquals(1, activity.bitmapHistory.size());
        assertSame(flat, activity.bitmapHistory.get(0));
        assertEquals(centre(activity.getDrawable(R.drawable.a1)), centre(flat));
        // The centre shows the item's pixel while x = 3 still shows the picture, so the item was
        // drawn onto the picture rather than replacing it.
        assertEquals(PICTURE, flat.getPixel(3, flat.getHeight() / 2));
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        assertEquals(View.GONE, doneButton.getVisibility());

        tap(R.id.glass_2);
        assertEquals(View.VISIBLE, doneButton.getVisibility());
        tap(R.id.done);
        assertEquals(2, activity.bitmapHistory.size());
        // The second done appends a second entry, and the newest item is what is shown.
        assertEquals(centre(activity.getDrawable(R.drawable.a22)), centre(shownPicture()));
    }

    @Test
    public void changeBackHidesTheOverlayThenStepsBackThroughHistory() {
        tap(R.id.suit_dress_1);
        tap(R.id.done);
        Bitmap first = shownPicture();
        tap(R.id.suit_dress_2);
        tap(R.id.done);
        Bitmap second = shownPicture();
        tap(R.id.hats_2);

        // The first press only hides the placed hat. Both the shown picture and the history stay
        // the same.
        tap(R.id.change_back);
        assertEquals(View.GONE, overlay.getVisibility());
        assertSame(second, shownPicture());
        assertEquals(2, activity.bitmapHistory.size());

        tap(R.id.change_back);
        assertSame(first, shownPicture());
        assertEquals(1, activity.bitmapHistory.size());

        // With the history empty, change_back shows the launcher's original bitmap. Pressing again
        // changes nothing and does not fail.
        for (int press = 0; press < 2; press++) {
            tap(R.id.change_back);
            assertSame(Man_Suit_Image.image, shownPicture());
            assertTrue(activity.bitmapHistory.isEmpty());
        }
    }

    @Test
    public void backAsksBeforeClosing() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Closing Editor", shadowOf(dialog).getTitle());
        // NEGATIVE dismisses the dialog and keeps the editor open. A second back press brings a
        // new dialog, whose POSITIVE closes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shownAdIsReplacedAndTheReplacementLoadsWhenItCloses() {
        InterstitialAd first = activity.interstitialAd;
        assertTrue(first.isLoaded());

        activity.findViewById(R.id.suit_dress_1).performClick();
        InterstitialAd fresh = activity.interstitialAd;
        assertNotSame(first, fresh);
        assertFalse(fresh.isLoaded());

        activity.findViewById(R.id.suit_dress_3).performClick();
        // An item click while the ad is not loaded keeps the same ad object.
        assertSame(fresh, activity.interstitialAd);

        // Idling runs the posted close callback, after which the replacement reports loaded.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fresh.isLoaded());
        // A later item click still finds the same ad object in place.
        tap(R.id.suit_dress_2);
        assertSame(fresh, activity.interstitialAd);
    }
}

/*
 * A photo-editing screen that lays one movable picture over a photo and bakes the result into a
 * new bitmap. The user picks the picture from lists that four tab buttons switch between. onCreate
 * starts an interstitial ad, shows the photo held in Man_Suit_Image and binds every button to
 * onClick, which handles all user actions. Pressing done copies drawingLayout into a bitmap and
 * pushes it onto bitmapHistory, and change_back first hides the overlay and then walks back
 * through that history. Save writes the drawing cache to external storage as a PNG and counts the
 * save in saveCount. Share needs at least one finished save because it sends savedFile.
 */
package com.belbetec.shakira.selfiewithshakira.wallpapers.photoeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.belbetec.shakira.selfiewithshakira.wallpapers.photoeditor.collageviews.MultiTouchListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * One Activity acts as the click listener for every button and list item, so onClick tells them
 * apart by view id.
 */
public class Men_Suit_Activity extends Activity implements View.OnClickListener {


    /**
     * Set from Man_Suit_Image.imgUri in onCreate and shown in selectedImage; createShareIntent
     * declares its own local of the same name, which hides this field there.
     */
    Uri imageUri;
    /**
     * The container whose drawing cache done and takeScreenshot read, so whatever it draws (photo
     * plus overlay) is what gets baked or saved.
     */
    RelativeLayout drawingLayout;

    /**
     * The base photo; done replaces its content with the captured composite, so a later overlay is
     * laid over the earlier baked result.
     */
    ImageView selectedImage;
    /**
     * The only overlay view; each item click swaps its drawable, so at most one picked item is on
     * screen before done bakes it in.
     */
    ImageView overlayImage;

    ImageView changeBackButton;
    ImageView doneButton;
    ImageView saveButton;
    ImageView shareButton;
    ImageView categoryTab1;
    ImageView categoryTab2;
    ImageView categoryTab3;
    ImageView categoryTab4;
    ImageView suitDress1;
    ImageView suitDress2;
    ImageView suitDress3;
    ImageView suitDress4;
    ImageView suitDress5;
    ImageView suitDress6;
    ImageView suitDress7;
    ImageView suitDress8;
    ImageView suitDress9;
    ImageView suitDress10;

    ImageView suitDress13;
    ImageView suitDress14;
    ImageView suitDress15;
    ImageView suitDress16;
    ImageView suitDress17;
    ImageView suitDress18;
    ImageView suitDress19;
    ImageView suitDress20;
    ImageView suitDress21;
    ImageView suitDress22;
    ImageView hatImage1;
    ImageView hatImage2;
    ImageView hatImage3;
    ImageView hatImage4;
    ImageView hatImage5;
    ImageView hatImage6;
    ImageView hatImage7;
    ImageView hatImage8;
    ImageView hatImage9;
    ImageView hatImage10;
    ImageView glassImage1;
    ImageView glassImage2;
    ImageView glassImage3;
    ImageView glassImage4;
    ImageView glassImage5;
    ImageView glassImage6;
    ImageView glassImage7;
    ImageView glassImage8;
    ImageView glassImage9;
    ImageView glassImage10;
    /**
     * Replaced with a fresh instance each time showIntAd shows an ad, so this field always refers
     * to the next ad to show.
     */
    InterstitialAd interstitialAd;
    /**
     * Counts pictures written by saveBitmap; the share button reads it.
     */
    int saveCount = 0;
    /**
     * Made visible after any overlay pick by the shared code at the end of onClick.
     */
    HorizontalScrollView suitScroll;
    HorizontalScrollView dressesScroll;
    HorizontalScrollView hatsScroll;
    HorizontalScrollView glassScroll;
    /**
     * Path of the most recent PNG from saveBitmap; createShareIntent shares this file. It stays
     * null until the first save attempt.
     */
    File savedFile;
    /**
     * Loaded once in onCreate and replayed on the done button after each overlay pick.
     */
    Animation dropAnimation;
    float angle = 0;
    Matrix matrix = new Matrix();
    Bitmap currentBitmap;
    /**
     * One of four item panels; each tab shows exactly one of these four and hides the other three.
     */
    RelativeLayout framesLayout;
    RelativeLayout dressesLayout;
    RelativeLayout glassesLayout;
    RelativeLayout hatsLayout;
    /**
     * Baked results in order, one per done press. Example: after three done presses it holds [b1,
     * b2, b3]; change_back then shows b2, then b1, and a third press shows the original and
     * empties the list.
     */
    ArrayList<Bitmap> bitmapHistory = new ArrayList<Bitmap>();
    /**
     * False right after an overlay pick; true after done or after change_back hid the overlay. It
     * decides whether change_back hides the overlay or steps back through history.
     */
    boolean overlayHidden = false;

    /**
     * Finds each item and button and registers this Activity as its listener. It touches
     * overlayImage at the end, so onCreate must find overlayImage before calling this.
     */
    private void initialization() {
        suitDress1 = findViewById(R.id.suit_dress_1);
        suitDress1.setOnClickListener(this);
        suitDress2 = findViewById(R.id.suit_dress_2);
        suitDress2.setOnClickListener(this);
        suitDress3 = findViewById(R.id.suit_dress_3);
        suitDress3.setOnClickListener(this);
        suitDress4 = findViewById(R.id.suit_dress_4);
        suitDress4.setOnClickListener(this);
        suitDress5 = findViewById(R.id.suit_dress_5);
        suitDress5.setOnClickListener(this);
        suitDress6 = findViewById(R.id.suit_dress_6);
        suitDress6.setOnClickListener(this);
        suitDress7 = findViewById(R.id.suit_dress_7);
        suitDress7.setOnClickListener(this);
        suitDress8 = findViewById(R.id.suit_dress_8);
        suitDress8.setOnClickListener(this);
        suitDress9 = findViewById(R.id.suit_dress_9);
        suitDress9.setOnClickListener(this);
        suitDress10 = findViewById(R.id.suit_dress_10);
        suitDress10.setOnClickListener(this);

        doneButton = findViewById(R.id.done);
        doneButton.setOnClickListener(this);

        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(this);

        shareButton = findViewById(R.id.share);
        shareButton.setOnClickListener(this);

        changeBackButton = findViewById(R.id.change_back);
        changeBackButton.setOnClickListener(this);

        categoryTab1 = findViewById(R.id.image_1);
        categoryTab1.setOnClickListener(this);

        categoryTab2 = findViewById(R.id.image_2);
        categoryTab2.setOnClickListener(this);

        categoryTab3 = findViewById(R.id.image_3);
        categoryTab3.setOnClickListener(this);

        categoryTab4 = findViewById(R.id.image_4);
        categoryTab4.setOnClickListener(this);

        framesLayout = findViewById(R.id.frames);

        dressesLayout = findViewById(R.id.dresses_2);

        glassesLayout = findViewById(R.id.frames_glass);

        hatsLayout = findViewById(R.id.frames_hats);

        suitDress1 = findViewById(R.id.suit_dress_1);
        suitDress1.setOnClickListener(this);
        suitDress2 = findViewById(R.id.suit_dress_2);
        suitDress2.setOnClickListener(this);
        suitDress3 = findViewById(R.id.suit_dress_3);
        suitDress3.setOnClickListener(this);
        suitDress4 = findViewById(R.id.suit_dress_4);
        suitDress4.setOnClickListener(this);
        suitDress5 = findViewById(R.id.suit_dress_5);
        suitDress5.setOnClickListener(this);
        suitDress6 = findViewById(R.id.suit_dress_6);
        suitDress6.setOnClickListener(this);
        suitDress7 = findViewById(R.id.suit_dress_7);
        suitDress7.setOnClickListener(this);
        suitDress8 = findViewById(R.id.suit_dress_8);
        suitDress8.setOnClickListener(this);
        suitDress9 = findViewById(R.id.suit_dress_9);
        suitDress9.setOnClickListener(this);
        suitDress10 = findViewById(R.id.suit_dress_10);
        suitDress10.setOnClickListener(this);
        suitDress13 = findViewById(R.id.suit_dress_13);
        suitDress13.setOnClickListener(this);
        suitDress14 = findViewById(R.id.suit_dress_14);
        suitDress14.setOnClickListener(this);
        suitDress15 = findViewById(R.id.suit_dress_15);
        suitDress15.setOnClickListener(this);
        suitDress16 = findViewById(R.id.suit_dress_16);
        suitDress16.setOnClickListener(this);
        suitDress17 = findViewById(R.id.suit_dress_17);
        suitDress17.setOnClickListener(this);
        suitDress18 = findViewById(R.id.suit_dress_18);
        suitDress18.setOnClickListener(this);
        suitDress19 = findViewById(R.id.suit_dress_19);
        suitDress19.setOnClickListener(this);
        suitDress20 = findViewById(R.id.suit_dress_20);
        suitDress20.setOnClickListener(this);
        suitDress21 = findViewById(R.id.suit_dress_21);
        suitDress21.setOnClickListener(this);
        suitDress22 = findViewById(R.id.suit_dress_22);
        suitDress22.setOnClickListener(this);

        hatImage1 = findViewById(R.id.hats_1);
        hatImage1.setOnClickListener(this);
        hatImage2 = findViewById(R.id.hats_2);
        hatImage2.setOnClickListener(this);
        hatImage3 = findViewById(R.id.hats_3);
        hatImage3.setOnClickListener(this);
        hatImage4 = findViewById(R.id.hats_4);
        hatImage4.setOnClickListener(this);
        hatImage5 = findViewById(R.id.hats_5);
        hatImage5.setOnClickListener(this);
        hatImage6 = findViewById(R.id.hats_6);
        hatImage6.setOnClickListener(this);
        hatImage7 = findViewById(R.id.hats_7);
        hatImage7.setOnClickListener(this);
        hatImage8 = findViewById(R.id.hats_8);
        hatImage8.setOnClickListener(this);
        hatImage9 = findViewById(R.id.hats_9);
        hatImage9.setOnClickListener(this);
        hatImage10 = findViewById(R.id.hats_10);
        hatImage10.setOnClickListener(this);

        glassImage1 = findViewById(R.id.glass_1);
        glassImage1.setOnClickListener(this);
        glassImage2 = findViewById(R.id.glass_2);
        glassImage2.setOnClickListener(this);
        glassImage3 = findViewById(R.id.glass_3);
        glassImage3.setOnClickListener(this);
        glassImage4 = findViewById(R.id.glass_4);
        glassImage4.setOnClickListener(this);
        glassImage5 = findViewById(R.id.glass_5);
        glassImage5.setOnClickListener(this);
        glassImage6 = findViewById(R.id.glass_6);
        glassImage6.setOnClickListener(this);
        glassImage7 = findViewById(R.id.glass_7);
        glassImage7.setOnClickListener(this);
        glassImage8 = findViewById(R.id.glass_8);
        glassImage8.setOnClickListener(this);
        glassImage9 = findViewById(R.id.glass_9);
        glassImage9.setOnClickListener(this);
        glassImage10 = findViewById(R.id.glass_10);
        glassImage10.setOnClickListener(this);

        // Touch gestures on the overlay go to MultiTouchListener, so the user can position the
        // picked item over the photo before pressing done.
        overlayImage.setOnTouchListener(new MultiTouchListener());

    }

    /**
     * Binds the scroll lists and drawingLayout. Only onClick uses them, so running this after
     * initialization leaves nothing unbound by the time a click arrives.
     */
    private void layoutInitial() {
        suitScroll = findViewById(R.id.layout_suit_dress_1);
        dressesScroll = findViewById(R.id.layout_dresses_2);
        hatsScroll = findViewById(R.id.layout_hats);
        glassScroll = findViewById(R.id.layout_glass);
        drawingLayout = findViewById(R.id.ral1);
    }

    /**
     * Returns an ad that has not been loaded yet; the caller must load it. onAdClosed loads
     * whatever the interstitialAd field holds at that moment, which is by then the replacement
     * made in showIntAd, not this instance.
     */
    private InterstitialAd createNewIntAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                loadIntAd();
            }
        });
        return interstitialAd;
    }

    /**
     * Requests an ad for whatever instance interstitialAd holds when called, so the call order
     * around reassigning the field matters.
     */
    private void loadIntAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Does nothing when no ad has finished loading, so item clicks never wait on an ad. After a
     * show, the field gets an unloaded replacement, and further calls stay no-ops until that
     * replacement finishes loading.
     */
    private void showIntAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            // This load goes to the instance just shown, because the field is reassigned only on
            // the next line.
            loadIntAd();
            interstitialAd = createNewIntAd();
        }
    }


    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(Men_Suit_Activity.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Closing Editor")
                .setMessage("Are you sure you want to close Shakira Selfie?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }

                }).setNegativeButton("No", null).show();
    }

    @Override
    public void onClick(View v) {
        // Overlay items end with break and fall through to the shared code after the switch. Tabs,
        // save, change_back, share and done return early so that shared code is skipped. Only some
        // overlay items call showIntAd first.
        switch (v.getId()) {
            // Every overlay case follows the same pattern: make the overlay visible, set its
            // drawable, then break into the shared code after the switch.
            case R.id.suit_dress_1:
                showIntAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a1);
                break;
            case R.id.suit_dress_2:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a2);
                break;
            case R.id.suit_dress_3:
                showIntAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a3);
                break;
            case R.id.suit_dress_4:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a4);
                break;
            case R.id.suit_dress_5:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a5);
                break;
            case R.id.suit_dress_6:
                showIntAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a6);
                break;
            case R.id.suit_dress_7:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a7);
                break;
            case R.id.suit_dress_8:
                showIntAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a8);
                break;
            case R.id.suit_dress_9:
                showIntAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a9);
                break;
            case R.id.suit_dress_10:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a10);
                break;
            // Item ids jump from 10 to 13 here while the drawables continue in order, so
            // suit_dress_13 through suit_dress_22 show a11 through a20.
            case R.id.suit_dress_13:
                showIntAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a11);
                break;
            case R.id.suit_dress_14:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a12);
                break;
            case R.id.suit_dress_15:
                showIntAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a13);
                break;
            case R.id.suit_dress_16:
                showIntAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a14);
                break;
            case R.id.suit_dress_17:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a15);
                break;
            case R.id.suit_dress_18:
                showIntAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a16);
                break;
            case R.id.suit_dress_19:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a17);
                break;
            case R.id.suit_dress_20:
                showIntAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a18);
                break;
            case R.id.suit_dress_21:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a19);
                break;
            case R.id.suit_dress_22:
                showIntAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a20);
                break;
            // Each tab case shows its own panel and hides the other three. It also turns on
            // drawingLayout's cache, and returns so the done button and overlay state stay as they
            // were.
            case R.id.image_1:
                framesLayout.setVisibility(View.VISIBLE);
                dressesLayout.setVisibility(View.INVISIBLE);
                glassesLayout.setVisibility(View.INVISIBLE);
                hatsLayout.setVisibility(View.INVISIBLE);
                drawingLayout.setDrawingCacheEnabled(true);
                return;

            case R.id.image_2:
                framesLayout.setVisibility(View.INVISIBLE);
                dressesLayout.setVisibility(View.VISIBLE);
                glassesLayout.setVisibility(View.INVISIBLE);
                hatsLayout.setVisibility(View.INVISIBLE);
                drawingLayout.setDrawingCacheEnabled(true);
                return;
            case R.id.image_3:
                framesLayout.setVisibility(View.INVISIBLE);
                dressesLayout.setVisibility(View.INVISIBLE);
                glassesLayout.setVisibility(View.VISIBLE);
                hatsLayout.setVisibility(View.INVISIBLE);
                drawingLayout.setDrawingCacheEnabled(true);
                return;
            case R.id.image_4:
                framesLayout.setVisibility(View.INVISIBLE);
                dressesLayout.setVisibility(View.INVISIBLE);
                glassesLayout.setVisibility(View.INVISIBLE);
                hatsLayout.setVisibility(View.VISIBLE);
                drawingLayout.setDrawingCacheEnabled(true);
                return;

            // The glass items map in order to drawables a21 through a30; the odd-numbered ones
            // also try to show an ad first.
            case R.id.glass_1:
                showIntAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a21);
                break;

            case R.id.glass_2:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a22);
                break;
            case R.id.glass_3:
                showIntAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a23);
                break;
            case R.id.glass_4:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a24);
                break;
            case R.id.glass_5:
                showIntAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a25);
                break;
            case R.id.glass_6:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a26);
                break;
            case R.id.glass_7:
                showIntAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a27);
                break;
            case R.id.glass_8:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a28);
                break;
            case R.id.glass_9:
                showIntAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a29);
                break;
            case R.id.glass_10:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a30);
                break;

            // The hat items map in order to drawables a31 through a40, with the same odd-numbered
            // ad pattern as the glasses.
            case R.id.hats_1:
                showIntAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a31);
                break;

            case R.id.hats_2:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a32);
                break;
            case R.id.hats_3:
                showIntAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a33);
                break;
            case R.id.hats_4:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a34);
                break;
            case R.id.hats_5:
                showIntAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a35);
                break;
            case R.id.hats_6:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a36);
                break;

            case R.id.hats_7:
                showIntAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a37);
                break;

            case R.id.hats_8:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a38);
                break;
            case R.id.hats_9:
                showIntAd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a39);
                break;
            case R.id.hats_10:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a40);
                break;
            // The counter goes up in saveBitmap once a picture is written, so declining the
            // dialog does not count.
            case R.id.save:
                new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Save")
                        .setMessage("Are you sure you want to save it?\nSDCard/Shakira Selfie")
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    // The file is written before the ad is shown, so the capture
                                    // and the success toast come first.
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        saveBitmap(takeScreenshot());
                                        showIntAd();
                                    }
                                }).setNegativeButton("No", null).show();
                return;
            case R.id.change_back:
                // The first press after a pick only hides the overlay (the else branch). Later
                // presses, with overlayHidden already true, undo baked results.
                if (overlayHidden) {
                    // Step back to the previous applied result, or to the original image
                    if (bitmapHistory.size() > 1) {
                        bitmapHistory.remove(bitmapHistory.size() - 1);
                        currentBitmap = bitmapHistory.get(bitmapHistory.size() - 1);
                        selectedImage.setImageBitmap(currentBitmap);
                    } else {
                        // With one entry or none, the original photo from Man_Suit_Image comes
                        // back. The list is cleared, so the next done starts a fresh history.
                        currentBitmap = Man_Suit_Image.image;
                        selectedImage.setImageBitmap(currentBitmap);
                        bitmapHistory.clear();
                    }
                    return;
                } else {
                    // Only hides the unbaked overlay; bitmapHistory and selectedImage are left as
                    // they are.
                    overlayImage.setVisibility(View.GONE);
                }
                overlayHidden = true;
                return;

            case R.id.share:
                // Sharing goes ahead once at least one picture has been saved.
                if (saveCount >= 1) {
                    Intent share = createShareIntent();
                    startActivity(share);
                } else {
                    Toast.makeText(Men_Suit_Activity.this, "First save picture then click to share !", Toast.LENGTH_SHORT).show();
                }
                return;
            // Bakes the current overlay into the photo: it captures the container, shows the
            // capture as the new base image and records it in history.
            case R.id.done:
                drawingLayout.setDrawingCacheEnabled(true);
                drawingLayout.buildDrawingCache(true);
                // The capture is taken from drawingLayout's cache while the cache is enabled,
                // which is why the cache is switched off only after this line.
                Bitmap final_bitmap = Bitmap.createBitmap(drawingLayout.getDrawingCache());
                selectedImage.setImageBitmap(final_bitmap);
                drawingLayout.setDrawingCacheEnabled(false);
                doneButton.clearAnimation();
                doneButton.setVisibility(View.GONE);
                // The overlay is hidden so that only the baked copy shows. It becomes visible
                // again the next time an item is picked.
                overlayImage.setVisibility(View.INVISIBLE);
                bitmapHistory.add(final_bitmap);
                // Setting this to true means the next change_back steps back through history
                // rather than just hiding an overlay.
                overlayHidden = true;
                return;

            default:
                // Any other id is ignored and skips the shared code below.
                return;
        }

        // Runs after any overlay is picked. It brings the done button in (visible again after an
        // earlier done), shows the suit list, and clears overlayHidden so the next change_back
        // press hides this overlay rather than stepping back through history.
        doneButton.setVisibility(View.VISIBLE);
        doneButton.startAnimation(dropAnimation);
        suitScroll.setVisibility(View.VISIBLE);
        overlayHidden = false;
    }

    private Intent createShareIntent() {
        Uri imageUri = FileProvider.getUriForFile(Men_Suit_Activity.this, getApplicationContext().getPackageName() + ".provider",
                savedFile);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.setType("image/*");
        // The text extra combines the app title with a store listing address built from this app's
        // package name.
        String shareBody = "Shakira Selfie \n" + "Let me recommend you this application\n"
                + "https://play.google.com/store/apps/details?id=" + getPackageName();
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Shakira Selfie");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        return shareIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout is inflated, then the ad is set up, then overlayImage is found
        // before initialization uses it, and the animation is loaded last.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);

        // The first ad is created and loaded here, so showIntAd may have one ready by the time the
        // user picks an item.
        interstitialAd = createNewIntAd();
        loadIntAd();

        overlayImage = findViewById(R.id.setimagemalitry);
        selectedImage = findViewById(R.id.selected_image);
        // currentBitmap holds the bitmap for change_back's fallback, but the setImageURI call
        // below then sets the displayed content from the URI.
        currentBitmap = Man_Suit_Image.image;
        selectedImage.setImageBitmap(currentBitmap);
        imageUri = Man_Suit_Image.imgUri;
        selectedImage.setImageURI(imageUri);
        initialization();
        layoutInitial();

        dropAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_drop_button_a);
        // fillAfter keeps the done button in the animation's end position once the drop finishes.
        dropAnimation.reset();
        dropAnimation.setFillAfter(true);

    }

    /**
     * Writes into a "Shakira Selfie" folder at the root of external storage and creates the folder
     * if needed. Each file name carries the current time in milliseconds, so repeated saves get
     * separate files. savedFile is assigned before the write, so it points at the new path even if
     * writing throws. Any exception is caught and printed; the toast and saveCount only follow a
     * finished write.
     */
    public void saveBitmap(Bitmap bitmap) {
        // Builds the save folder path as a string under external storage; mkdirs creates any
        // missing parent directories.
        File folder = new File(Environment.getExternalStorageDirectory()
                .toString() + "/Shakira Selfie/");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        savedFile = new File(folder, "IMG_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream outputStream = new FileOutputStream(savedFile);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            Toast.makeText(this, "saved successfully", Toast.LENGTH_SHORT).show();
            saveCount++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns on drawingLayout's cache and returns its bitmap. The only shown caller, the save
     * dialog, passes the result straight to saveBitmap.
     */
    public Bitmap takeScreenshot() {
        drawingLayout.setDrawingCacheEnabled(true);
        return drawingLayout.getDrawingCache();
    }


}

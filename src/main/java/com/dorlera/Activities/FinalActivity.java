/*
 * Fills the whole screen with the bitmap the editor left in StickerAssets.finalImage, then inserts
 * that bitmap into the device's MediaStore images with an empty title and no description.
 */
package com.dorlera.Activities;

import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.data.StickerAssets;

/**
 * Shows the image the editor saved and stores it among the device's pictures.
 */
public class FinalActivity extends AppCompatActivity {
    public ImageView finalImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finalImage = new ImageView(this);
        // Reads the static bitmap shared with the editor, so the editor must set it before
        // starting this screen.
        finalImage.setImageBitmap(StickerAssets.finalImage);
        setContentView(finalImage);
        // insertImage returns the new image's content URI as a string, or null if the insert
        // failed. The result is only logged.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), StickerAssets.finalImage, "", null);
        Log.e("FinalActivity", "saved " + path);
    }
}

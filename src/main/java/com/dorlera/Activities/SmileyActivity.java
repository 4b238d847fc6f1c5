/*
 * Builds a scrollable three-column grid with one image for each entry of ApiConfig.smileys and
 * works as a picker. A tap puts the category string and the tapped index into a result Intent,
 * then closes the screen so the caller receives them.
 */
package com.dorlera.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.data.ApiConfig;

/**
 * Lists the smiley stickers. A tap returns category "1" and the tapped position, which
 * EditActivity maps back to ApiConfig.smileys.
 */
public class SmileyActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scrollView = new ScrollView(this);
        GridLayout gridLayout = new GridLayout(this);
        gridLayout.setColumnCount(3);
        for (int i = 0; i < ApiConfig.smileys.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(ApiConfig.smileys[i]);
            imageView.setPadding(8, 8, 8, 8);
            gridLayout.addView(imageView);
            // Copies the loop index into a final local so that each listener keeps its own
            // position. The anonymous class cannot capture the changing loop variable.
            final int position = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent data = new Intent();
                    data.putExtra("CATAGORY_NAME", "1");
                    data.putExtra("SELECT_SMILEY_POSITION", position);
                    // The result is set before finish() so that the caller receives RESULT_OK
                    // together with both extras.
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
        }
        scrollView.addView(gridLayout);
        setContentView(scrollView);
    }
}

package com.dorlera.Activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened from the home screen; its content is not part of this app yet.
 */
public class LoginActivity extends AppCompatActivity {
}

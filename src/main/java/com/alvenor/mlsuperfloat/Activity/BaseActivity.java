package com.alvenor.mlsuperfloat.Activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens. Each screen draws its own TitleBarView, so the theme has no action bar.
 */
public class BaseActivity extends AppCompatActivity {
}

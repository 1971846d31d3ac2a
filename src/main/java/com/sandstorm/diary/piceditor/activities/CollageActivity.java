package com.sandstorm.diary.piceditor.activities;

import android.app.Activity;
import android.view.View;

/**
 * The collage editor screen, which is not in the tree: only the members that BackgroundTask
 * reaches. Nothing starts it.
 */
public class CollageActivity extends Activity {
    public static CollageActivity instance;

    public View collageView;
    public View toolsLayout;
    public View filterLayout;
    public View bottomToolbar;
    public View topToolbar;
    public View backgroundLayout;
}

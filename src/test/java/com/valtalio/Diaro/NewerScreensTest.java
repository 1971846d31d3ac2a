package com.valtalio.Diaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.valtalio.Diaro.settings.ChangeLogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The newer generation's screens, each started from its intent. */
@RunWith(RobolectricTestRunner.class)
public class NewerScreensTest {

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Screen.settle();
        return activity;
    }

    @Test
    public void changeLogShowsTheReleaseNotes() {
        ChangeLogActivity screen = start(ChangeLogActivity.class, new Intent());
        List<String> lines = Screen.texts(screen, R.id.CHANGELOG_CONTENT);
        assertEquals("Version 1.0", lines.get(0));
        assertTrue(lines.get(1), lines.get(1).contains("Diary entries with a title"));
        assertEquals("Release notes", screen.getSupportActionBar().getTitle());
    }
}

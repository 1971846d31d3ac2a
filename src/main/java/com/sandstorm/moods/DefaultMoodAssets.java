package com.sandstorm.moods;

import com.valtalio.Diaro.R;

/**
 * The mood icons a mood can take: the name stored in diaro_moods.icon and its drawable. The five
 * default moods that the database seeds use these names.
 */
public enum DefaultMoodAssets {
    HAPPY("mood_1happy", R.drawable.mood_1happy),
    SMILE("mood_2smile", R.drawable.mood_2smile),
    NEUTRAL("mood_3neutral", R.drawable.mood_3neutral),
    UNHAPPY("mood_4unhappy", R.drawable.mood_4unhappy),
    TEARDROP("mood_5teardrop", R.drawable.mood_5teardrop);

    public final String iconName;
    public final int iconRes;

    DefaultMoodAssets(String iconName, int iconRes) {
        this.iconName = iconName;
        this.iconRes = iconRes;
    }
}

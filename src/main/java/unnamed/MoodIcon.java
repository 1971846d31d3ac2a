package unnamed;

/** A mood icon of the mood screen; the selected one shows in the mood's colour. */
public final class MoodIcon {
    public final String iconName;
    public final int iconRes;
    public boolean selected;
    public int color;

    public MoodIcon(String iconName, int iconRes) {
        this.iconName = iconName;
        this.iconRes = iconRes;
    }
}

package unnamed;

/** A palette colour of the mood screen; selected marks the chosen one. */
public final class MoodColor {
    public final int color;
    public boolean selected;

    public MoodColor(int color, boolean selected) {
        this.color = color;
        this.selected = selected;
    }
}

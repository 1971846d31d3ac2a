package unnamed;

/** Receives the mood chosen in MoodSelectDialog. */
public interface OnMoodSelectedListener {
    void onMoodSelected(MoodInfo mood);
}

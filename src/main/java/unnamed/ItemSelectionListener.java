package unnamed;

/**
 * Callback receiving the selected PointerSegment together with an int passed alongside it.
 */
public interface ItemSelectionListener {
    void onItemSelected(PointerSegment segment, int i);
}

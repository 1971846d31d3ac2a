package unnamed;

/** An adapter whose items MoodDragCallback moves by drag. */
public interface ItemMoveListener {
}

package unnamed;

/** The activity that hosts the newer generation's side menu (its main screen, not in the tree). */
public interface ActivityHost {
}

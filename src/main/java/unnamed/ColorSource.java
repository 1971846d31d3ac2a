package unnamed;

/**
 * Exposes a current color and lets ColorChangeListener objects be added and removed.
 */
public interface ColorSource {

    void addListener(ColorChangeListener colorChangeListener);

    int getColor();

    void removeListener(ColorChangeListener colorChangeListener);
}

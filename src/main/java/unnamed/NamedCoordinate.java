package unnamed;

/**
 * Mutable holder for a label and a latitude/longitude pair in double precision. Nothing here
 * checks the range of either value.
 */
public final class NamedCoordinate {
    public String label;
    public double latitude;
    public double longitude;
}

/*
 * Holds a place: its uid, title, address, coordinates kept as text, and a zoom level.
 */
package unnamed;

public final class LocationData {
    public String uid;
    public String title;
    public String address;
    public String lat;
    public String lng;
    public int zoom;
}

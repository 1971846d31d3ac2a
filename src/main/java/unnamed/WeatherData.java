/*
 * Holds a temperature reading with its icon and description strings.
 */
package unnamed;

public final class WeatherData {
    public double temperature;
    public String icon;
    public String description;
}

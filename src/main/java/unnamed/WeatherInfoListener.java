/*
 * Callback for code that receives weather data.
 */
package unnamed;

public interface WeatherInfoListener {
    void onWeatherInfoReceived(WeatherData weatherData);
}

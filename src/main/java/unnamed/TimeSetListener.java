/*
 * Callback that receives a chosen time as an hour and a minute.
 */
package unnamed;

public interface TimeSetListener {
    void onTimeSet(int hour, int minute);
}

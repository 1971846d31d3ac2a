/*
 * Callback that receives one EntryData when a result is ready.
 */
package unnamed;

public interface ResultCallback {
    void onResult(EntryData data);
}

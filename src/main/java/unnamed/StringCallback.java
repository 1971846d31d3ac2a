/*
 * Single-method callback through which a String result is delivered to the caller.
 */
package unnamed;

public interface StringCallback {
    public void onStringResult(String result);
}

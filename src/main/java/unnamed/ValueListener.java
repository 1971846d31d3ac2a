/*
 * Callback that receives a changed integer value as newValue.
 */
package unnamed;

public interface ValueListener {

	public void onValueChanged(int newValue);
}

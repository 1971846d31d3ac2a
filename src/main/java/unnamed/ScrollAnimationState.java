/*
 * Mutable state for a scale animation, with one start-scale slot per tab, a pending-animation
 * counter starting at 0 and a current scale starting at 1.
 */
package unnamed;

public final class ScrollAnimationState {
    public final float[] animationStartScales;
    public int animationsPending = 0;
    public float currentScale;

    public ScrollAnimationState(int tabCount, boolean dropStart) {
        this.animationStartScales = new float[tabCount];
        this.currentScale = 1.0f;
    }
}

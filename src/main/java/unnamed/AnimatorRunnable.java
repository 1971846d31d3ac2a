/*
 * Runnable that, when run, hands a new AnimationFinishListener wrapping itself to the owner's
 * RecyclerView item animator through isRunning.
 */
package unnamed;

public final class AnimatorRunnable implements Runnable {
    public final AnimationFinishListener2 owner;

    public AnimatorRunnable(AnimationFinishListener2 animationFinishListener2) {
        this.owner = animationFinishListener2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // ItemAnimator.isRunning with a listener calls it back when the running animations end, or
        // at once if none are running.
        this.owner.recyclerView.getItemAnimator().isRunning(new AnimationFinishListener(this));
    }
}

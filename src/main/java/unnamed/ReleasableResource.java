/*
 * Release guard: checkNotReleased throws through ThrowUtils once released is set, and volatile
 * makes a release visible across threads.
 */
package unnamed;

public final class ReleasableResource {

    public volatile boolean released;

    public final void checkNotReleased() {
        if (released) {
            ThrowUtils.throwIllegalState("Already released");
        }
    }
}

/*
 * A weak reference to a TrackedReferent that also holds a strong reference to a tag. The tag stays
 * reachable even after the referent is cleared.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class TaggedWeakRef extends WeakReference {

    public final Object payload;

    public TaggedWeakRef(TrackedReferent referent, Object tag) {
        super(referent);
        this.payload = tag;
    }
}

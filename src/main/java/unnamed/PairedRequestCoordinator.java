/*
 * Coordinates two image requests, thumbRequest and fullRequest, under one shared lock, with a
 * RequestState tracked for each and an optional parent node. resume, pause and clear fan out to
 * both requests. The requests report back through attach when they fail and detach when they
 * succeed, and only fullRequest's outcome is passed to the parent. Most queries read fullState
 * alone. The constructor leaves both request fields null, so they must be assigned before any
 * method that dereferences them.
 */
package unnamed;

import com.bumptech.glide.request.RequestCoordinator$RequestState;

public final class PairedRequestCoordinator implements TreeNode, TaskState {
    /**
     * Supplied by the caller so that a whole tree of coordinators can share one monitor. Every
     * method except isSameAs synchronizes on it.
     */
    public final Object lock;
    public final TreeNode parent;
    /**
     * True only inside resume. The finally block resets it, and clear also resets it.
     */
    public boolean pendingRun;
    public volatile TaskState thumbRequest;
    public RequestCoordinator$RequestState thumbState;
    public volatile com.bumptech.glide.request.a fullRequest;
    public RequestCoordinator$RequestState fullState;

    @Override
    public final boolean hasChildren() {
        boolean z;
        synchronized (this.lock) {
            z = this.thumbRequest.hasChildren() || this.fullRequest.a();
        }
        return z;
    }

    @Override
    public final boolean canAdd(TaskState request) {
        boolean z;
        synchronized (this.lock) {
            TreeNode treeNode = this.parent;
            z = (treeNode == null || treeNode.canAdd(this))
                    && request.equals(this.fullRequest)
                    && this.fullState != RequestCoordinator$RequestState.PAUSED;
        }
        return z;
    }

    @Override
    public final boolean isCanceled() {
        synchronized (this.lock) {
            return this.fullState == RequestCoordinator$RequestState.CLEARED;
        }
    }

    @Override
    public final void clear() {
        synchronized (this.lock) {
            this.pendingRun = false;
            this.fullState = RequestCoordinator$RequestState.CLEARED;
            this.thumbState = RequestCoordinator$RequestState.CLEARED;
            this.thumbRequest.clear();
            this.fullRequest.clear();
        }
    }

    @Override
    public final boolean isStarted() {
        synchronized (this.lock) {
            return this.fullState == RequestCoordinator$RequestState.SUCCESS;
        }
    }

    @Override
    public final boolean isSameAs(TaskState taskState) {
        if (taskState instanceof PairedRequestCoordinator) {
            PairedRequestCoordinator pairedRequestCoordinator = (PairedRequestCoordinator) taskState;
            boolean fullSame = this.fullRequest == null
                    ? pairedRequestCoordinator.fullRequest == null
                    : this.fullRequest.e(pairedRequestCoordinator.fullRequest);
            if (fullSame) {
                boolean thumbSame = this.thumbRequest == null
                        ? pairedRequestCoordinator.thumbRequest == null
                        : this.thumbRequest.isSameAs(pairedRequestCoordinator.thumbRequest);
                if (thumbSame) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void attach(TaskState taskState) {
        synchronized (this.lock) {
            if (taskState.equals(this.fullRequest)) {
                this.fullState = RequestCoordinator$RequestState.FAILED;
                TreeNode treeNode = this.parent;
                if (treeNode != null) {
                    treeNode.attach(this);
                }
                return;
            }
            this.thumbState = RequestCoordinator$RequestState.FAILED;
        }
    }

    @Override
    public final void detach(TaskState taskState) {
        synchronized (this.lock) {
            if (!taskState.equals(this.thumbRequest)) {
                this.fullState = RequestCoordinator$RequestState.SUCCESS;
                TreeNode treeNode = this.parent;
                if (treeNode != null) {
                    treeNode.detach(this);
                }
            } else {
                this.thumbState = RequestCoordinator$RequestState.SUCCESS;
                return;
            }
            if (!this.thumbState.a) {
                this.thumbRequest.clear();
            }
        }
    }

    @Override
    public final TreeNode getRoot() {
        TreeNode root = this;
        synchronized (this.lock) {
            TreeNode treeNode = this.parent;
            if (treeNode != null) {
                root = treeNode.getRoot();
            }
        }
        return root;
    }

    @Override
    public final boolean canRemove(TaskState taskState) {
        boolean z;
        synchronized (this.lock) {
            TreeNode treeNode = this.parent;
            if ((treeNode == null || treeNode.canRemove(this)) && taskState.equals(this.fullRequest) && !hasChildren()) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override
    public final boolean canMove(TaskState taskState) {
        boolean z;
        synchronized (this.lock) {
            TreeNode treeNode = this.parent;
            if (treeNode == null || treeNode.canMove(this)) {
                if (taskState.equals(this.fullRequest) || this.fullState != RequestCoordinator$RequestState.SUCCESS) {
                    z = true;
                } else {
                    z = false;
                }
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override
    public final boolean isRunning() {
        boolean z;
        synchronized (this.lock) {
            if (this.fullState == RequestCoordinator$RequestState.RUNNING) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override
    public final void resume() {
        synchronized (this.lock) {
            this.pendingRun = true;
            try {
                if (this.fullState != RequestCoordinator$RequestState.SUCCESS) {
                    RequestCoordinator$RequestState requestCoordinator$RequestState = RequestCoordinator$RequestState.RUNNING;
                    if (this.thumbState != requestCoordinator$RequestState) {
                        this.thumbState = requestCoordinator$RequestState;
                        this.thumbRequest.resume();
                    }
                }
                if (this.pendingRun && this.fullState != RequestCoordinator$RequestState.RUNNING) {
                    this.fullState = RequestCoordinator$RequestState.RUNNING;
                    this.fullRequest.j();
                }
            } finally {
                this.pendingRun = false;
            }
        }
    }

    @Override
    public final void pause() {
        synchronized (this.lock) {
            if (!this.thumbState.a) {
                this.thumbState = RequestCoordinator$RequestState.PAUSED;
                this.thumbRequest.pause();
            }
            if (!this.fullState.a) {
                this.fullState = RequestCoordinator$RequestState.PAUSED;
                this.fullRequest.pause();
            }
        }
    }

    public PairedRequestCoordinator(Object obj, TreeNode treeNode) {
        // Both states start as CLEARED. Both request fields stay null until they are assigned.
        RequestCoordinator$RequestState requestCoordinator$RequestState = RequestCoordinator$RequestState.CLEARED;
        this.thumbState = requestCoordinator$RequestState;
        this.fullState = requestCoordinator$RequestState;
        this.lock = obj;
        this.parent = treeNode;
    }
}

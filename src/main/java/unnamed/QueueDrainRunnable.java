package unnamed;

public final class QueueDrainRunnable implements Runnable {
    public final Object target;
    public final int task_id;

    public QueueDrainRunnable(Object obj, int i) {
        this.task_id = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.task_id) {
            case 0:
                ActiveResources activeResources = (ActiveResources) this.target;
                // This blocks on the reference queue and cleans up each reference as it is
                // dequeued. After an interrupt it restores the flag and stops.
                while (true) {
                    try {
                        activeResources.cleanupReference((ResourceWeakReference) activeResources.referenceQueue.remove());
                    } catch (InterruptedException unused) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            default:
                // Every id other than 0 hands the item to its own handler.
                DispatchedItem item = (DispatchedItem) this.target;
                item.handler.handle(item);
                return;
        }
    }
}

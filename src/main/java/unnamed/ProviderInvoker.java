/*
 * No-argument function whose kind code picks which static call to make with the stored owner. Kind
 * 0 calls PassthroughConnectionPool.a, kind 1 calls ResourceFileSystem.c, and any other kind calls
 * WorkManagerImpl.a, and that call's result is returned. The owner's type must match the kind.
 */
package unnamed;

import androidx.room.coroutines.PassthroughConnectionPool;
import androidx.work.impl.WorkManagerImpl;

import kotlin.jvm.functions.Function0;

import okio.internal.ResourceFileSystem;

public final class ProviderInvoker implements Function0 {
    public final Object owner;
    public final /* synthetic */ int kind;

    public /* synthetic */ ProviderInvoker(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override  public final Object invoke() {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0:
                return PassthroughConnectionPool.a((PassthroughConnectionPool) obj);
            case 1:
                return ResourceFileSystem.c((ResourceFileSystem) obj);
            default:
                return WorkManagerImpl.a((WorkManagerImpl) obj);
        }
    }
}

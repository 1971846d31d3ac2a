/*
 * Wraps one delegate object and exposes it through three unrelated callback interfaces. Each
 * interface method casts the delegate to the type it needs, so an instance works only through the
 * interface that matches what was passed in.
 */
package unnamed;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.function.IntPredicate;

import org.apache.commons.collections4.bloomfilter.CellExtractor;
import org.apache.commons.io.function.IOSpliterator;
import org.apache.commons.io.function.IOSupplier;

public final class DelegatingFunctionalAdapter implements CellExtractor.CellPredicate, OnSuccessListener, IOSupplier {
    public final Object delegate;

    public DelegatingFunctionalAdapter(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        // Returns the delegate spliterator's trySplit result, so a split can be requested through
        // the IOSupplier interface.
        return ((IOSpliterator) this.delegate).trySplit();
    }

    @Override
    public void onSuccess(Object result) {
        ResultCallback listener = (ResultCallback) this.delegate;
        // Passes the cast listener and the success result to a static method of
        // CredentialProviderPlayServicesImpl.
        CredentialProviderPlayServicesImpl.$r8$lambda$NQbSk4pvJcM237tlhW3qXRMIF0Y(listener, result);
    }

    @Override
    public boolean test(int index, int cell) {
        IntPredicate predicate = (IntPredicate) this.delegate;
        // Passes the predicate together with the index and cell values to CellExtractor.g and
        // returns its answer.
        return CellExtractor.g(predicate, index, cell);
    }
}

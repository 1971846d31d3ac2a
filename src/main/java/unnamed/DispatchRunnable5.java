/*
 * Runnable that bundles a target and an argument with a kind code; run casts both to the types for
 * that kind and passes them to one static library call, so kind, target type and argument type
 * must be paired correctly at construction or run throws ClassCastException.
 */
package unnamed;

import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Callables;

public final class DispatchRunnable5 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable5(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        Object argument = this.argument;
        switch (kind) {
            case 0:
                Callables.a((Supplier) target, (Runnable) argument);
                return;
            case 1:
                CredentialProviderCreatePasswordController.d((CredentialProviderCreatePasswordController) target, (CreateCredentialException) argument);
                return;
            // Every kind other than 0 and 1 is treated as the fragment strict-mode case, with a
            // policy target and a violation argument.
            default:
                FragmentStrictMode.b((FragmentStrictMode.Policy) target, (Violation) argument);
        }
    }
}

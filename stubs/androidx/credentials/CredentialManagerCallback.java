// Stand-in for androidx.credentials (not served): the callback type a credential request answers.
package androidx.credentials;

public interface CredentialManagerCallback<R, E> {
}

/*
 * Job-queue logger that also serves as a digest updater, and none of its methods emit anything.
 * update, d and v are empty, and isDebugEnabled reports false. Both e methods format their message
 * and then discard it.
 */
package unnamed;

import com.birbit.android.jobqueue.log.CustomLogger;

import java.security.MessageDigest;

public final class LoggerAdapter implements CustomLogger, DigestUpdater {
    @Override
    public void update(byte[] bArr, Object obj, MessageDigest messageDigest) {
    }

    @Override // com.birbit.android.jobqueue.log.CustomLogger
    public void d(String str, Object... objArr) {
    }

    @Override // com.birbit.android.jobqueue.log.CustomLogger
    public void e(Throwable th, String str, Object... objArr) {
        // Formatting still runs, so a template that does not fit its arguments throws here, and th
        // must be non-null because getMessage is called on it.
        String formatted = String.format(str, objArr);
        String message = th.getMessage();
        new StringBuilder(formatted).append(": ").append(message);
    }

    @Override // com.birbit.android.jobqueue.log.CustomLogger
    public boolean isDebugEnabled() {
        return false;
    }

    @Override // com.birbit.android.jobqueue.log.CustomLogger
    public void v(String str, Object... objArr) {
    }

    @Override // com.birbit.android.jobqueue.log.CustomLogger
    public void e(String str, Object... objArr) {
        String.format(str, objArr);
    }
}

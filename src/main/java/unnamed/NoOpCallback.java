/*
 * Response callback whose failure and response handlers both do nothing.
 */
package unnamed;

import java.io.IOException;

public final class NoOpCallback implements ResponseCallback {
    @Override
    public final void onFailure(HttpCall call, IOException iOException) {
    }

    @Override
    public final void onResponse(HttpCall call, Response response) {
    }
}

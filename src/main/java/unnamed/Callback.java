package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives the outcome of a call.
 */
public interface Callback {
    /**
     * Called when the call produced a response.
     *
     * @param call     The call.
     * @param response The response.
     */
    void onResponse(Call call, Response response);

    /**
     * Called when the call failed.
     *
     * @param call The call.
     * @param e    The exception that prevented the call from succeeding.
     */
    void onFailure(Call call, IOException e);
}

/*
 * Holds one HTTP response: its request, protocol, status, headers, body, connection details,
 * linked network, cache and prior responses, and timestamps. isSuccessful is computed once from
 * the code. Cache headers are parsed on first request and kept. newBuilder copies every field into
 * a fresh ResponseBuilder so a modified copy can be built, and close delegates to the body.
 */
package unnamed;

import java.io.Closeable;

import okhttp3.Protocol;

import okio.Socket;

public final class Response implements Closeable {

    /**
     * The only non-final field; it stays null until getCacheControl fills it.
     */
    public CacheHeaders cacheControl;
    public final HttpCacheEntry request;
    public final Protocol protocol;
    public final String message;
    public final int code;
    public final CredentialRequest handshake;
    public final HeaderList headers;
    public final ResponseBodyBase body;
    public final Socket socket;
    public final Response networkResponse;
    public final Response cacheResponse;
    public final Response priorResponse;
    public final long sentRequestAtMillis;
    public final long receivedResponseAtMillis;
    public final Exchange exchange;
    public final ResponseExtras extra;
    public final boolean isSuccessful;

    public Response(HttpCacheEntry request, Protocol protocol, String message, int code, CredentialRequest handshake, HeaderList headers, ResponseBodyBase body, Socket socket, Response networkResponse, Response cacheResponse, Response priorResponse, long sentRequestAtMillis, long receivedResponseAtMillis, Exchange exchange, ResponseExtras extra) {
        this.request = request;
        this.protocol = protocol;
        this.message = message;
        this.code = code;
        this.handshake = handshake;
        this.headers = headers;
        this.body = body;
        this.socket = socket;
        this.networkResponse = networkResponse;
        this.cacheResponse = cacheResponse;
        this.priorResponse = priorResponse;
        this.sentRequestAtMillis = sentRequestAtMillis;
        this.receivedResponseAtMillis = receivedResponseAtMillis;
        this.exchange = exchange;
        this.extra = extra;
        // Only 2xx codes count as successful: 200 and 299 pass, 199 and 300 do not.
        this.isSuccessful = 200 <= code && code < 300;
    }

    public final CacheHeaders getCacheControl() {
        CacheHeaders result = this.cacheControl;
        // There is no synchronization, so concurrent first calls may each parse the headers and
        // store their own result.
        if (result == null) {
            result = XmlRowsReader.parseCacheHeaders(this.headers);
            this.cacheControl = result;
        }

        return result;
    }

    public final ResponseBuilder newBuilder() {
        ResponseBuilder builder = new ResponseBuilder(0);
        // Defaults are set first and then overwritten from this response below, so the returned
        // builder starts with the same values as this response.
        builder.code = -1;
        builder.body = ResponseBodyBase.EMPTY_RESPONSE_BODY;
        builder.extra = ResponseExtras.EMPTY;
        builder.request = request;
        builder.protocol = protocol;
        builder.code = code;
        builder.message = message;
        builder.handshake = handshake;
        // Headers go through HeaderConverter.toBuilder so the builder holds them in its editable
        // header form.
        builder.headers = HeaderConverter.toBuilder(headers);
        builder.body = body;
        builder.socket = socket;
        builder.networkResponse = networkResponse;
        builder.cacheResponse = cacheResponse;
        builder.priorResponse = priorResponse;
        builder.sentRequestAtMillis = sentRequestAtMillis;
        builder.receivedResponseAtMillis = receivedResponseAtMillis;
        builder.exchange = exchange;
        builder.extra = extra;
        return builder;
    }

    @Override
    public final void close() {
        // Closing only closes the body; the socket and exchange are not touched here.
        this.body.close();
    }

    @Override
    public final String toString() {
        StringBuilder text = new StringBuilder("Response{protocol=");
        text.append(this.protocol).append(", code=");
        text.append(this.code).append(", message=").append(this.message).append(", url=");
        // Dereferences request, so request must be non-null when toString is called.
        text.append(this.request.url).append('}');
        return text.toString();
    }
}

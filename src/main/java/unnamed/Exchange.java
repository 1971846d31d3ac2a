/*
 * The request and response bodies are wrapped in RequestBodySink and ResponseBodySource, each
 * holding this exchange, and bodyComplete reports their end to the call's messageDone. Every
 * IOException caught here goes through trackFailure, which sets failed and notifies the codec's
 * connection before the exception is rethrown. upgradeToWebSocket takes both streams away from
 * normal body handling under the call's lock and turns off the socket read timeout.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import java.net.SocketException;

import kotlin.Unit;

import okio.Okio;
import okio.Sink;
import okio.Source;

/**
 * Carries a single HTTP request and response pair over a {@link StreamCodec}, reporting failures to
 * the owning call and its connection.
 */
public final class Exchange {
  public final HttpCall transmitter;
  public final RouteFinder finder;
  public final StreamCodec codec;

  /**
   * Records the duplex flag from the most recent createRequestBody call.
   */
  public boolean duplex;
  /**
   * Set by trackFailure and never cleared in this class.
   */
  public boolean failed;

  public Exchange(HttpCall transmitter, RouteFinder finder, StreamCodec codec) {
    finder.getClass();
    this.transmitter = transmitter;
    this.finder = finder;
    this.codec = codec;
  }

  /**
   * mask bit 4 clear marks the first side as done and bit 8 clear marks the second side as done;
   * isResponse routes each side to request or response flags. For example, mask 4 with isResponse
   * false yields messageDone flags true, false, false, false, while mask 0 with isResponse true
   * yields false, false, true, true.
   */
  public static IOException bodyComplete(Exchange exchange, boolean isResponse, IOException e, int mask) {
    int first;
    if ((mask & 4) != 0) {
      first = 0;
    } else {
      first = 1;
    }
    int second;
    if ((mask & 8) != 0) {
      second = 0;
    } else {
      second = 1;
    }
    // A non-null error is recorded on the connection before messageDone sees it.
    if (e != null) {
      exchange.trackFailure(e);
    }
    if (second != 0) {
      // These getClass calls only null-check the event listener; no listener method is invoked.
      exchange.transmitter.eventListener.getClass();
    }
    if (first != 0) {
      exchange.transmitter.eventListener.getClass();
    }
    return exchange.transmitter.messageDone(exchange, second != 0 && !isResponse, first != 0 && !isResponse,
        first != 0 && isResponse, second != 0 && isResponse, e);
  }

  public final RequestBodySink createRequestBody(HttpRequest request, boolean duplex) throws ProtocolException {
    request.getClass();
    this.duplex = duplex;
    RequestPayload requestBody = request.body;
    // The content length is read once and given to both the codec and the wrapping sink, so both
    // work from the same value.
    long contentLength = requestBody.contentLength();
    transmitter.eventListener.getClass();
    Sink rawRequestBody = codec.createRequestSink(request, contentLength);
    return new RequestBodySink(this, rawRequestBody, contentLength, false);
  }

  /**
   * Succeeds only when the codec's connection is a PooledConnection; the null return is reached
   * only if StateChecks.fail returns normally.
   */
  public final PooledConnection tunnelConnection() {
    ConnectionHandle connection = codec.connection();
    PooledConnection tunnel = connection instanceof PooledConnection ? (PooledConnection) connection : null;
    if (tunnel != null) {
      return tunnel;
    }
    StateChecks.fail("no connection for CONNECT tunnels");
    return null;
  }

  public final ResponseBodyData openResponseBody(HttpResponse response) throws IOException {
    try {
      String contentType = response.headers.get("Content-Type");
      long contentLength = codec.reportedContentLength(response);
      Source rawSource = codec.openResponseSource(response);
      // Wrapping the raw source lets the exchange observe body reads before the result is buffered
      // for the caller.
      ResponseBodySource source = new ResponseBodySource(this, rawSource, contentLength, false);
      return new ResponseBodyData(contentType, contentLength, Okio.buffer((Source) source));
    } catch (IOException e) {
      transmitter.eventListener.getClass();
      // The failure is recorded first, then the same exception is rethrown unchanged.
      trackFailure(e);
      throw e;
    }
  }

  public final ResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException {
    try {
      ResponseBuilder reporter = codec.readResponseHeaders(expectContinue);
      // A returned builder is linked back to this exchange; a null result passes through
      // untouched.
      if (reporter != null) {
        reporter.exchange = this;
      }
      return reporter;
    } catch (IOException e) {
      transmitter.eventListener.getClass();
      trackFailure(e);
      throw e;
    }
  }

  public final void trackFailure(IOException e) {
    failed = true;
    codec.connection().trackFailure(transmitter, e);
  }

  public final UpgradedStreams upgradeToWebSocket() throws SocketException {
    HttpCall transmitter = this.transmitter;
    // timeoutExited is checked and set before the lock is taken, so a second upgrade attempt fails
    // here.
    if (transmitter.timeoutExited) {
      StateChecks.fail("Check failed.");
      return null;
    }
    transmitter.timeoutExited = true;
    this.transmitter.timeout.exit();
    // Under the call's lock, the upgrade requires an exchange, neither stream taken, the call not
    // released, and an exchange in progress. It then marks both streams as taken and ends the
    // exchange.
    synchronized (transmitter) {
      if (transmitter.exchange == null) {
        throw new IllegalStateException("Check failed.");
      }
      if (transmitter.requestStreamTaken || transmitter.responseStreamTaken) {
        throw new IllegalStateException("Check failed.");
      }
      if (transmitter.released) {
        throw new IllegalStateException("Check failed.");
      }
      if (!transmitter.exchangeInProgress) {
        throw new IllegalStateException("Check failed.");
      }
      transmitter.exchangeInProgress = false;
      transmitter.requestStreamTaken = true;
      transmitter.responseStreamTaken = true;
      Unit unit = Unit.INSTANCE;
    }
    ConnectionHandle connection = codec.connection();
    connection.getClass();
    PooledConnection selectTimeoutCallback = (PooledConnection) connection;
    // A timeout of 0 means reads block without limit, which an upgraded connection that may sit
    // idle needs.
    selectTimeoutCallback.socket.setSoTimeout(0);
    selectTimeoutCallback.markUpgraded();
    return new UpgradedStreams(this);
  }
}

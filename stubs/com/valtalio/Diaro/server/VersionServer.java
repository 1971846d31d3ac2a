/*
 * Stand-in for the app's own update server (R.string.server_url +
 * "responses/checkForNewVersion.php", asked by Other.CheckVersionAsync), which can't be reached
 * from here. It listens on 127.0.0.1:PORT (the port in R.string.server_url) and answers from the
 * latest version code it is given: for a POSTed version_code below it
 * {"STATE":"OK","RESULT":"<news>"}, for the same or a newer one the text "null", for a request
 * without a number {"STATE":"ERROR",...}. Gzipped when the client asks for it.
 */
package com.valtalio.Diaro.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.zip.GZIPOutputStream;

public class VersionServer {

    public static final int PORT = 18473;

    private final int mLatestVersionCode;
    private HttpServer mServer;

    public VersionServer(int latestVersionCode) {
        mLatestVersionCode = latestVersionCode;
    }

    public void start() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        mServer.createContext("/responses/checkForNewVersion.php", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = answer(read(exchange.getRequestBody())).getBytes("UTF-8");
                String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
                if (accept != null && accept.contains("gzip")) {
                    ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                    GZIPOutputStream gzip = new GZIPOutputStream(zipped);
                    gzip.write(body);
                    gzip.close();
                    body = zipped.toByteArray();
                    exchange.getResponseHeaders().set("Content-Encoding", "gzip");
                }
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        mServer.start();
    }

    public void stop() {
        if (mServer != null) {
            mServer.stop(0);
            mServer = null;
        }
    }

    private String answer(String form) throws IOException {
        int asked = -1;
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && URLDecoder.decode(kv[0], "UTF-8").equals("version_code")) {
                try {
                    asked = Integer.parseInt(URLDecoder.decode(kv[1], "UTF-8").trim());
                } catch (NumberFormatException e) {
                    asked = -1;
                }
            }
        }
        if (asked < 0) {
            return "{\"STATE\":\"ERROR\",\"RESULT\":\"version_code missing\"}";
        }
        if (mLatestVersionCode > asked) {
            return "{\"STATE\":\"OK\",\"RESULT\":\"Version " + mLatestVersionCode
                    + " is out, with new features and fixes.\"}";
        }
        return "null";
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}

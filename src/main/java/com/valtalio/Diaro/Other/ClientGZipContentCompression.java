/*
 * Adds gzip support to a request sent through a DefaultHttpClient. The request asks for gzip
 * unless it already names an encoding. A response interceptor swaps a gzip-encoded entity for a
 * decompressing wrapper, so readers get the plain bytes.
 */
package com.valtalio.Diaro.Other;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.client.entity.GzipDecompressingEntity;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

import java.io.IOException;

/**
 * Asks the server for a gzip-compressed answer and unzips the answer when it comes compressed.
 */
public class ClientGZipContentCompression {

    public static void addInterceptors(DefaultHttpClient client, HttpUriRequest request) {
        // An Accept-Encoding header the caller already set is left as it is.
        if (!request.containsHeader("Accept-Encoding")) {
            request.addHeader("Accept-Encoding", "gzip");
        }

        // The interceptor is added to the client itself, so it also sees the responses to later
        // requests made with that client.
        client.addResponseInterceptor(new HttpResponseInterceptor() {
            public void process(HttpResponse response, HttpContext context) throws HttpException, IOException {
                HttpEntity entity = response.getEntity();
                // A response without a body is left untouched.
                if (entity == null) {
                    return;
                }
                Header ceheader = entity.getContentEncoding();
                if (ceheader != null) {
                    // Content-Encoding may list several codecs; gzip anywhere in the list, in any
                    // case, wraps the entity once and stops the loop.
                    for (HeaderElement codec : ceheader.getElements()) {
                        if (codec.getName().equalsIgnoreCase("gzip")) {
                            response.setEntity(new GzipDecompressingEntity(entity));
                            return;
                        }
                    }
                }
            }
        });
    }
}

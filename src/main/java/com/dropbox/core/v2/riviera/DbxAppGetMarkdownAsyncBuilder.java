/*
 * A fluent front end that pairs a request client with a GetMarkdownArgs builder. Each with* method
 * forwards its value into the shared builder and returns this for chaining. start() then builds
 * the arguments from the builder's current state and launches the asynchronous markdown request
 * through the client. Both dependencies must be non-null.
 */
package com.dropbox.core.v2.riviera;

import com.dropbox.core.DbxApiException;
import com.dropbox.core.DbxException;
import com.dropbox.core.v2.async.LaunchResultBase;

import unnamed.NullChecks;

public class DbxAppGetMarkdownAsyncBuilder {
   private final DbxAppRivieraRequests _client;
   private final GetMarkdownArgs.Builder _builder;

   /**
    * Both arguments are required. If reportNullField returns, `throw null` still stops
    * construction.
    */
   public DbxAppGetMarkdownAsyncBuilder(DbxAppRivieraRequests client, GetMarkdownArgs.Builder builder) {
      if (client == null) {
         NullChecks.reportNullField("_client");
         throw null;
      } else {
         this._client = client;
         if (builder == null) {
            NullChecks.reportNullField("_builder");
            throw null;
         } else {
            this._builder = builder;
         }
      }
   }

   /**
    * Builds from whatever the builder holds right now, so a later start() reflects any with* calls
    * made in between.
    */
   public LaunchResultBase start() throws DbxApiException, DbxException {
      GetMarkdownArgs args = this._builder.build();
      return this._client.getMarkdownAsync(args);
   }

   public DbxAppGetMarkdownAsyncBuilder withEmbedImages(Boolean embedImages) {
      this._builder.withEmbedImages(embedImages);
      return this;
   }

   public DbxAppGetMarkdownAsyncBuilder withEnableOcr(Boolean enableOcr) {
      this._builder.withEnableOcr(enableOcr);
      return this;
   }

   public DbxAppGetMarkdownAsyncBuilder withFileIdOrUrl(FileIdOrUrl fileIdOrUrl) {
      this._builder.withFileIdOrUrl(fileIdOrUrl);
      return this;
   }
}

package com.dropbox.core.v2.riviera;

import com.dropbox.core.DbxApiException;
import com.dropbox.core.DbxException;
import com.dropbox.core.v2.async.LaunchResultBase;

import unnamed.NullChecks;

/**
 * A fluent front end that pairs a request client with a GetTranscriptArgs builder. The with*
 * methods set audio language, file or URL, special words and timestamp level on the shared builder
 * and return this. start() builds the arguments and launches the asynchronous transcript request
 * through the client. The builder is held by reference, so changes made to it elsewhere also
 * affect what start() sends.
 */
public class DbxAppGetTranscriptAsyncBuilder {
   private final DbxAppRivieraRequests _client;
   private final GetTranscriptArgs.Builder _builder;

   /**
    * Rejects a null client or a null builder, so start() can always dereference both.
    */
   public DbxAppGetTranscriptAsyncBuilder(DbxAppRivieraRequests client, GetTranscriptArgs.Builder builder) {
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
    * Any validation inside build() runs here, before the client is called, and any failure
    * surfaces from this method.
    */
   public LaunchResultBase start() throws DbxApiException, DbxException {
      GetTranscriptArgs args = this._builder.build();
      return this._client.getTranscriptAsync(args);
   }

   public DbxAppGetTranscriptAsyncBuilder withAudioLanguage(String audioLanguage) {
      this._builder.withAudioLanguage(audioLanguage);
      return this;
   }

   public DbxAppGetTranscriptAsyncBuilder withFileIdOrUrl(FileIdOrUrl fileIdOrUrl) {
      this._builder.withFileIdOrUrl(fileIdOrUrl);
      return this;
   }

   public DbxAppGetTranscriptAsyncBuilder withIncludedSpecialWords(String includedSpecialWords) {
      this._builder.withIncludedSpecialWords(includedSpecialWords);
      return this;
   }

   public DbxAppGetTranscriptAsyncBuilder withTimestampLevel(TimestampLevel timestampLevel) {
      this._builder.withTimestampLevel(timestampLevel);
      return this;
   }
}

/*
 * An immutable value pairing an optional list of transcript segments with a required locale
 * string. It also carries a fluent builder and a JSON struct serializer. The constructor checks
 * that the locale is non-null and that no list item is null, and every other path to an instance
 * goes through it. Deserialization reads fields by name, skips unknown ones and then logs the
 * result. toString and toStringMultiline reuse that serializer, so an instance's text form is its
 * JSON form, on one line or spread over several.
 */
package com.dropbox.core.v2.riviera;

import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneDeserializerLogger;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.dropbox.core.stone.StructSerializer;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import unnamed.ArgumentErrors;
import unnamed.ErrorThrowers;
import unnamed.JsonGeneratorBase;
import unnamed.JsonLocation2;
import unnamed.StringBuilders;
import unnamed.TokenReader;

public class ApiStructuredTranscript {
   /**
    * May be null, meaning no segments were given; the serializer then leaves the field out
    * entirely.
    */
   protected final List<ApiTranscriptSegment> segments;
   /**
    * Never null once constructed; the empty string is the default.
    */
   protected final String transcriptLocale;

   /**
    * Every element is scanned before assignment. A null list is accepted but a null item is not,
    * and a null locale is rejected too. If reportNull returns, `throw null` raises a
    * NullPointerException, so no instance is ever built with invalid input.
    */
   public ApiStructuredTranscript(List<ApiTranscriptSegment> segments, String transcriptLocale) {
      if (segments != null) {
         Iterator iterator = segments.iterator();

         while(iterator.hasNext()) {
            if ((ApiTranscriptSegment)iterator.next() == null) {
               ArgumentErrors.reportNull("An item in list 'segments' is null");
               throw null;
            }
         }
      }

      this.segments = segments;
      if (transcriptLocale == null) {
         ArgumentErrors.reportNull("Required value for 'transcriptLocale' is null");
         throw null;
      } else {
         this.transcriptLocale = transcriptLocale;
      }
   }

   /**
    * Defaults: no segment list and an empty locale, the same values the Builder starts from.
    */
   public ApiStructuredTranscript() {
      this(null, "");
   }

   public static ApiStructuredTranscript.Builder newBuilder() {
      return new ApiStructuredTranscript.Builder();
   }

   /**
    * Requires the exact same runtime class, so a subclass instance never equals a base instance.
    * Segments are compared element by element and in order through List.equals, and two null lists
    * count as equal.
    */
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (o == null) {
         return false;
      } else if (!o.getClass().equals(this.getClass())) {
         return false;
      } else {
         ApiStructuredTranscript transcript = (ApiStructuredTranscript)o;
         List<ApiTranscriptSegment> segments = this.segments;
         List<ApiTranscriptSegment> otherSegments = transcript.segments;
         if (segments != otherSegments && (segments == null || !segments.equals(otherSegments))) {
            return false;
         } else {
            String locale = this.transcriptLocale;
            String otherLocale = transcript.transcriptLocale;
            // The locale cannot be null here, because the constructor rejects null, so calling
            // equals on it is sound.
            return locale == otherLocale || locale.equals(otherLocale);
         }
      }
   }

   public List<ApiTranscriptSegment> getSegments() {
      return this.segments;
   }

   public String getTranscriptLocale() {
      return this.transcriptLocale;
   }

   public int hashCode() {
      // Hashes the same two fields that equals compares, which keeps the two consistent.
      return Arrays.hashCode(new Object[]{this.segments, this.transcriptLocale});
   }

   public String toString() {
      // Compact single-line JSON; toStringMultiline gives the indented form of the same content.
      return ApiStructuredTranscript.Serializer.INSTANCE.serialize(this, false);
   }

   public String toStringMultiline() {
      return ApiStructuredTranscript.Serializer.INSTANCE.serialize(this, true);
   }

   /**
    * Collects values and hands them to the validating constructor in build().
    */
   public static class Builder {
      protected List<ApiTranscriptSegment> segments = null;
      protected String transcriptLocale = "";

      public ApiStructuredTranscript build() {
         return new ApiStructuredTranscript(this.segments, this.transcriptLocale);
      }

      /**
       * Applies the constructor's per-item null check at the moment the list is set, instead of
       * waiting for build().
       */
      public ApiStructuredTranscript.Builder withSegments(List<ApiTranscriptSegment> segments) {
         if (segments != null) {
            Iterator iterator = segments.iterator();

            while(iterator.hasNext()) {
               if ((ApiTranscriptSegment)iterator.next() == null) {
                  ArgumentErrors.reportNull("An item in list 'segments' is null");
                  return null;
               }
            }
         }

         this.segments = segments;
         return this;
      }

      /**
       * A null locale resets the field to "", so build() never receives a null locale from this
       * setter.
       */
      public ApiStructuredTranscript.Builder withTranscriptLocale(String transcriptLocale) {
         if (transcriptLocale != null) {
            this.transcriptLocale = transcriptLocale;
            return this;
         } else {
            this.transcriptLocale = "";
            return this;
         }
      }
   }

   public static class Serializer extends StructSerializer<ApiStructuredTranscript> {
      public static final ApiStructuredTranscript.Serializer INSTANCE = new ApiStructuredTranscript.Serializer();

      /**
       * When collapsed is true, the fields sit inline in an enclosing object, so no opening brace
       * or tag is read. Otherwise a ".tag" entry would name a subtype, and this struct has none,
       * so any tag is a parse error.
       */
      public ApiStructuredTranscript deserialize(JsonLocation2 parser, boolean collapsed) throws IOException, JsonParseException {
         List<ApiTranscriptSegment> segments = null;
         String tag = null;
         if (!collapsed) {
            StoneSerializer.expectStartObject(parser);
            tag = CompositeSerializer.readTag(parser);
         }

         if (tag != null) {
            ErrorThrowers.throwJsonParse(StringBuilders.concatThree("No subtype found that matches tag: \"", tag, "\""), parser);
            return null;
         } else {
            // If "transcript_locale" is absent, the locale stays "".
            String transcriptLocale = "";

            // Consumes name/value pairs until the current token is no longer a field name, which
            // means the end of the object has been reached.
            while(((TokenReader)parser).currentToken == JsonToken.FIELD_NAME) {
               String field = parser.getCurrentName();
               parser.nextToken();
               if ("segments".equals(field)) {
                  // A JSON null here leaves segments null, matching the case where serialize
                  // omitted the field.
                  segments = (List)StoneSerializers.nullable(StoneSerializers.list(ApiTranscriptSegment.Serializer.INSTANCE)).deserialize(parser);
               } else if ("transcript_locale".equals(field)) {
                  transcriptLocale = (String)StoneSerializers.string().deserialize(parser);
               } else {
                  // Unrecognised fields are skipped rather than rejected.
                  StoneSerializer.skipValue(parser);
               }
            }

            // Building through the constructor applies the same null rules to parsed data as to
            // hand-made instances.
            ApiStructuredTranscript transcript = new ApiStructuredTranscript(segments, transcriptLocale);
            if (!collapsed) {
               StoneSerializer.expectEndObject(parser);
            }

            StoneDeserializerLogger.log(transcript, transcript.toStringMultiline());
            return transcript;
         }
      }

      /**
       * When collapse is true, only the fields are written, into an object the caller has already
       * opened.
       */
      public void serialize(ApiStructuredTranscript transcript, JsonGeneratorBase generator, boolean collapse) throws IOException, JsonGenerationException {
         if (!collapse) {
            generator.writeEndArray();
         }

         // A null list is omitted rather than written as null. Reading it back yields null again,
         // so null round-trips.
         if (transcript.segments != null) {
            generator.writeFieldName("segments");
            StoneSerializers.nullable(StoneSerializers.list(ApiTranscriptSegment.Serializer.INSTANCE)).serialize(transcript.segments, generator);
         }

         // The locale is always written, even when it is "".
         generator.writeFieldName("transcript_locale");
         StoneSerializers.string().serialize(transcript.transcriptLocale, generator);
         if (!collapse) {
            generator.writeStartObject();
         }

      }
   }
}

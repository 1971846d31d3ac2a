/*
 * An immutable transcript segment holding a required text and start and end times as doubles. It
 * comes with a fluent builder and a JSON struct serializer. The times are stored exactly as given,
 * with no range or ordering check. Deserialization defaults missing fields to "" and 0.0 and then
 * builds through the constructor, which rejects null text. toString and toStringMultiline render
 * the segment through the same serializer.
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

import unnamed.ArgumentErrors;
import unnamed.ErrorThrowers;
import unnamed.JsonGeneratorBase;
import unnamed.JsonLocation2;
import unnamed.StringBuilders;
import unnamed.TokenReader;

public class ApiTranscriptSegment {
   protected final String text;
   protected final double startTime;
   protected final double endTime;

   /**
    * Only text is checked; the primitive doubles cannot be null.
    */
   public ApiTranscriptSegment(String text, double startTime, double endTime) {
      if (text == null) {
         ArgumentErrors.reportNull("Required value for 'text' is null");
         throw null;
      } else {
         this.text = text;
         this.startTime = startTime;
         this.endTime = endTime;
      }
   }

   /**
    * Defaults: empty text and both times 0.0.
    */
   public ApiTranscriptSegment() {
      this("", 0.0D, 0.0D);
   }

   public static ApiTranscriptSegment.Builder newBuilder() {
      return new ApiTranscriptSegment.Builder();
   }

   /**
    * Requires the exact same class. The times are compared with ==, so 1.0 and 1.0000001 count as
    * different segments.
    */
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (o == null) {
         return false;
      } else if (!o.getClass().equals(this.getClass())) {
         return false;
      } else {
         ApiTranscriptSegment segment = (ApiTranscriptSegment)o;
         String text = this.text;
         String otherText = segment.text;
         return (text == otherText || text.equals(otherText)) && this.startTime == segment.startTime && this.endTime == segment.endTime;
      }
   }

   public double getEndTime() {
      return this.endTime;
   }

   public double getStartTime() {
      return this.startTime;
   }

   public String getText() {
      return this.text;
   }

   public int hashCode() {
      // The doubles are boxed into Double objects so they can go into the Object array for
      // hashing.
      return Arrays.hashCode(new Object[]{this.text, this.startTime, this.endTime});
   }

   public String toString() {
      return ApiTranscriptSegment.Serializer.INSTANCE.serialize(this, false);
   }

   public String toStringMultiline() {
      return ApiTranscriptSegment.Serializer.INSTANCE.serialize(this, true);
   }

   /**
    * Starts from the same defaults as the no-argument constructor.
    */
   public static class Builder {
      protected double endTime;
      protected String text;
      protected double startTime;

      public Builder() {
         this.text = "";
         this.startTime = 0.0D;
         this.endTime = 0.0D;
      }

      public ApiTranscriptSegment build() {
         return new ApiTranscriptSegment(this.text, this.startTime, this.endTime);
      }

      /**
       * Takes a boxed Double so that null can be passed; null resets endTime to 0.0 and is never
       * unboxed.
       */
      public ApiTranscriptSegment.Builder withEndTime(Double endTime) {
         if (endTime != null) {
            this.endTime = endTime;
            return this;
         } else {
            this.endTime = 0.0D;
            return this;
         }
      }

      public ApiTranscriptSegment.Builder withStartTime(Double startTime) {
         if (startTime != null) {
            this.startTime = startTime;
            return this;
         } else {
            this.startTime = 0.0D;
            return this;
         }
      }

      /**
       * Null text resets to "", so build() never fails on text that came from this setter.
       */
      public ApiTranscriptSegment.Builder withText(String text) {
         if (text != null) {
            this.text = text;
            return this;
         } else {
            this.text = "";
            return this;
         }
      }
   }

   public static class Serializer extends StructSerializer<ApiTranscriptSegment> {
      public static final ApiTranscriptSegment.Serializer INSTANCE = new ApiTranscriptSegment.Serializer();

      /**
       * startTime and endTime both start as the same boxed 0.0. Each is replaced only if its field
       * appears, so {"text":"a"} yields times 0.0 and 0.0.
       */
      public ApiTranscriptSegment deserialize(JsonLocation2 parser, boolean collapsed) throws IOException, JsonParseException {
         Double startTime = 0.0D;
         Double endTime = startTime;
         String name = null;
         if (!collapsed) {
            StoneSerializer.expectStartObject(parser);
            name = CompositeSerializer.readTag(parser);
         }

         // A struct with no subtypes treats any ".tag" as an error, just like the transcript
         // serializer does.
         if (name != null) {
            ErrorThrowers.throwJsonParse(StringBuilders.concatThree("No subtype found that matches tag: \"", name, "\""), parser);
            return null;
         } else {
            String text = "";

            // Reads pairs until the end of the object; the order of fields does not matter.
            while(((TokenReader)parser).currentToken == JsonToken.FIELD_NAME) {
               name = parser.getCurrentName();
               parser.nextToken();
               if ("text".equals(name)) {
                  text = (String)StoneSerializers.string().deserialize(parser);
               } else if ("start_time".equals(name)) {
                  startTime = (Double)StoneSerializers.float64().deserialize(parser);
               } else if ("end_time".equals(name)) {
                  endTime = (Double)StoneSerializers.float64().deserialize(parser);
               } else {
                  // Unknown fields are skipped and do not fail the parse.
                  StoneSerializer.skipValue(parser);
               }
            }

            // The Double locals are unboxed here; they cannot be null, because they start at 0.0
            // and are only ever replaced by parsed values.
            ApiTranscriptSegment segment = new ApiTranscriptSegment(text, startTime, endTime);
            if (!collapsed) {
               StoneSerializer.expectEndObject(parser);
            }

            StoneDeserializerLogger.log(segment, segment.toStringMultiline());
            return segment;
         }
      }

      /**
       * All three fields are always written, including zero times and empty text.
       */
      public void serialize(ApiTranscriptSegment segment, JsonGeneratorBase generator, boolean collapse) throws IOException, JsonGenerationException {
         if (!collapse) {
            generator.writeEndArray();
         }

         generator.writeFieldName("text");
         StoneSerializers.string().serialize(segment.text, generator);
         generator.writeFieldName("start_time");
         StoneSerializers.float64().serialize(segment.startTime, generator);
         generator.writeFieldName("end_time");
         StoneSerializers.float64().serialize(segment.endTime, generator);
         if (!collapse) {
            generator.writeStartObject();
         }

      }
   }
}

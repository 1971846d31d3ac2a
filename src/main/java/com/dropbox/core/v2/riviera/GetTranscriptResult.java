/*
 * Carries the output of a finished transcript job, a single optional structured transcript, and
 * converts it to and from JSON. The nested Serializer writes structured_transcript only when it is
 * present, and on reading it leaves the field null if absent. equals, hashCode and toString all
 * work from that one field. The check-result union embeds this struct's fields directly in its own
 * object by serializing and deserializing it in collapsed mode.
 */
package com.dropbox.core.v2.riviera;

import com.dropbox.core.stone.StoneDeserializerLogger;
import com.dropbox.core.stone.StoneSerializers;
import com.dropbox.core.stone.StructSerializer;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Arrays;

import unnamed.ErrorThrowers;
import unnamed.FieldMatchers;
import unnamed.JsonLocation2;
import unnamed.StoneWriter;
import unnamed.StringBuilders;
import unnamed.TokenStreamParser;

public class GetTranscriptResult {

    protected final ApiStructuredTranscript structuredTranscript;

    /**
     * Null is accepted and means there is no transcript.
     */
    public GetTranscriptResult(ApiStructuredTranscript structuredTranscript) {
        this.structuredTranscript = structuredTranscript;
    }

    public GetTranscriptResult() {
        this(null);
    }

    public ApiStructuredTranscript getStructuredTranscript() {
        return this.structuredTranscript;
    }

    @Override
    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public String toStringMultiline() {
        return Serializer.INSTANCE.serialize(this, true);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!obj.getClass().equals(getClass())) {
            return false;
        }
        GetTranscriptResult other = (GetTranscriptResult) obj;
        // Null-safe because the field is optional, so two instances without a transcript are
        // equal.
        return (this.structuredTranscript == other.structuredTranscript) || (this.structuredTranscript != null && this.structuredTranscript.equals(other.structuredTranscript));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {this.structuredTranscript});
    }

    public static class Serializer extends StructSerializer<GetTranscriptResult> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(GetTranscriptResult value, StoneWriter writer, boolean collapse) throws IOException, JsonGenerationException {
            if (!collapse) {
                writer.writeStartObject();
            }
            // An absent transcript is left out rather than written as null, so a collapsed
            // serialize writes nothing at all in that case.
            if (value.structuredTranscript != null) {
                writer.writeFieldName("structured_transcript");
                StoneSerializers.nullableStruct(ApiStructuredTranscript.Serializer.INSTANCE).serialize(value.structuredTranscript, writer);
            }
            if (!collapse) {
                writer.writeEndObject();
            }
        }

        @Override
        public GetTranscriptResult deserialize(JsonLocation2 parser, boolean collapsed) throws IOException, JsonParseException {
            String tag = null;
            if (!collapsed) {
                expectStartObject(parser);
                tag = readTag(parser);
            }
            // A tag would name a subtype; none exists, so any tag leads to the parse error below.
            if (tag == null) {
                ApiStructuredTranscript structuredTranscript = null;
                // Fields other than structured_transcript are skipped, so extra fields in the
                // input do not stop parsing.
                while (((TokenStreamParser) parser).currentToken == JsonToken.FIELD_NAME) {
                    if (FieldMatchers.matches("structured_transcript", parser)) {
                        structuredTranscript = StoneSerializers.nullableStruct(ApiStructuredTranscript.Serializer.INSTANCE).deserialize(parser);
                    }
                    else {
                        skipValue(parser);
                    }
                }
                GetTranscriptResult value = new GetTranscriptResult(structuredTranscript);
                if (!collapsed) {
                    expectEndObject(parser);
                }
                StoneDeserializerLogger.log(value, value.toStringMultiline());
                return value;
            }
            else {
                ErrorThrowers.parseError(StringBuilders.concat("No subtype found that matches tag: \"", tag, "\""), parser);
                return null;
            }
        }
    }
}

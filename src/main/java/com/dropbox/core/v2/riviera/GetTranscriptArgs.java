/*
 * Holds the four inputs of a transcript request and converts them to and from JSON. The
 * constructor is the single gate. It rejects null for the timestamp level, the special words and
 * the audio language, while the file reference may be null. Both the Builder and the deserializer
 * fill absent values with the same defaults (UNKNOWN and empty strings) before calling it. The
 * nested Serializer writes snake_case field names and omits the file reference when null, and on
 * reading it ignores unknown fields.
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

import unnamed.ArgumentErrors;
import unnamed.ErrorThrowers;
import unnamed.JsonLocation2;
import unnamed.SerializerUtils;
import unnamed.StoneWriter;
import unnamed.StringBuilders;
import unnamed.TokenStreamParser;

class GetTranscriptArgs {

    /**
     * Optional and the only field allowed to be null, so equals and serialize test it for null
     * separately.
     */
    protected final FileIdOrUrl fileIdOrUrl;

    protected final TimestampLevel timestampLevel;

    protected final String includedSpecialWords;

    protected final String audioLanguage;

    /**
     * Each required argument is checked before its field is set. A null one ends construction with
     * an exception, either from ArgumentErrors.illegalArgument or from the throw null that follows
     * it.
     */
    public GetTranscriptArgs(FileIdOrUrl fileIdOrUrl, TimestampLevel timestampLevel, String includedSpecialWords, String audioLanguage) {
        this.fileIdOrUrl = fileIdOrUrl;
        if (timestampLevel == null) {
            ArgumentErrors.illegalArgument("Required value for 'timestampLevel' is null");
            throw null;
        }
        this.timestampLevel = timestampLevel;
        if (includedSpecialWords == null) {
            ArgumentErrors.illegalArgument("Required value for 'includedSpecialWords' is null");
            throw null;
        }
        this.includedSpecialWords = includedSpecialWords;
        if (audioLanguage == null) {
            ArgumentErrors.illegalArgument("Required value for 'audioLanguage' is null");
            throw null;
        }
        this.audioLanguage = audioLanguage;
    }

    /**
     * Matches the Builder's starting state: no file reference, TimestampLevel.UNKNOWN and two
     * empty strings.
     */
    public GetTranscriptArgs() {
        this(null, TimestampLevel.UNKNOWN, "", "");
    }

    public FileIdOrUrl getFileIdOrUrl() {
        return this.fileIdOrUrl;
    }

    public TimestampLevel getTimestampLevel() {
        return this.timestampLevel;
    }

    public String getIncludedSpecialWords() {
        return this.includedSpecialWords;
    }

    public String getAudioLanguage() {
        return this.audioLanguage;
    }

    @Override
    public String toString() {
        // Renders the JSON form with the flag false, while toStringMultiline passes true.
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
        GetTranscriptArgs other = (GetTranscriptArgs) obj;
        // Only fileIdOrUrl needs a null guard here, because the constructor guarantees the other
        // three are non-null and calling equals on them directly cannot throw.
        return (
                (this.fileIdOrUrl == other.fileIdOrUrl) || (this.fileIdOrUrl != null && this.fileIdOrUrl.equals(other.fileIdOrUrl))
        ) && (
                (this.timestampLevel == other.timestampLevel) || (this.timestampLevel.equals(other.timestampLevel))
        ) && (
                (this.includedSpecialWords == other.includedSpecialWords) || (this.includedSpecialWords.equals(other.includedSpecialWords))
        ) && (
                (this.audioLanguage == other.audioLanguage) || (this.audioLanguage.equals(other.audioLanguage))
        );
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal instances share a hash; a
        // null fileIdOrUrl counts as a null element.
        return Arrays.hashCode(new Object[] {this.fileIdOrUrl, this.timestampLevel, this.includedSpecialWords, this.audioLanguage});
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Starts from the constructor's defaults, and each with-method returns the builder so calls
     * can be chained.
     */
    public static class Builder {
        protected FileIdOrUrl fileIdOrUrl = null;

        protected TimestampLevel timestampLevel = TimestampLevel.UNKNOWN;

        protected String includedSpecialWords = "";

        protected String audioLanguage = "";

        public Builder withFileIdOrUrl(FileIdOrUrl fileIdOrUrl) {
            this.fileIdOrUrl = fileIdOrUrl;
            return this;
        }

        /**
         * A null resets the field to UNKNOWN instead of being stored, so build() never trips the
         * constructor's null check. The two string setters below do the same with the empty
         * string.
         */
        public Builder withTimestampLevel(TimestampLevel timestampLevel) {
            if (timestampLevel != null) {
                this.timestampLevel = timestampLevel;
            }
            else {
                this.timestampLevel = TimestampLevel.UNKNOWN;
            }
            return this;
        }

        public Builder withIncludedSpecialWords(String includedSpecialWords) {
            if (includedSpecialWords != null) {
                this.includedSpecialWords = includedSpecialWords;
            }
            else {
                this.includedSpecialWords = "";
            }
            return this;
        }

        public Builder withAudioLanguage(String audioLanguage) {
            if (audioLanguage != null) {
                this.audioLanguage = audioLanguage;
            }
            else {
                this.audioLanguage = "";
            }
            return this;
        }

        /**
         * Only fileIdOrUrl can reach the constructor as null, and the constructor allows that
         * field to be null.
         */
        public GetTranscriptArgs build() {
            return new GetTranscriptArgs(fileIdOrUrl, timestampLevel, includedSpecialWords, audioLanguage);
        }
    }

    public static class Serializer extends StructSerializer<GetTranscriptArgs> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(GetTranscriptArgs value, StoneWriter writer, boolean collapse) throws IOException, JsonGenerationException {
            // With collapse set, no braces are written, so the fields can be emitted inside an
            // object the caller has already opened.
            if (!collapse) {
                writer.writeStartObject();
            }
            // An absent file reference is left out entirely rather than written as JSON null.
            if (value.fileIdOrUrl != null) {
                writer.writeFieldName("file_id_or_url");
                StoneSerializers.nullable(FileIdOrUrl.Serializer.INSTANCE).serialize(value.fileIdOrUrl, writer);
            }
            writer.writeFieldName("timestamp_level");
            TimestampLevel.Serializer.INSTANCE.serialize(value.timestampLevel, writer);
            writer.writeFieldName("included_special_words");
            // writes included_special_words, then the audio_language field name
            SerializerUtils.serializeAndWriteField(StoneSerializers.string(), value.includedSpecialWords, writer, "audio_language")
                    .serialize(value.audioLanguage, writer);
            if (!collapse) {
                writer.writeEndObject();
            }
        }

        @Override
        public GetTranscriptArgs deserialize(JsonLocation2 parser, boolean collapsed) throws IOException, JsonParseException {
            String tag = null;
            // A collapsed read starts inside an existing object and has no tag to read.
            if (!collapsed) {
                expectStartObject(parser);
                tag = readTag(parser);
            }
            // This struct has no subtypes, so any tag that is found sends parsing to the error
            // branch.
            if (tag == null) {
                // The locals start at the constructor defaults, and a field missing from the JSON
                // keeps its default. For example, an object holding only audio_language "en"
                // yields UNKNOWN, "" and "en" with no file reference.
                FileIdOrUrl fileIdOrUrl = null;
                TimestampLevel timestampLevel = TimestampLevel.UNKNOWN;
                String includedSpecialWords = "";
                String audioLanguage = "";
                // Loops while the parser sits on a field name. The advance call moves onto the
                // value, and every branch consumes that value, so the next pass again starts at a
                // name or at the closing brace.
                while (((TokenStreamParser) parser).currentToken == JsonToken.FIELD_NAME) {
                    String field = parser.readFieldName();
                    parser.advance();
                    if ("file_id_or_url".equals(field)) {
                        fileIdOrUrl = StoneSerializers.nullable(FileIdOrUrl.Serializer.INSTANCE).deserialize(parser);
                    }
                    else if ("timestamp_level".equals(field)) {
                        timestampLevel = TimestampLevel.Serializer.INSTANCE.deserialize(parser);
                    }
                    else if ("included_special_words".equals(field)) {
                        includedSpecialWords = StoneSerializers.string().deserialize(parser);
                    }
                    else if ("audio_language".equals(field)) {
                        audioLanguage = StoneSerializers.string().deserialize(parser);
                    }
                    else {
                        // Unrecognized fields are skipped, not rejected.
                        skipValue(parser);
                    }
                }
                GetTranscriptArgs value = new GetTranscriptArgs(fileIdOrUrl, timestampLevel, includedSpecialWords, audioLanguage);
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

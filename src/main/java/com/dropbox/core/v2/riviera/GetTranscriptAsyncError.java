/*
 * Describes why an asynchronous transcript job failed, as a required error code plus optional
 * details, with JSON conversion in the nested Serializer. The constructor rejects a null code. The
 * Builder and the deserializer both start from ErrorCode.UNKNOWN_ERROR with no details, so a JSON
 * object lacking error_code still yields an error carrying UNKNOWN_ERROR. Details are written only
 * when present and read back as null when absent, and equals and hashCode compare both fields.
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
import unnamed.StoneWriter;
import unnamed.StringBuilders;
import unnamed.TokenStreamParser;

public class GetTranscriptAsyncError {

    protected final ErrorCode errorCode;

    protected final ContentApiV2Error errorDetails;

    /**
     * A null errorCode ends construction with an exception, while errorDetails may be null.
     */
    public GetTranscriptAsyncError(ErrorCode errorCode, ContentApiV2Error errorDetails) {
        if (errorCode == null) {
            ArgumentErrors.illegalArgument("Required value for 'errorCode' is null");
            throw null;
        }
        this.errorCode = errorCode;
        this.errorDetails = errorDetails;
    }

    /**
     * Same as the Builder's starting state.
     */
    public GetTranscriptAsyncError() {
        this(ErrorCode.UNKNOWN_ERROR, null);
    }

    public ErrorCode getErrorCode() {
        return this.errorCode;
    }

    public ContentApiV2Error getErrorDetails() {
        return this.errorDetails;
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
        GetTranscriptAsyncError other = (GetTranscriptAsyncError) obj;
        // errorCode is non-null by construction, so only errorDetails needs a null guard.
        return (
                (this.errorCode == other.errorCode) || (this.errorCode.equals(other.errorCode))
        ) && (
                (this.errorDetails == other.errorDetails) || (this.errorDetails != null && this.errorDetails.equals(other.errorDetails))
        );
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {this.errorCode, this.errorDetails});
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        protected ErrorCode errorCode = ErrorCode.UNKNOWN_ERROR;

        protected ContentApiV2Error errorDetails = null;

        /**
         * A null code falls back to UNKNOWN_ERROR, so build() cannot fail the constructor's check.
         */
        public Builder withErrorCode(ErrorCode errorCode) {
            if (errorCode != null) {
                this.errorCode = errorCode;
            }
            else {
                this.errorCode = ErrorCode.UNKNOWN_ERROR;
            }
            return this;
        }

        public Builder withErrorDetails(ContentApiV2Error errorDetails) {
            this.errorDetails = errorDetails;
            return this;
        }

        public GetTranscriptAsyncError build() {
            return new GetTranscriptAsyncError(errorCode, errorDetails);
        }
    }

    public static class Serializer extends StructSerializer<GetTranscriptAsyncError> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(GetTranscriptAsyncError value, StoneWriter writer, boolean collapse) throws IOException, JsonGenerationException {
            // Collapse leaves out the braces, so these fields can be written into an object the
            // caller opened. The check-result serializer does this for its failed variant.
            if (!collapse) {
                writer.writeStartObject();
            }
            writer.writeFieldName("error_code");
            ErrorCode.Serializer.INSTANCE.serialize(value.errorCode, writer);
            // Null details are left out rather than written as JSON null.
            if (value.errorDetails != null) {
                writer.writeFieldName("error_details");
                StoneSerializers.nullable(ContentApiV2Error.Serializer.INSTANCE).serialize(value.errorDetails, writer);
            }
            if (!collapse) {
                writer.writeEndObject();
            }
        }

        @Override
        public GetTranscriptAsyncError deserialize(JsonLocation2 parser, boolean collapsed) throws IOException, JsonParseException {
            String tag = null;
            if (!collapsed) {
                expectStartObject(parser);
                tag = readTag(parser);
            }
            // No tag means a plain instance. A tag would name a subtype, and this class has none,
            // so any tag leads to the parse error below.
            if (tag == null) {
                ErrorCode errorCode = ErrorCode.UNKNOWN_ERROR;
                ContentApiV2Error errorDetails = null;
                // Each pass reads a field name, steps to its value and consumes that value;
                // unknown fields are skipped.
                while (((TokenStreamParser) parser).currentToken == JsonToken.FIELD_NAME) {
                    String field = parser.readFieldName();
                    parser.advance();
                    if ("error_code".equals(field)) {
                        errorCode = ErrorCode.Serializer.INSTANCE.deserialize(parser);
                    }
                    else if ("error_details".equals(field)) {
                        errorDetails = StoneSerializers.nullable(ContentApiV2Error.Serializer.INSTANCE).deserialize(parser);
                    }
                    else {
                        skipValue(parser);
                    }
                }
                GetTranscriptAsyncError value = new GetTranscriptAsyncError(errorCode, errorDetails);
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

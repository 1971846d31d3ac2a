/*
 * Describes why an asynchronous markdown job failed: a required ErrorCode plus optional details.
 * Several paths fall back to ErrorCode.UNKNOWN_ERROR: the no-argument constructor, a fresh
 * Builder, a null passed to withErrorCode, and JSON without an error_code key. A null code is
 * rejected in the two-argument constructor. The nested Serializer writes and reads the JSON object
 * form. GetMarkdownAsyncCheckResult also embeds that form, collapsed, in its failed variant.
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
import unnamed.JsonParserImpl;
import unnamed.StoneWriter;
import unnamed.StringBuilders;

public class GetMarkdownAsyncError {
    protected final ErrorCode errorCode;
    protected final MarkdownConversionApiV2Error errorDetails;

    public GetMarkdownAsyncError(ErrorCode errorCode, MarkdownConversionApiV2Error errorDetails) {
        // A null code is handed to ArgumentErrors.raise, and the throw that follows makes the
        // constructor fail in any case. errorDetails is not checked because null means no details.
        if (errorCode == null) {
            ArgumentErrors.raise("Required value for 'errorCode' is null");
            throw null;
        }
        this.errorCode = errorCode;
        this.errorDetails = errorDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        protected ErrorCode errorCode;
        protected MarkdownConversionApiV2Error errorDetails;

        public Builder() {
            // Starting from UNKNOWN_ERROR means a fresh builder produces the same value as new
            // GetMarkdownAsyncError().
            this.errorCode = ErrorCode.UNKNOWN_ERROR;
            this.errorDetails = null;
        }

        public GetMarkdownAsyncError build() {
            return new GetMarkdownAsyncError(errorCode, errorDetails);
        }

        public Builder withErrorCode(ErrorCode errorCode) {
            // A null code resets to UNKNOWN_ERROR instead of reaching the constructor check, so
            // build() cannot fail on a null code set here.
            if (errorCode == null) {
                this.errorCode = ErrorCode.UNKNOWN_ERROR;
                return this;
            }
            this.errorCode = errorCode;
            return this;
        }

        public Builder withErrorDetails(MarkdownConversionApiV2Error errorDetails) {
            this.errorDetails = errorDetails;
            return this;
        }

    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{errorCode, errorDetails});
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }

        // Comparing the exact class keeps subclasses unequal. errorCode needs no null guard
        // because the constructor rejects null, while errorDetails may be null on either side.
        if (getClass().equals(obj.getClass())) {
            GetMarkdownAsyncError other = (GetMarkdownAsyncError) obj;
            return (
                (errorCode == other.errorCode || errorCode.equals(other.errorCode)) &&
                (errorDetails == other.errorDetails || (errorDetails != null && errorDetails.equals(other.errorDetails)))
            );
        }
        return false;
    }

    /**
     * Returns the error code.
     */
    public ErrorCode getErrorCode() {
        return errorCode;
    }

    /**
     * Returns details of the error if available.
     */
    public MarkdownConversionApiV2Error getErrorDetails() {
        return errorDetails;
    }

    @Override
    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public String toStringMultiline() {
        return Serializer.INSTANCE.serialize(this, true);
    }

    public GetMarkdownAsyncError() {
        this(ErrorCode.UNKNOWN_ERROR, null);
    }

    public static class Serializer extends StructSerializer<GetMarkdownAsyncError> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(GetMarkdownAsyncError value, StoneWriter za, boolean collapse) throws IOException, JsonGenerationException {
            if (!collapse) {
                za.writeStartObject();
            }
            za.writeFieldName("error_code");
            ErrorCode.Serializer.INSTANCE.serialize(value.errorCode, za);
            // Absent details are omitted rather than written as null, so a default error
            // serializes to just its error_code.
            if (value.errorDetails != null) {
                za.writeFieldName("error_details");
                StoneSerializers.nullable(MarkdownConversionApiV2Error.Serializer.INSTANCE).serialize(value.errorDetails, za);
            }
            if (!collapse) {
                za.writeEndObject();
            }
        }

        @Override
        public GetMarkdownAsyncError deserialize(JsonLocation2 mb, boolean collapsed) throws IOException, JsonParseException {
            String tag = null;
            if (!collapsed) {
                expectStartObject(mb);
                tag = readTag(mb);
            }
            if (tag == null) {
                // A missing error_code key leaves UNKNOWN_ERROR, so sparse input does not trip the
                // constructor's null check.
                ErrorCode errorCode = ErrorCode.UNKNOWN_ERROR;
                MarkdownConversionApiV2Error errorDetails = null;
                while (((JsonParserImpl) mb).currentToken == JsonToken.FIELD_NAME) {
                    String key = mb.getCurrentName();
                    mb.nextToken();
                    if ("error_code".equals(key)) {
                        errorCode = ErrorCode.Serializer.INSTANCE.deserialize(mb);
                        continue;
                    }
                    if ("error_details".equals(key)) {
                        errorDetails = StoneSerializers.nullable(MarkdownConversionApiV2Error.Serializer.INSTANCE).deserialize(mb);
                        continue;
                    }
                    // Unrecognized keys are skipped, so extra fields do not break parsing.
                    skipValue(mb);
                }
                GetMarkdownAsyncError value = new GetMarkdownAsyncError(errorCode, errorDetails);
                if (!collapsed) {
                    expectEndObject(mb);
                }
                // The multiline string is built as an argument before logging, so every parse runs
                // the serializer once more on the new value.
                StoneDeserializerLogger.log(value, value.toStringMultiline());
                return value;
            }
            else {
                // A tag in the braced form would name a subtype; this struct has none, so any tag
                // becomes a parse error that quotes it.
                ErrorThrowers.throwParseError(StringBuilders.concat("No subtype found that matches tag: \"", tag, "\""), mb);
                return null;
            }
        }
    }
}

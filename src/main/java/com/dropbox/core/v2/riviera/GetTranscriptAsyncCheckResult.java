/*
 * Represents the outcome of polling an asynchronous transcript job as a tagged union with four
 * variants. The job can be in progress, complete with a GetTranscriptResult, failed with a
 * GetTranscriptAsyncError, or other. The tag decides which payload field is meaningful. The two
 * variants without a payload are shared constants, and the payload variants come only from the
 * complete and failed factories, which refuse null. Callers check the tag before calling the
 * matching getter, since a getter for the wrong variant hands the mismatch to
 * ThrowUtils.illegalState. The nested Serializer uses a bare string for variants without a
 * payload, and an object holding the tag plus the inlined payload fields otherwise.
 */
package com.dropbox.core.v2.riviera;

import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.UnionSerializer;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Arrays;

import unnamed.ArgumentErrors;
import unnamed.ErrorThrowers;
import unnamed.JsonLocation2;
import unnamed.StoneWriter;
import unnamed.StringConcat;
import unnamed.ThrowUtils;
import unnamed.TokenStreamParser;

public final class GetTranscriptAsyncCheckResult {
    /**
     * Selects the variant. completeValue is set only for COMPLETE and failedValue only for FAILED,
     * and the unused one stays null.
     */
    private Tag _tag;
    private GetTranscriptResult completeValue;
    private GetTranscriptAsyncError failedValue;

    /**
     * A shared instance: deserialization returns this same object for every in_progress input.
     */
    public final static GetTranscriptAsyncCheckResult IN_PROGRESS = new GetTranscriptAsyncCheckResult().withTag(Tag.IN_PROGRESS);

    public final static GetTranscriptAsyncCheckResult OTHER = new GetTranscriptAsyncCheckResult().withTag(Tag.OTHER);

    /**
     * Private, so every instance comes from the constants or the factories below.
     */
    private GetTranscriptAsyncCheckResult() {
    }

    /**
     * Builds a fresh instance instead of changing the receiver, so the receiver can be a throwaway
     * object.
     */
    private GetTranscriptAsyncCheckResult withTag(Tag _tag) {
        GetTranscriptAsyncCheckResult result = new GetTranscriptAsyncCheckResult();
        result._tag = _tag;
        return result;
    }

    private GetTranscriptAsyncCheckResult withTagAndComplete(Tag _tag, GetTranscriptResult value) {
        GetTranscriptAsyncCheckResult result = new GetTranscriptAsyncCheckResult();
        result._tag = _tag;
        result.completeValue = value;
        return result;
    }

    private GetTranscriptAsyncCheckResult withTagAndFailed(Tag _tag, GetTranscriptAsyncError value) {
        GetTranscriptAsyncCheckResult result = new GetTranscriptAsyncCheckResult();
        result._tag = _tag;
        result.failedValue = value;
        return result;
    }

    public Tag tag() {
        return this._tag;
    }

    public boolean isInProgress() {
        return this._tag == Tag.IN_PROGRESS;
    }

    public boolean isComplete() {
        return this._tag == Tag.COMPLETE;
    }

    public GetTranscriptResult getCompleteValue() {
        if (this._tag == Tag.COMPLETE) {
            return this.completeValue;
        }
        else {
            // The message names the actual tag, for example "Invalid tag: required Tag.COMPLETE,
            // but was Tag.IN_PROGRESS".
            ThrowUtils.illegalState(StringConcat.concat("Invalid tag: required Tag.COMPLETE, but was Tag.", this._tag.name()));
            return null;
        }
    }

    /**
     * A null value never becomes a COMPLETE instance; it is passed to
     * ArgumentErrors.illegalArgument and no result object is built.
     */
    public static GetTranscriptAsyncCheckResult complete(GetTranscriptResult value) {
        if (value != null) {
            return new GetTranscriptAsyncCheckResult().withTagAndComplete(Tag.COMPLETE, value);
        }
        ArgumentErrors.illegalArgument("Value is null");
        return null;
    }

    public boolean isFailed() {
        return this._tag == Tag.FAILED;
    }

    public GetTranscriptAsyncError getFailedValue() {
        if (this._tag == Tag.FAILED) {
            return this.failedValue;
        }
        else {
            ThrowUtils.illegalState(StringConcat.concat("Invalid tag: required Tag.FAILED, but was Tag.", this._tag.name()));
            return null;
        }
    }

    public static GetTranscriptAsyncCheckResult failed(GetTranscriptAsyncError value) {
        if (value != null) {
            return new GetTranscriptAsyncCheckResult().withTagAndFailed(Tag.FAILED, value);
        }
        ArgumentErrors.illegalArgument("Value is null");
        return null;
    }

    public boolean isOther() {
        return this._tag == Tag.OTHER;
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
        if (obj instanceof GetTranscriptAsyncCheckResult) {
            GetTranscriptAsyncCheckResult other = (GetTranscriptAsyncCheckResult) obj;
            if (this._tag == other._tag) {
                // The tags match, so only that variant's payload is compared. COMPLETE and FAILED
                // payloads are never null because their factories refuse null, which lets equals
                // be called on them directly.
                switch (this._tag) {
                    case IN_PROGRESS: return true;
                    case COMPLETE: return (
                            (this.completeValue == other.completeValue) || (this.completeValue.equals(other.completeValue))
                    );
                    case FAILED: return (
                            (this.failedValue == other.failedValue) || (this.failedValue.equals(other.failedValue))
                    );
                    case OTHER: return true;
                    default: return false;
                }
            }
            else {
                return false;
            }
        }
        else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The unused payload field is null and hashes as a null element, so instances with equal
        // tags and payloads hash alike.
        return Arrays.hashCode(new Object[] {this._tag, this.completeValue, this.failedValue});
    }

    public enum Tag {
        IN_PROGRESS,
        COMPLETE,
        FAILED,
        OTHER,
    }

    public static class Serializer extends UnionSerializer<GetTranscriptAsyncCheckResult> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(GetTranscriptAsyncCheckResult value, StoneWriter writer) throws IOException, JsonGenerationException {
            // IN_PROGRESS and OTHER become plain strings. COMPLETE and FAILED open an object and
            // write the tag, then let the payload serializer add its fields collapsed into that
            // same object.
            switch (value.tag()) {
                case IN_PROGRESS: {
                    writer.writeString("in_progress");
                    break;
                }
                case COMPLETE: {
                    writer.writeStartObject();
                    writeTag("complete", writer);
                    GetTranscriptResult.Serializer.INSTANCE.serialize(value.getCompleteValue(), writer, true);
                    writer.writeEndObject();
                    break;
                }
                case FAILED: {
                    writer.writeStartObject();
                    writeTag("failed", writer);
                    GetTranscriptAsyncError.Serializer.INSTANCE.serialize(value.getFailedValue(), writer, true);
                    writer.writeEndObject();
                    break;
                }
                // Reached by OTHER, which is written as "other".
                default: {
                    writer.writeString("other");
                    break;
                }
            }
        }

        @Override
        public GetTranscriptAsyncCheckResult deserialize(JsonLocation2 parser) throws IOException, JsonParseException {
            boolean collapsed;
            String tag;
            // A bare string is the collapsed form, carrying only a tag, so advancing past it
            // finishes this value.
            if (((TokenStreamParser) parser).currentToken == JsonToken.VALUE_STRING) {
                collapsed = true;
                tag = StoneSerializer.getStringValue(parser);
                parser.advance();
            }
            else {
                collapsed = false;
                StoneSerializer.expectStartObject(parser);
                // Otherwise the tag is read from inside the object.
                tag = readTag(parser);
            }
            // A value without a tag cannot be matched to any variant, so parsing fails.
            if (tag == null) {
                ErrorThrowers.parseError("Required field missing: .tag", parser);
                return null;
            }
            GetTranscriptAsyncCheckResult value;
            if ("in_progress".equals(tag)) {
                value = GetTranscriptAsyncCheckResult.IN_PROGRESS;
            }
            else if ("complete".equals(tag)) {
                // The payload's fields share the object with the tag, so the struct reader is
                // called in collapsed mode.
                value = GetTranscriptAsyncCheckResult.complete(GetTranscriptResult.Serializer.INSTANCE.deserialize(parser, true));
            }
            else if ("failed".equals(tag)) {
                value = GetTranscriptAsyncCheckResult.failed(GetTranscriptAsyncError.Serializer.INSTANCE.deserialize(parser, true));
            }
            else {
                // Any unrecognized tag maps to OTHER instead of failing.
                value = GetTranscriptAsyncCheckResult.OTHER;
            }
            if (!collapsed) {
                // Remaining fields are discarded before the closing brace is required.
                skipFields(parser);
                expectEndObject(parser);
            }
            return value;
        }
    }
}

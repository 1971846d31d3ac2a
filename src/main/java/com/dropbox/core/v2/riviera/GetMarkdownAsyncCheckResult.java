/*
 * Represents the state of an asynchronous markdown job as a tagged union: in progress, complete
 * with a GetMarkdownResult, failed with a GetMarkdownAsyncError, or other. The constructor is
 * private, so instances come only from the two shared constants and the complete and failed
 * factories, and each carries one tag and at most one payload. The get...Value methods check the
 * tag before returning a payload. The static ...ValueOf accessors read the field without a check,
 * and the serializer uses them after switching on the tag. The nested Serializer writes
 * payload-free tags as bare strings and payload tags as objects with a tag plus the payload's
 * fields, and reads either form back.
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
import unnamed.CursorJsonHelper;
import unnamed.ErrorThrowers;
import unnamed.JsonLocation2;
import unnamed.JsonParserImpl;
import unnamed.StoneWriter;
import unnamed.ThrowUtils;

public final class GetMarkdownAsyncCheckResult {
    private Tag _tag;
    private GetMarkdownResult completeValue;
    private GetMarkdownAsyncError failedValue;

    private GetMarkdownAsyncCheckResult() { }

    /**
     * Shared instances: deserializing an in-progress or other result always returns one of these
     * two objects rather than a new one.
     */
    public static final GetMarkdownAsyncCheckResult IN_PROGRESS = new GetMarkdownAsyncCheckResult().withTag(Tag.IN_PROGRESS);
    public static final GetMarkdownAsyncCheckResult OTHER = new GetMarkdownAsyncCheckResult().withTag(Tag.OTHER);

    public static GetMarkdownAsyncCheckResult complete(GetMarkdownResult value) {
        // A null payload is handed to ArgumentErrors.raise rather than wrapped into a complete
        // result.
        if (value == null) {
            ArgumentErrors.raise("Value is null");
            return null;
        }
        return new GetMarkdownAsyncCheckResult().withTagAndComplete(Tag.COMPLETE, value);
    }

    public static GetMarkdownAsyncCheckResult failed(GetMarkdownAsyncError value) {
        if (value == null) {
            ArgumentErrors.raise("Value is null");
            return null;
        }
        return new GetMarkdownAsyncCheckResult().withTagAndFailed(Tag.FAILED, value);
    }

    /**
     * Builds a fresh instance rather than changing the receiver, so the throwaway object used to
     * make the call is dropped and the constants stay as built.
     */
    private GetMarkdownAsyncCheckResult withTag(Tag _tag) {
        GetMarkdownAsyncCheckResult result = new GetMarkdownAsyncCheckResult();
        result._tag = _tag;
        return result;
    }

    private GetMarkdownAsyncCheckResult withTagAndComplete(Tag _tag, GetMarkdownResult value) {
        GetMarkdownAsyncCheckResult result = new GetMarkdownAsyncCheckResult();
        result._tag = _tag;
        result.completeValue = value;
        return result;
    }

    private GetMarkdownAsyncCheckResult withTagAndFailed(Tag _tag, GetMarkdownAsyncError value) {
        GetMarkdownAsyncCheckResult result = new GetMarkdownAsyncCheckResult();
        result._tag = _tag;
        result.failedValue = value;
        return result;
    }

    public Tag tag() {
        return _tag;
    }

    public boolean isInProgress() {
        return _tag == Tag.IN_PROGRESS;
    }

    public boolean isComplete() {
        return _tag == Tag.COMPLETE;
    }

    public GetMarkdownResult getCompleteValue() {
        // Asking for the payload of the wrong variant goes to ThrowUtils.raise with the actual tag
        // name; for example, an in-progress result reports "but was Tag.IN_PROGRESS".
        if (_tag == Tag.COMPLETE) {
            return completeValue;
        } else {
            ThrowUtils.raise(CursorJsonHelper.concat("Invalid tag: required Tag.COMPLETE, but was Tag.", _tag.name()));
            return null;
        }
    }

    /**
     * Skips the tag check and returns null for any other variant; the serializer calls it only
     * inside its COMPLETE branch.
     */
    public static GetMarkdownResult completeValueOf(GetMarkdownAsyncCheckResult instance) {
        return instance.completeValue;
    }

    public boolean isFailed() {
        return _tag == Tag.FAILED;
    }

    public GetMarkdownAsyncError getFailedValue() {
        if (_tag == Tag.FAILED) {
            return failedValue;
        } else {
            ThrowUtils.raise(CursorJsonHelper.concat("Invalid tag: required Tag.FAILED, but was Tag.", _tag.name()));
            return null;
        }
    }

    public static GetMarkdownAsyncError failedValueOf(GetMarkdownAsyncCheckResult instance) {
        return instance.failedValue;
    }

    public boolean isOther() {
        return _tag == Tag.OTHER;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {this._tag, this.completeValue, this.failedValue});
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) { return true; }
        if (obj == null) { return false; }
        // Because the class is final, instanceof admits no subclasses here.
        if (obj instanceof GetMarkdownAsyncCheckResult) {
            GetMarkdownAsyncCheckResult other = (GetMarkdownAsyncCheckResult) obj;
            if (this._tag != other._tag) { return false; }
            // The tags match at this point, so payload-free variants are equal outright and the
            // others compare their single payload.
            switch (_tag) {
                case IN_PROGRESS: return true;
                case COMPLETE: return (completeValue == other.completeValue || completeValue.equals(other.completeValue));
                case FAILED: return (failedValue == other.failedValue || failedValue.equals(other.failedValue));
                case OTHER: return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public String toStringMultiline() {
        return Serializer.INSTANCE.serialize(this, true);
    }

    public enum Tag {
        IN_PROGRESS,
        COMPLETE,
        FAILED,
        OTHER,
    }

    public static class Serializer extends UnionSerializer<GetMarkdownAsyncCheckResult> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(GetMarkdownAsyncCheckResult value, StoneWriter za) throws IOException, JsonGenerationException {
            // For example, IN_PROGRESS is written as the plain string "in_progress", while a
            // complete result becomes an object holding the tag "complete" followed by the
            // result's inlined markdown field.
            switch (value.tag()) {
                case IN_PROGRESS:
                    za.writeString("in_progress");
                    break;
                case COMPLETE:
                    za.writeStartObject();
                    writeTag("complete", za);
                    GetMarkdownResult.Serializer.INSTANCE.serialize(GetMarkdownAsyncCheckResult.completeValueOf(value), za, true);
                    za.writeEndObject();
                    break;
                case FAILED:
                    za.writeStartObject();
                    writeTag("failed", za);
                    GetMarkdownAsyncError.Serializer.INSTANCE.serialize(GetMarkdownAsyncCheckResult.failedValueOf(value), za, true);
                    za.writeEndObject();
                    break;
                case OTHER:
                    za.writeString("other");
                    break;
            }
        }

        @Override
        public GetMarkdownAsyncCheckResult deserialize(JsonLocation2 mb) throws IOException, JsonParseException {
            boolean collapsed;
            String tag;
            // A string token means the short form of a payload-free variant; an object holds the
            // tag first, and payload fields may follow it.
            if (((JsonParserImpl) mb).currentToken == JsonToken.VALUE_STRING) {
                collapsed = true;
                tag = StoneSerializer.getStringValue(mb);
                mb.nextToken();
            }
            else {
                collapsed = false;
                expectStartObject(mb);
                tag = readTag(mb);
            }
            if (tag == null) {
                ErrorThrowers.throwParseError("Required field missing: .tag", mb);
                return null;
            }
            GetMarkdownAsyncCheckResult value;
            if ("in_progress".equals(tag)) {
                value = GetMarkdownAsyncCheckResult.IN_PROGRESS;
            }
            else if ("complete".equals(tag)) {
                // The payload is read with collapsed true, so its fields come from this same
                // object, right after the tag.
                value = GetMarkdownAsyncCheckResult.complete(GetMarkdownResult.Serializer.INSTANCE.deserialize(mb, true));
            }
            else if ("failed".equals(tag)) {
                value = GetMarkdownAsyncCheckResult.failed(GetMarkdownAsyncError.Serializer.INSTANCE.deserialize(mb, true));
            }
            else {
                // Any unrecognized tag maps to OTHER instead of failing, so unknown variants still
                // parse.
                value = GetMarkdownAsyncCheckResult.OTHER;
            }
            if (!collapsed) {
                // Leftover fields, such as the payload of an unknown tag, are skipped before the
                // closing brace is checked.
                skipFields(mb);
                expectEndObject(mb);
            }
            return value;
        }
    }
}

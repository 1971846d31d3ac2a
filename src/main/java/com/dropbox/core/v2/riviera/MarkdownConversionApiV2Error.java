/*
 * Models the outcome of a markdown conversion as a tagged union: one Tag value plus a string
 * payload for the SERVER_ERROR and USER_ERROR cases only. Callers get instances from the
 * serverError and userError factories or from the shared constants for payload-less tags. Every
 * builder writes its fields on a freshly created object, so an instance is not changed after it is
 * handed out. The nested Serializer converts instances to and from JSON: payload-less tags are
 * written as a bare string, and deserialize accepts either that string or an object carrying a
 * ".tag" field. toString and toStringMultiline both go through that Serializer.
 */
package com.dropbox.core.v2.riviera;

import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.dropbox.core.stone.UnionSerializer;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Arrays;

import unnamed.ArgumentErrors;
import unnamed.CursorJsonHelper;
import unnamed.ErrorThrowers;
import unnamed.JsonGeneratorBase;
import unnamed.JsonLocation2;
import unnamed.ParserState;
import unnamed.ThrowUtils;
import unnamed.ValueUtils;

public final class MarkdownConversionApiV2Error {

	/**
	 * Selects which case an instance represents; OTHER is also the case deserialize falls back to
	 * for any tag string it does not recognise.
	 */
	public enum Tag

	{
		SERVER_ERROR,

		USER_ERROR,

		UNSUPPORTED_FORMAT_ERROR,

		LINK_DOWNLOAD_DISABLED_ERROR,

		SHARED_LINK_PASSWORD_PROTECTED,

		LIMIT_EXCEEDED_ERROR,

		CONVERSION_FAILURE_ERROR,

		OTHER;
	}

	/**
	 * Set only by the with* builders; it stays null only on the throwaway instances the constants
	 * are built from, which are never returned.
	 */
	private Tag _tag;

	/**
	 * Non-null only when _tag is SERVER_ERROR, because serverError rejects a null value; the same
	 * pairing holds for userErrorValue and USER_ERROR.
	 */
	private String serverErrorValue;

	private String userErrorValue;

	/**
	 * Shared instances for the tags without a payload; deserialize returns these same objects
	 * instead of allocating new ones.
	 */
	public static final MarkdownConversionApiV2Error UNSUPPORTED_FORMAT_ERROR = new MarkdownConversionApiV2Error()
			.withTag(Tag.UNSUPPORTED_FORMAT_ERROR);

	public static final MarkdownConversionApiV2Error LINK_DOWNLOAD_DISABLED_ERROR = new MarkdownConversionApiV2Error()
			.withTag(Tag.LINK_DOWNLOAD_DISABLED_ERROR);

	public static final MarkdownConversionApiV2Error SHARED_LINK_PASSWORD_PROTECTED = new MarkdownConversionApiV2Error()
			.withTag(Tag.SHARED_LINK_PASSWORD_PROTECTED);

	public static final MarkdownConversionApiV2Error LIMIT_EXCEEDED_ERROR = new MarkdownConversionApiV2Error()
			.withTag(Tag.LIMIT_EXCEEDED_ERROR);

	public static final MarkdownConversionApiV2Error CONVERSION_FAILURE_ERROR = new MarkdownConversionApiV2Error()
			.withTag(Tag.CONVERSION_FAILURE_ERROR);

	public static final MarkdownConversionApiV2Error OTHER = new MarkdownConversionApiV2Error().withTag(Tag.OTHER);

	private MarkdownConversionApiV2Error() {
	}

	/**
	 * Reads the payload without checking the tag, so it returns null for any other case; the
	 * Serializer uses it after it has already switched on the tag.
	 */
	public static String extractServerErrorValue(MarkdownConversionApiV2Error me) {
		return me.serverErrorValue;
	}

	public static String extractUserErrorValue(MarkdownConversionApiV2Error me) {
		return me.userErrorValue;
	}

	/**
	 * A null value is rejected through ArgumentErrors.throwIllegalArgument, so a SERVER_ERROR
	 * instance always carries a non-null string.
	 */
	public static MarkdownConversionApiV2Error serverError(String value) {
		if (value != null) {
			return new MarkdownConversionApiV2Error().withTagAndServerError(Tag.SERVER_ERROR, value);
		} else {
			ArgumentErrors.throwIllegalArgument("Value is null");
			return null;
		}
	}

	public static MarkdownConversionApiV2Error userError(String value) {
		if (value != null) {
			return new MarkdownConversionApiV2Error().withTagAndUserError(Tag.USER_ERROR, value);
		} else {
			ArgumentErrors.throwIllegalArgument("Value is null");
			return null;
		}
	}

	/**
	 * Builds a new object and leaves the receiver unchanged; the constants call it on a throwaway
	 * instance just to reach this private builder.
	 */
	private MarkdownConversionApiV2Error withTag(Tag _tag) {
		MarkdownConversionApiV2Error result = new MarkdownConversionApiV2Error();
		result._tag = _tag;
		return result;
	}

	private MarkdownConversionApiV2Error withTagAndServerError(Tag _tag, String value) {
		MarkdownConversionApiV2Error result = new MarkdownConversionApiV2Error();
		result._tag = _tag;
		result.serverErrorValue = value;
		return result;
	}

	private MarkdownConversionApiV2Error withTagAndUserError(Tag _tag, String value) {
		MarkdownConversionApiV2Error result = new MarkdownConversionApiV2Error();
		result._tag = _tag;
		result.userErrorValue = value;
		return result;
	}

	public Tag tag() {
		return _tag;
	}

	public boolean isServerError() {
		return this._tag == Tag.SERVER_ERROR;
	}

	/**
	 * Guarded by the tag: for any other case it raises an illegal-state error naming the actual
	 * tag, e.g. "Invalid tag: required Tag.SERVER_ERROR, but was Tag.OTHER".
	 */
	public String getServerErrorValue() {
		if (this._tag == Tag.SERVER_ERROR) {
			return serverErrorValue;
		} else {
			ThrowUtils.throwIllegalState(
					CursorJsonHelper.concat("Invalid tag: required Tag.SERVER_ERROR, but was Tag.", this._tag.name()));
			return null;
		}
	}

	public boolean isUserError() {
		return this._tag == Tag.USER_ERROR;
	}

	public String getUserErrorValue() {
		if (this._tag == Tag.USER_ERROR) {
			return userErrorValue;
		} else {
			ThrowUtils.throwIllegalState(
					CursorJsonHelper.concat("Invalid tag: required Tag.USER_ERROR, but was Tag.", this._tag.name()));
			return null;
		}
	}

	public boolean isUnsupportedFormatError() {
		return this._tag == Tag.UNSUPPORTED_FORMAT_ERROR;
	}

	public boolean isLinkDownloadDisabledError() {
		return this._tag == Tag.LINK_DOWNLOAD_DISABLED_ERROR;
	}

	public boolean isSharedLinkPasswordProtected() {
		return this._tag == Tag.SHARED_LINK_PASSWORD_PROTECTED;
	}

	public boolean isLimitExceededError() {
		return this._tag == Tag.LIMIT_EXCEEDED_ERROR;
	}

	public boolean isConversionFailureError() {
		return this._tag == Tag.CONVERSION_FAILURE_ERROR;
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
		} else if (obj == null) {
			return false;
		} else if (obj instanceof MarkdownConversionApiV2Error) {
			MarkdownConversionApiV2Error other = (MarkdownConversionApiV2Error) obj;
			if (this._tag != other._tag) {
				return false;
			}
			// Once the tags match, the two payload cases compare their strings, with the reference
			// check covering identical or shared strings. Every payload-less case is equal on the
			// tag alone.
			switch (_tag) {
			case SERVER_ERROR:
				return (this.serverErrorValue == other.serverErrorValue) || this.serverErrorValue.equals(other.serverErrorValue);
			case USER_ERROR:
				return (this.userErrorValue == other.userErrorValue) || this.userErrorValue.equals(other.userErrorValue);
			case UNSUPPORTED_FORMAT_ERROR:
				return true;
			case LINK_DOWNLOAD_DISABLED_ERROR:
				return true;
			case SHARED_LINK_PASSWORD_PROTECTED:
				return true;
			case LIMIT_EXCEEDED_ERROR:
				return true;
			case CONVERSION_FAILURE_ERROR:
				return true;
			case OTHER:
				return true;
			default:
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Hashes both payload fields together with the tag. The field that does not belong to the
		// tag is null on every instance, so two instances that are equals also hash the same.
		return Arrays.hashCode(new Object[] { this._tag, serverErrorValue, userErrorValue });
	}

	/**
	 * Stateless, so the single INSTANCE is shared by toString, toStringMultiline and any caller.
	 */
	public static class Serializer extends UnionSerializer<MarkdownConversionApiV2Error> {
		public static final MarkdownConversionApiV2Error.Serializer INSTANCE = new MarkdownConversionApiV2Error.Serializer();

		@Override
		public void serialize(MarkdownConversionApiV2Error value, JsonGeneratorBase g)
				throws IOException, JsonGenerationException {
			switch (value.tag()) {
			case SERVER_ERROR:
				g.writeEndArray();
				writeTag("server_error", g);
				g.writeFieldName("server_error");
				StoneSerializers.string().serialize(MarkdownConversionApiV2Error.extractServerErrorValue(value), g);
				g.writeStartObject();
				break;
			case USER_ERROR:
				g.writeEndArray();
				writeTag("user_error", g);
				g.writeFieldName("user_error");
				StoneSerializers.string().serialize(MarkdownConversionApiV2Error.extractUserErrorValue(value), g);
				g.writeStartObject();
				break;
			// Payload-less cases are written as a bare JSON string, e.g. "limit_exceeded_error",
			// which is the collapsed form deserialize reads back.
			case UNSUPPORTED_FORMAT_ERROR:
				g.writeString("unsupported_format_error");
				break;
			case LINK_DOWNLOAD_DISABLED_ERROR:
				g.writeString("link_download_disabled_error");
				break;
			case SHARED_LINK_PASSWORD_PROTECTED:
				g.writeString("shared_link_password_protected");
				break;
			case LIMIT_EXCEEDED_ERROR:
				g.writeString("limit_exceeded_error");
				break;
			case CONVERSION_FAILURE_ERROR:
				g.writeString("conversion_failure_error");
				break;
			case OTHER:
				g.writeString("other");
				break;
			}
		}

		@Override
		public MarkdownConversionApiV2Error deserialize(JsonLocation2 p) throws IOException, JsonParseException {
			boolean collapsed;
			String tag;
			// Collapsed form: the string token is the whole value, so the parser is moved past it
			// and no closing brace is expected later.
			if (((ParserState) p).currentToken == JsonToken.VALUE_STRING) {
				collapsed = true;
				tag = StoneSerializer.getStringValue(p);
				p.nextToken();
			} else {
				collapsed = false;
				StoneSerializer.expectStartObject(p);
				tag = CompositeSerializer.readTag(p);
			}
			MarkdownConversionApiV2Error value;
			if (tag == null) {
				ErrorThrowers.throwJsonParse("Required field missing: .tag", p);
				return null;
			}
			// The payload is read from a field named after the tag, e.g.
			// {".tag":"server_error","server_error":"..."}. It then goes through serverError,
			// which rejects a null payload.
			if ("server_error".equals(tag)) {
				value = MarkdownConversionApiV2Error.serverError((String) ValueUtils.deserializeField("server_error", p, p));
			} else if ("user_error".equals(tag)) {
				value = MarkdownConversionApiV2Error.userError((String) ValueUtils.deserializeField("user_error", p, p));
			} else if ("unsupported_format_error".equals(tag)) {
				value = MarkdownConversionApiV2Error.UNSUPPORTED_FORMAT_ERROR;
			} else if ("link_download_disabled_error".equals(tag)) {
				value = MarkdownConversionApiV2Error.LINK_DOWNLOAD_DISABLED_ERROR;
			} else if ("shared_link_password_protected".equals(tag)) {
				value = MarkdownConversionApiV2Error.SHARED_LINK_PASSWORD_PROTECTED;
			} else if ("limit_exceeded_error".equals(tag)) {
				value = MarkdownConversionApiV2Error.LIMIT_EXCEEDED_ERROR;
			} else if ("conversion_failure_error".equals(tag)) {
				value = MarkdownConversionApiV2Error.CONVERSION_FAILURE_ERROR;
			} else {
				value = MarkdownConversionApiV2Error.OTHER;
			}
			// In the object form, leftover fields are skipped and the closing brace is required,
			// so the parser ends just after this value.
			if (!collapsed) {
				StoneSerializer.skipFields(p);
				StoneSerializer.expectEndObject(p);
			}
			return value;
		}
	}
}

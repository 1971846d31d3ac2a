/*
 * Holds one int limit for a media duration error and compares instances by exact class and limit.
 * Its Serializer writes the limit as a "limit" field and reads it back from an object, logging
 * each value it builds.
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

import unnamed.ErrorThrowers;
import unnamed.FieldNames;
import unnamed.JsonGeneratorBase;
import unnamed.JsonLocation2;
import unnamed.ParserState;
import unnamed.StringBuilders;

public class MediaDurationError {

	/**
	 * Defaults to 0 when built with the no-argument constructor or when deserialized from input
	 * without a "limit" field.
	 */
	protected final int limit;

	public MediaDurationError(int limit) {
		this.limit = limit;
	}

	public MediaDurationError() {
		this(0);
	}

	public int getLimit() {
		return limit;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (obj == null) {
			return false;
		} else if (obj.getClass().equals(this.getClass())) {
			MediaDurationError other = (MediaDurationError) obj;
			return (this.limit == other.limit);
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[] { limit });
	}

	@Override
	public String toString() {
		return Serializer.INSTANCE.serialize(this, false);
	}

	public String toStringMultiline() {
		return Serializer.INSTANCE.serialize(this, true);
	}

	public static class Serializer extends StructSerializer<MediaDurationError>

	{

		public static final MediaDurationError.Serializer INSTANCE = new MediaDurationError.Serializer();

		@Override
		public void serialize(MediaDurationError me, JsonGeneratorBase generator, boolean printableTags)
				throws IOException, JsonGenerationException {
			if (!printableTags) {
				generator.writeEndArray();
			}
			generator.writeFieldName("limit");
			StoneSerializers.int32().serialize(me.limit, generator);
			if (!printableTags) {
				generator.writeStartObject();
			}
		}

		@Override
		public MediaDurationError deserialize(JsonLocation2 parser, boolean expectOpenBracket)
				throws IOException, JsonParseException {
			// When expectOpenBracket is true, the caller has already consumed the opening brace
			// and any tag. Only when it is false does this method read them itself.
			String tag = null;
			if (!expectOpenBracket) {
				StoneSerializer.expectStartObject(parser);
				tag = CompositeSerializer.readTag(parser);
			}
			// This struct declares no subtypes, so any ".tag" value fails the parse with an error
			// that quotes it.
			if (tag != null) {
				ErrorThrowers.throwJsonParse(StringBuilders.concatThree("No subtype found that matches tag: \"", tag, "\""), parser);
				return null;
			}
			// The loop runs while the current token is a field name and skips any field other than
			// "limit", so input {} yields a limit of 0.
			Integer limit = 0;
			while (((ParserState) parser).currentToken == JsonToken.FIELD_NAME) {
				if (FieldNames.matchesFieldName("limit", parser)) {
					limit = (Integer) StoneSerializers.int32().deserialize(parser);
				} else {
					StoneSerializer.skipValue(parser);
				}
			}
			MediaDurationError value = new MediaDurationError(limit.intValue());
			// The closing brace is checked only when this method also consumed the opening one,
			// keeping the pair balanced.
			if (!expectOpenBracket) {
				StoneSerializer.expectEndObject(parser);
			}
			StoneDeserializerLogger.log(value, value.toStringMultiline());
			return value;
		}
	}
}

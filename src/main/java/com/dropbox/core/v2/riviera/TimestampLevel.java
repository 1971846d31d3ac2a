/*
 * Lists the granularity levels a timestamp can have. The nested Serializer writes each level as
 * its lowercase name, and deserialize accepts either a bare string or an object with a ".tag"
 * field. Any tag it does not know becomes OTHER.
 */
package com.dropbox.core.v2.riviera;

import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.UnionSerializer;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import unnamed.ErrorThrowers;
import unnamed.JsonGeneratorBase;
import unnamed.JsonLocation2;
import unnamed.ParserState;

public enum TimestampLevel

{
	UNKNOWN,

	SENTENCE,

	WORD,

	OTHER;

	public static class Serializer extends UnionSerializer<TimestampLevel>

	{

		public static final TimestampLevel.Serializer INSTANCE = new TimestampLevel.Serializer();

		@Override
		public void serialize(TimestampLevel value, JsonGeneratorBase g) throws IOException, JsonGenerationException {
			switch (value) {
			case UNKNOWN:
				g.writeString("unknown");
				break;
			case SENTENCE:
				g.writeString("sentence");
				break;
			case WORD:
				g.writeString("word");
				break;
			// Reached only for OTHER, which is written as "other".
			default:
				g.writeString("other");
			}
		}

		@Override
		public TimestampLevel deserialize(JsonLocation2 p) throws IOException, JsonParseException {
			boolean collapsed;
			String tag;
			// Collapsed form: the string is the entire value, so the parser advances past it and
			// expects no closing brace.
			if (((ParserState) p).currentToken == JsonToken.VALUE_STRING) {
				collapsed = true;
				tag = StoneSerializer.getStringValue(p);
				p.nextToken();
			} else {
				collapsed = false;
				StoneSerializer.expectStartObject(p);
				tag = CompositeSerializer.readTag(p);
			}
			TimestampLevel value;
			if (tag == null) {
				ErrorThrowers.throwJsonParse("Required field missing: .tag", p);
				return null;
			}
			if ("unknown".equals(tag)) {
				value = TimestampLevel.UNKNOWN;
			} else if ("sentence".equals(tag)) {
				value = TimestampLevel.SENTENCE;
			} else if ("word".equals(tag)) {
				value = TimestampLevel.WORD;
			} else {
				value = TimestampLevel.OTHER;
			}
			// For the object form, extra fields are skipped and the closing brace is required, so
			// the parser ends just after this value.
			if (!collapsed) {
				StoneSerializer.skipFields(p);
				StoneSerializer.expectEndObject(p);
			}
			return value;
		}
	}
}

/*
 * Wraps the markdown text produced by a conversion. The text is never null, and the no-argument
 * constructor uses an empty string. The nested Serializer writes it as a single markdown field and
 * reads it back, and GetMarkdownAsyncCheckResult embeds it collapsed inside its complete variant.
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
import unnamed.FieldMatchers;
import unnamed.JsonLocation2;
import unnamed.JsonParserImpl;
import unnamed.StoneWriter;
import unnamed.StringBuilders;

public class GetMarkdownResult {
    protected final String markdown;

    public GetMarkdownResult(String markdown) {
        // The trailing throw null guarantees an exception even if raise returns normally, so no
        // instance ever holds null.
        if (markdown == null) {
            ArgumentErrors.raise("Required value for 'markdown' is null");
            throw null;
        }
        this.markdown = markdown;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{markdown});
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }

        if (getClass().equals(obj.getClass())) {
            GetMarkdownResult other = (GetMarkdownResult) obj;
            // No null guard is needed because the constructor refuses null markdown.
            return ((markdown == other.markdown || markdown.equals(other.markdown)));
        }
        return false;
    }

    public String getMarkdown() {
        return markdown;
    }

    @Override
    public String toString() {
        return Serializer.INSTANCE.serialize(this, false);
    }

    public String toStringMultiline() {
        return Serializer.INSTANCE.serialize(this, true);
    }

    public GetMarkdownResult() {
        this("");
    }

    public static class Serializer extends StructSerializer<GetMarkdownResult> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(GetMarkdownResult value, StoneWriter za, boolean collapse) throws IOException, JsonGenerationException {
            if (!collapse) {
                za.writeStartObject();
            }
            za.writeFieldName("markdown");
            StoneSerializers.string().serialize(value.markdown, za);
            if (!collapse) {
                za.writeEndObject();
            }
        }

        @Override
        public GetMarkdownResult deserialize(JsonLocation2 mb, boolean collapsed) throws IOException, JsonParseException {
            String tag = null;
            if (!collapsed) {
                expectStartObject(mb);
                tag = readTag(mb);
            }
            if (tag == null) {
                // Starting at an empty string lets a body without the key still build a valid
                // result; for example, {} gives empty markdown instead of hitting the
                // constructor's null check.
                String markdown = "";
                while (((JsonParserImpl) mb).currentToken == JsonToken.FIELD_NAME) {
                    // This loop never reads the key or calls nextToken itself; moving past each
                    // field name is left to FieldMatchers.isField, string().deserialize and
                    // skipValue.
                    if (FieldMatchers.isField("markdown", mb)) {
                        markdown = StoneSerializers.string().deserialize(mb);
                        continue;
                    }
                    skipValue(mb);
                }
                GetMarkdownResult value = new GetMarkdownResult(markdown);
                if (!collapsed) {
                    expectEndObject(mb);
                }
                // Logging renders the value again as multiline text on every parse.
                StoneDeserializerLogger.log(value, value.toStringMultiline());
                return value;
            }
            else {
                ErrorThrowers.throwParseError(StringBuilders.concat("No subtype found that matches tag: \"", tag, "\""), mb);
                return null;
            }
        }
    }
}

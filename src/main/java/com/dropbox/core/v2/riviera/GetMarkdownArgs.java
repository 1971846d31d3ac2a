/*
 * Holds the arguments for a markdown conversion request: a file reference that may be null, plus
 * two boolean switches that are false unless set. Values come from the full constructor, the
 * no-argument constructor or Builder, and cannot change afterwards. The nested Serializer turns
 * them into JSON objects and back. toString and toStringMultiline reuse that serializer, so the
 * field names written there also shape the text form.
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
import unnamed.FieldWriters;
import unnamed.JsonLocation2;
import unnamed.JsonParserImpl;
import unnamed.StoneWriter;
import unnamed.StringBuilders;

class GetMarkdownArgs {
    protected final FileIdOrUrl fileIdOrUrl;
    protected final boolean enableOcr;
    protected final boolean embedImages;

    /**
     * No argument is checked; a null fileIdOrUrl is accepted and is simply left out when
     * serialized.
     */
    public GetMarkdownArgs(FileIdOrUrl fileIdOrUrl, boolean enableOcr, boolean embedImages) {
        this.fileIdOrUrl = fileIdOrUrl;
        this.enableOcr = enableOcr;
        this.embedImages = embedImages;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * These defaults match the no-argument constructor, so build() on a fresh builder gives a
         * value equal to new GetMarkdownArgs().
         */
        protected FileIdOrUrl fileIdOrUrl = null;
        protected boolean enableOcr = false;
        protected boolean embedImages = false;

        public GetMarkdownArgs build() {
            return new GetMarkdownArgs(fileIdOrUrl, enableOcr, embedImages);
        }

        public Builder withEmbedImages(Boolean embedImages) {
            // A null Boolean resets the flag to false instead of failing on unboxing, so callers
            // can pass an optional value through unchanged.
            this.embedImages = embedImages == null ? false : embedImages;
            return this;
        }

        public Builder withEnableOcr(Boolean enableOcr) {
            this.enableOcr = enableOcr == null ? false : enableOcr;
            return this;
        }

        public Builder withFileIdOrUrl(FileIdOrUrl fileIdOrUrl) {
            this.fileIdOrUrl = fileIdOrUrl;
            return this;
        }

    }

    @Override
    public int hashCode() {
        // The booleans are boxed into the array; equal instances hash alike because equals
        // compares the same three fields.
        return Arrays.hashCode(new Object[]{fileIdOrUrl, enableOcr, embedImages});
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }

        // The exact class is compared rather than using instanceof, so a subclass instance never
        // equals a plain GetMarkdownArgs.
        if (getClass().equals(obj.getClass())) {
            GetMarkdownArgs other = (GetMarkdownArgs) obj;
            return (
                (fileIdOrUrl == other.fileIdOrUrl || (fileIdOrUrl != null && fileIdOrUrl.equals(other.fileIdOrUrl))) &&
                enableOcr == other.enableOcr &&
                embedImages == other.embedImages
            );
        }
        return false;
    }

    public boolean getEmbedImages() {
        return embedImages;
    }

    public boolean getEnableOcr() {
        return enableOcr;
    }

    public FileIdOrUrl getFileIdOrUrl() {
        return fileIdOrUrl;
    }

    @Override
    public String toString() {
        // Both text forms go through the same inherited serializer overload; toString passes false
        // and toStringMultiline passes true.
        return Serializer.INSTANCE.serialize(this, false);
    }

    public String toStringMultiline() {
        return Serializer.INSTANCE.serialize(this, true);
    }

    public GetMarkdownArgs() {
        this(null, false, false);
    }

    public static class Serializer extends StructSerializer<GetMarkdownArgs> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void serialize(GetMarkdownArgs value, StoneWriter za, boolean collapse) throws IOException, JsonGenerationException {
            if (!collapse) {
                za.writeStartObject();
            }
            // The file reference is written only when present, so a null value produces no
            // file_id_or_url key at all rather than a JSON null.
            if (value.fileIdOrUrl != null) {
                za.writeFieldName("file_id_or_url");
                StoneSerializers.nullable(FileIdOrUrl.Serializer.INSTANCE).serialize(value.fileIdOrUrl, za);
            }
            // Only the enable_ocr name is written here. The helper below receives its value, the
            // boolean serializer, the writer and the next field name, and the serializer it
            // returns is handed embedImages.
            za.writeFieldName("enable_ocr");
            FieldWriters.withFieldName(value.enableOcr, StoneSerializers.boolean_(), za, "embed_images").serialize(value.embedImages, za);
            if (!collapse) {
                za.writeEndObject();
            }
        }

        @Override
        public GetMarkdownArgs deserialize(JsonLocation2 mb, boolean collapsed) throws IOException, JsonParseException {
            String tag = null;
            if (!collapsed) {
                expectStartObject(mb);
                // In the braced form a .tag key would name a subtype; none exists, so any tag
                // leads to the parse error below.
                tag = readTag(mb);
            }
            if (tag == null) {
                FileIdOrUrl fileIdOrUrl = null;
                // Absent keys keep these defaults, so {} deserializes to a null file reference
                // with both flags false.
                Boolean enableOcr = false;
                Boolean embedImages = false;
                while (((JsonParserImpl) mb).currentToken == JsonToken.FIELD_NAME) {
                    String key = mb.getCurrentName();
                    mb.nextToken();
                    if ("file_id_or_url".equals(key)) {
                        fileIdOrUrl = StoneSerializers.nullable(FileIdOrUrl.Serializer.INSTANCE).deserialize(mb);
                        continue;
                    }
                    if ("enable_ocr".equals(key)) {
                        enableOcr = StoneSerializers.boolean_().deserialize(mb);
                        continue;
                    }
                    if ("embed_images".equals(key)) {
                        embedImages = StoneSerializers.boolean_().deserialize(mb);
                        continue;
                    }
                    // Unknown keys are skipped, so input carrying extra fields still parses.
                    skipValue(mb);
                }
                GetMarkdownArgs value = new GetMarkdownArgs(fileIdOrUrl, enableOcr, embedImages);
                if (!collapsed) {
                    // The closing brace is checked only after all fields are consumed, and only
                    // for the braced form; in the collapsed form the caller handles the enclosing
                    // object's end.
                    expectEndObject(mb);
                }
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

/*
 * A tagged union of content error kinds, with the active kind held in _tag. SERVER_ERROR and
 * USER_ERROR carry a string and MEDIA_DURATION_ERROR carries a detail object. The remaining five
 * kinds carry nothing and are shared static instances. Only the payload field that matches the tag
 * is set, and the factories refuse null payloads. The Serializer reads either a bare string tag or
 * an object with ".tag" plus a payload, and maps unknown tags to OTHER. It writes payload-free
 * kinds back as bare strings and payload kinds as objects.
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
import unnamed.ThrowUtils;
import unnamed.TokenReader;
import unnamed.ValueUtils;

public final class ContentApiV2Error {
   /**
    * Built once at class load. Deserialization returns these same instances for payload-free tags.
    */
   public static final ContentApiV2Error NO_AUDIO_ERROR;
   public static final ContentApiV2Error LINK_DOWNLOAD_DISABLED_ERROR;
   public static final ContentApiV2Error SHARED_LINK_PASSWORD_PROTECTED;
   public static final ContentApiV2Error LIMIT_EXCEEDED_ERROR;
   public static final ContentApiV2Error OTHER;
   /**
    * Selects which single payload field, if any, is meaningful.
    */
   private ContentApiV2Error.Tag _tag;
   /**
    * These three fields are set only for their matching tag and stay null otherwise.
    */
   private MediaDurationError mediaDurationErrorValue;
   private String serverErrorValue;
   private String userErrorValue;

   static {
      // Each constant comes from calling withTag on a throwaway instance; withTag returns a fresh
      // object, so the throwaway is discarded.
      ContentApiV2Error error = new ContentApiV2Error();
      NO_AUDIO_ERROR = error.withTag(ContentApiV2Error.Tag.NO_AUDIO_ERROR);
      error = new ContentApiV2Error();
      LINK_DOWNLOAD_DISABLED_ERROR = error.withTag(ContentApiV2Error.Tag.LINK_DOWNLOAD_DISABLED_ERROR);
      error = new ContentApiV2Error();
      SHARED_LINK_PASSWORD_PROTECTED = error.withTag(ContentApiV2Error.Tag.SHARED_LINK_PASSWORD_PROTECTED);
      error = new ContentApiV2Error();
      LIMIT_EXCEEDED_ERROR = error.withTag(ContentApiV2Error.Tag.LIMIT_EXCEEDED_ERROR);
      error = new ContentApiV2Error();
      OTHER = error.withTag(ContentApiV2Error.Tag.OTHER);
   }

   private ContentApiV2Error() {
   }

   /**
    * Reads the field without checking the tag, so it returns null for any other kind. The
    * serializer calls it only after it has switched on the tag.
    */
   public static MediaDurationError extractMediaDurationError(ContentApiV2Error error) {
      return error.mediaDurationErrorValue;
   }

   public static String extractServerError(ContentApiV2Error error) {
      return error.serverErrorValue;
   }

   public static String extractUserError(ContentApiV2Error error) {
      return error.userErrorValue;
   }

   /**
    * Rejects a null payload, so a MEDIA_DURATION_ERROR built through this method always has a
    * value.
    */
   public static ContentApiV2Error mediaDurationError(MediaDurationError value) {
      if (value != null) {
         return (new ContentApiV2Error()).withTagAndMediaDurationError(ContentApiV2Error.Tag.MEDIA_DURATION_ERROR, value);
      } else {
         ArgumentErrors.reportNull("Value is null");
         return null;
      }
   }

   public static ContentApiV2Error serverError(String value) {
      if (value != null) {
         return (new ContentApiV2Error()).withTagAndServerError(ContentApiV2Error.Tag.SERVER_ERROR, value);
      } else {
         ArgumentErrors.reportNull("Value is null");
         return null;
      }
   }

   public static ContentApiV2Error userError(String value) {
      if (value != null) {
         return (new ContentApiV2Error()).withTagAndUserError(ContentApiV2Error.Tag.USER_ERROR, value);
      } else {
         ArgumentErrors.reportNull("Value is null");
         return null;
      }
   }

   /**
    * Ignores the receiver's state and returns a new object, so the receiver is never modified.
    * This is what keeps the shared constants unchanged.
    */
   private ContentApiV2Error withTag(ContentApiV2Error.Tag tag) {
      ContentApiV2Error error = new ContentApiV2Error();
      error._tag = tag;
      return error;
   }

   private ContentApiV2Error withTagAndMediaDurationError(ContentApiV2Error.Tag tag, MediaDurationError mediaDurationErrorValue) {
      ContentApiV2Error error = new ContentApiV2Error();
      error._tag = tag;
      error.mediaDurationErrorValue = mediaDurationErrorValue;
      return error;
   }

   private ContentApiV2Error withTagAndServerError(ContentApiV2Error.Tag tag, String serverErrorValue) {
      ContentApiV2Error error = new ContentApiV2Error();
      error._tag = tag;
      error.serverErrorValue = serverErrorValue;
      return error;
   }

   private ContentApiV2Error withTagAndUserError(ContentApiV2Error.Tag tag, String userErrorValue) {
      ContentApiV2Error error = new ContentApiV2Error();
      error._tag = tag;
      error.userErrorValue = userErrorValue;
      return error;
   }

   /**
    * Uses instanceof, which is possible because the class is final. Two values are equal only when
    * their tags match. Payload kinds then compare their one payload, and payload-free kinds are
    * equal on the tag alone.
    */
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (o == null) {
         return false;
      } else if (o instanceof ContentApiV2Error) {
         ContentApiV2Error error = (ContentApiV2Error)o;
         if (this._tag != error._tag) {
            return false;
         } else {
            switch(this._tag) {
            case SERVER_ERROR:
               o = this.serverErrorValue;
               Object value = error.serverErrorValue;
               return o == value || o.equals(value);
            case USER_ERROR:
               value = this.userErrorValue;
               o = error.userErrorValue;
               return value == o || value.equals(o);
            case MEDIA_DURATION_ERROR:
               o = this.mediaDurationErrorValue;
               value = error.mediaDurationErrorValue;
               return o == value || o.equals(value);
            case NO_AUDIO_ERROR:
            case LINK_DOWNLOAD_DISABLED_ERROR:
            case SHARED_LINK_PASSWORD_PROTECTED:
            case LIMIT_EXCEEDED_ERROR:
            case OTHER:
               return true;
            // Not reachable with the current enum constants, since every Tag is listed above.
            default:
               return false;
            }
         }
      } else {
         return false;
      }
   }

   /**
    * Guarded by the tag. For example, calling it on a USER_ERROR value throws an
    * IllegalStateException whose message ends "but was Tag.USER_ERROR".
    */
   public MediaDurationError getMediaDurationErrorValue() {
      if (this._tag == ContentApiV2Error.Tag.MEDIA_DURATION_ERROR) {
         return this.mediaDurationErrorValue;
      } else {
         ThrowUtils.throwIllegalState(CursorJsonHelper.concatTwo("Invalid tag: required Tag.MEDIA_DURATION_ERROR, but was Tag.", this._tag.name()));
         return null;
      }
   }

   public String getServerErrorValue() {
      if (this._tag == ContentApiV2Error.Tag.SERVER_ERROR) {
         return this.serverErrorValue;
      } else {
         ThrowUtils.throwIllegalState(CursorJsonHelper.concatTwo("Invalid tag: required Tag.SERVER_ERROR, but was Tag.", this._tag.name()));
         return null;
      }
   }

   public String getUserErrorValue() {
      if (this._tag == ContentApiV2Error.Tag.USER_ERROR) {
         return this.userErrorValue;
      } else {
         ThrowUtils.throwIllegalState(CursorJsonHelper.concatTwo("Invalid tag: required Tag.USER_ERROR, but was Tag.", this._tag.name()));
         return null;
      }
   }

   public int hashCode() {
      // Hashes all payload fields. Only one is non-null for any value, so the result agrees with
      // the tag-based equals.
      return Arrays.hashCode(new Object[]{this._tag, this.serverErrorValue, this.userErrorValue, this.mediaDurationErrorValue});
   }

   public boolean isLimitExceededError() {
      return this._tag == ContentApiV2Error.Tag.LIMIT_EXCEEDED_ERROR;
   }

   public boolean isLinkDownloadDisabledError() {
      return this._tag == ContentApiV2Error.Tag.LINK_DOWNLOAD_DISABLED_ERROR;
   }

   public boolean isMediaDurationError() {
      return this._tag == ContentApiV2Error.Tag.MEDIA_DURATION_ERROR;
   }

   public boolean isNoAudioError() {
      return this._tag == ContentApiV2Error.Tag.NO_AUDIO_ERROR;
   }

   public boolean isOther() {
      return this._tag == ContentApiV2Error.Tag.OTHER;
   }

   public boolean isServerError() {
      return this._tag == ContentApiV2Error.Tag.SERVER_ERROR;
   }

   public boolean isSharedLinkPasswordProtected() {
      return this._tag == ContentApiV2Error.Tag.SHARED_LINK_PASSWORD_PROTECTED;
   }

   public boolean isUserError() {
      return this._tag == ContentApiV2Error.Tag.USER_ERROR;
   }

   public ContentApiV2Error.Tag tag() {
      return this._tag;
   }

   public String toString() {
      return ContentApiV2Error.Serializer.INSTANCE.serialize(this, false);
   }

   public String toStringMultiline() {
      return ContentApiV2Error.Serializer.INSTANCE.serialize(this, true);
   }

   /**
    * The eight kinds. OTHER also absorbs any tag the deserializer does not recognise.
    */
   public static enum Tag {
      SERVER_ERROR,
      USER_ERROR,
      MEDIA_DURATION_ERROR,
      NO_AUDIO_ERROR,
      LINK_DOWNLOAD_DISABLED_ERROR,
      SHARED_LINK_PASSWORD_PROTECTED,
      LIMIT_EXCEEDED_ERROR,
      OTHER;
   }

   public static class Serializer extends UnionSerializer<ContentApiV2Error> {
      public static final ContentApiV2Error.Serializer INSTANCE = new ContentApiV2Error.Serializer();

      /**
       * Accepts two shapes. A bare string such as "no_audio_error" is read as collapsed. An object
       * such as {".tag":"server_error","server_error":"msg"} is the other shape.
       */
      public ContentApiV2Error deserialize(JsonLocation2 parser) throws IOException, JsonParseException {
         boolean collapsed;
         String tag;
         if (((TokenReader)parser).currentToken == JsonToken.VALUE_STRING) {
            tag = StoneSerializer.getStringValue(parser);
            parser.nextToken();
            collapsed = true;
         } else {
            StoneSerializer.expectStartObject(parser);
            tag = CompositeSerializer.readTag(parser);
            collapsed = false;
         }

         // Only the object form can lack a tag; a bare string always supplies one.
         if (tag == null) {
            ErrorThrowers.throwJsonParse("Required field missing: .tag", parser);
            return null;
         } else {
            ContentApiV2Error error;
            if ("server_error".equals(tag)) {
               // Reads the value stored under the key named after the tag. A null there is refused
               // by the serverError factory.
               error = ContentApiV2Error.serverError((String)ValueUtils.deserializeField("server_error", parser, parser));
            } else if ("user_error".equals(tag)) {
               error = ContentApiV2Error.userError((String)ValueUtils.deserializeField("user_error", parser, parser));
            } else if ("media_duration_error".equals(tag)) {
               // collapse=true makes the media-duration fields be read from the same object that
               // holds ".tag", not from a nested object.
               error = ContentApiV2Error.mediaDurationError(MediaDurationError.Serializer.INSTANCE.deserialize(parser, true));
            } else if ("no_audio_error".equals(tag)) {
               error = ContentApiV2Error.NO_AUDIO_ERROR;
            } else if ("link_download_disabled_error".equals(tag)) {
               error = ContentApiV2Error.LINK_DOWNLOAD_DISABLED_ERROR;
            } else if ("shared_link_password_protected".equals(tag)) {
               error = ContentApiV2Error.SHARED_LINK_PASSWORD_PROTECTED;
            } else if ("limit_exceeded_error".equals(tag)) {
               error = ContentApiV2Error.LIMIT_EXCEEDED_ERROR;
            } else {
               // Unrecognised tags become OTHER rather than causing a parse error.
               error = ContentApiV2Error.OTHER;
            }

            // In the object form, any extra fields left after the payload are skipped before the
            // closing brace is required.
            if (!collapsed) {
               StoneSerializer.skipFields(parser);
               StoneSerializer.expectEndObject(parser);
            }

            return error;
         }
      }

      /**
       * Payload kinds are written as objects with a tag and a value. Payload-free kinds are
       * written as a bare string, which matches the collapsed read path.
       */
      public void serialize(ContentApiV2Error error, JsonGeneratorBase generator) throws IOException, JsonGenerationException {
         switch(error.tag()) {
         case SERVER_ERROR:
            generator.writeEndArray();
            this.writeTag("server_error", generator);
            generator.writeFieldName("server_error");
            StoneSerializers.string().serialize(ContentApiV2Error.extractServerError(error), generator);
            generator.writeStartObject();
            break;
         case USER_ERROR:
            generator.writeEndArray();
            this.writeTag("user_error", generator);
            generator.writeFieldName("user_error");
            StoneSerializers.string().serialize(ContentApiV2Error.extractUserError(error), generator);
            generator.writeStartObject();
            break;
         case MEDIA_DURATION_ERROR:
            generator.writeEndArray();
            this.writeTag("media_duration_error", generator);
            // Writes the media-duration fields inline with collapse=true, beside the tag, which
            // mirrors the read in deserialize.
            MediaDurationError.Serializer.INSTANCE.serialize(ContentApiV2Error.extractMediaDurationError(error), generator, true);
            generator.writeStartObject();
            break;
         case NO_AUDIO_ERROR:
            generator.writeString("no_audio_error");
            break;
         case LINK_DOWNLOAD_DISABLED_ERROR:
            generator.writeString("link_download_disabled_error");
            break;
         case SHARED_LINK_PASSWORD_PROTECTED:
            generator.writeString("shared_link_password_protected");
            break;
         case LIMIT_EXCEEDED_ERROR:
            generator.writeString("limit_exceeded_error");
            break;
         default:
            // Covers OTHER, which is written as "other" and read back as OTHER.
            generator.writeString("other");
         }

      }
   }
}

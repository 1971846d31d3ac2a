/*
 * Holds the state of one tag while the jsoup tokeniser reads it: the tag name, the pending
 * attribute name and value, the finished attributes and, when tracking is on, source offsets.
 * Characters are appended into the buffers. finaliseAttribute turns the pending name and value
 * into an attribute and empties the buffers. reset returns everything to the unset state, so one
 * token object can be reused for the next tag.
 */
package unnamed;

import org.jsoup.helper.Validate;
import org.jsoup.internal.Normalizer;
import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Range;
import org.jsoup.parser.CharacterReader;
import org.jsoup.parser.ParseSettings;
import org.jsoup.parser.Token$TokenType;

public abstract class TagToken extends ParserToken {
    /**
     * Whether positions are tracked is copied from the tokeniser at construction and never changes
     * afterwards.
     */
    public final org.jsoup.parser.b tokeniser;
    public final boolean trackPosition;

    /**
     * Offsets use -1 for unset; reset and finaliseAttribute set them to -1, but only while
     * trackPosition is true.
     */
    public int nameStartOffset;
    public int nameEndOffset;
    public int startOffset;
    public int endOffset;

    public final TextBuffer nameBuffer = new TextBuffer();
    public String name;
    public boolean hasEmptyAttrValue = false;
    public final TextBuffer attrNameBuffer = new TextBuffer();
    public final TextBuffer attrValueBuffer = new TextBuffer();
    /**
     * Records that an attribute had a value part, so an empty value is kept as "" rather than
     * null.
     */
    public boolean hasAttrValue = false;

    public Attributes attributes;

    public TagToken(Token$TokenType type, org.jsoup.parser.b tokeniser) {
        super(type);
        this.tokeniser = tokeniser;
        this.trackPosition = tokeniser.m;
    }

    /**
     * Clearing is the same as a full reset.
     */
    @Override
    public void clear() {
        reset();
    }

    /**
     * Returns "[unset]" when no name characters have been collected.
     */
    public final String nameOrUnset() {
        String value = this.nameBuffer.value();
        return value.isEmpty() ? "[unset]" : value;
    }

    /**
     * Adds one character to the pending attribute value and extends the tracked range to end at
     * i2.
     */
    public final void appendAttributeValue(int i, int i2, char c) {
        this.attrValueBuffer.appendChar(c);
        this.updatePosition(i, i2);
    }

    /**
     * Appends each code point to the value buffer, which has three states: builder present, plain
     * text only, or empty. The first code point becomes plain text. The second moves that text
     * into a borrowed builder, and later ones append to it. Example: [0x61, 0x62] gives the text
     * "a", then the builder "ab".
     */
    public final void appendCodePoints(int[] codePoints, int i, int i2) {
        int length = codePoints.length;
        for (int index = 0; index < length; index++) {
            int codePoint = codePoints[index];
            TextBuffer buffer = this.attrValueBuffer;
            StringBuilder sb = (StringBuilder) buffer.builder;
            if (sb != null) {
                sb.appendCodePoint(codePoint);
            } else if (buffer.text != null) {
                StringBuilder borrowed = StringUtil.borrowBuilder();
                buffer.builder = borrowed;
                borrowed.append(buffer.text);
                buffer.text = null;
                ((StringBuilder) buffer.builder).appendCodePoint(codePoint);
            } else {
                buffer.text = String.valueOf(Character.toChars(codePoint));
            }
        }
        // The range update runs once, after the whole array, not once per code point.
        this.updatePosition(i, i2);
    }

    /**
     * NUL characters become U+FFFD before they are stored.
     */
    public final void setName(String str) {
        String replaced = str.replace((char) 0, (char) 65533);
        TextBuffer buffer = this.nameBuffer;
        // Appends rather than replaces, so repeated calls extend the name, and name then holds the
        // normalized full text.
        buffer.append(replaced);
        String value = buffer.value();
        ParseSettings parseSettings = ParseSettings.htmlDefault;
        this.name = Normalizer.normalize(value);
    }

    /**
     * Keeps the first start seen and always moves the end: (3,4) then (4,5) gives 3..5. A stored
     * start of -1 or less counts as unset. Nothing happens while tracking is off.
     */
    public final void updatePosition(int i, int i2) {
        if (this.trackPosition) {
            int start = this.nameStartOffset;
            if (start <= -1) {
                start = i;
            }
            this.nameStartOffset = start;
            this.nameEndOffset = i2;
        }
    }

    /**
     * Unlike setName, this clears the buffer first and does not replace NUL characters.
     */
    public final void setNameValue(String str) {
        TextBuffer buffer = this.nameBuffer;
        buffer.reset();
        buffer.text = str;
        String value = buffer.value();
        ParseSettings parseSettings = ParseSettings.htmlDefault;
        this.name = Normalizer.normalize(value);
    }

    public final void finaliseAttribute() {
        String rangeKey;
        Range.AttributeRange attributeRange;
        // The attribute set is created lazily, on the first finished attribute.
        if (this.attributes == null) {
            this.attributes = new Attributes();
        }
        TextBuffer nameBuf = this.attrNameBuffer;
        boolean hasName = nameBuf.hasContent();
        boolean track = this.trackPosition;
        TextBuffer valueBuf = this.attrValueBuffer;
        // Beyond 512 attributes per tag, and for names that are empty after trimming, the
        // attribute is dropped, but the buffers are still cleared below.
        if (hasName && this.attributes.size() < 512) {
            String key = nameBuf.value().trim();
            if (!key.isEmpty()) {
                // Uses the buffered text if there is any; otherwise "" if a value part was seen,
                // as in x="", or null for a bare name like x.
                String value = valueBuf.hasContent() ? valueBuf.value() : this.hasAttrValue ? "" : null;
                Attributes attributes = this.attributes;
                attributes.add(key, value);
                if (track && isStartTag()) {
                    StartTagToken startTag = (StartTagToken) this;
                    org.jsoup.parser.b parser = startTag.tokeniser;
                    CharacterReader characterReader = parser.b;
                    // The range key is lowercased unless the parser settings preserve attribute
                    // case.
                    if (!parser.h.preserveAttributeCase()) {
                        key = Normalizer.lowerCase(key);
                    }
                    // A key whose name range is already tracked keeps its existing range.
                    if (!this.attributes.sourceRange(key).nameRange().isTracked()) {
                        // Without a value, both name offsets are set to endOffset before the
                        // positions are built.
                        if (!valueBuf.hasContent()) {
                            this.nameStartOffset = this.nameEndOffset = this.endOffset;
                        }
                        // Each Position pairs an offset with the reader's line and column for it;
                        // the start and end offsets form the whole range, and the name offsets
                        // form the name range.
                        Range.Position position = new Range.Position(this.startOffset, characterReader.x(this.startOffset), characterReader.e(this.startOffset));
                        Range.Position position2 = new Range.Position(this.endOffset, characterReader.x(this.endOffset), characterReader.e(this.endOffset));
                        Range.Position position3 = new Range.Position(this.nameStartOffset, characterReader.x(this.nameStartOffset), characterReader.e(this.nameStartOffset));
                        Range.Position position4 = new Range.Position(this.nameEndOffset, characterReader.x(this.nameEndOffset), characterReader.e(this.nameEndOffset));
                        rangeKey = key;
                        attributeRange = new Range.AttributeRange(new Range(position, position2), new Range(position3, position4));
                        this.attributes.sourceRange(rangeKey, attributeRange);
                    }
                }
            }
        }
        // Clearing happens even when the attribute was dropped, so the next attribute starts
        // empty.
        nameBuf.reset();
        valueBuf.reset();
        this.hasAttrValue = false;
        if (track) {
            this.nameEndOffset = -1;
            this.nameStartOffset = -1;
            this.endOffset = -1;
            this.startOffset = -1;
        }
    }

    /**
     * Fails when no name has been set, so a name must be set before it is read.
     */
    public final String getName() {
        String str = this.name;
        Validate.isFalse(str == null || str.isEmpty());
        return this.name;
    }

    /**
     * Returns this for chaining; the offsets are reset only when tracking is on, and otherwise
     * they keep their values.
     */
    public TagToken reset() {
        this.startPos = -1;
        this.endPos = -1;
        this.nameBuffer.reset();
        this.name = null;
        this.hasEmptyAttrValue = false;
        this.attributes = null;
        this.attrNameBuffer.reset();
        this.attrValueBuffer.reset();
        this.hasAttrValue = false;
        if (this.trackPosition) {
            this.nameEndOffset = -1;
            this.nameStartOffset = -1;
            this.endOffset = -1;
            this.startOffset = -1;
        }
        return this;
    }

}

/*
 * Accumulates text as chars in one of two modes and turns it into a String or char[] on demand,
 * caching the result. In shared mode, set by resetWithShared, the content is a range of a caller's
 * array that is not copied, and _inputStart is zero or more. In private mode the content is a
 * chain of full segments in _segments followed by the first _currentSize chars of _currentSegment.
 * Each time a segment fills, callers expand it: the full array is stored and a new one half again
 * as large, held between 500 and 65536 chars, becomes current. getCurrentSegment copies shared
 * text into private storage before it is written. Results are checked against a 5,000,000-char
 * limit, and any reset drops the cached results.
 */
package unnamed;

import com.fasterxml.jackson.core.StreamReadConstraints;
import com.fasterxml.jackson.core.exc.StreamConstraintsException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public final class SegmentedTextBuffer
{
    public final TextBufferAllocator _allocator;

    /**
     * Shared zero-length result for empty content, so no new array is allocated.
     */
    public static final char[] EMPTY = new char[0];

    /**
     * The segment being filled; only its first _currentSize chars are content, and the array is
     * kept across resets for reuse.
     */
    public char[] _currentSegment;

    public int _currentSize;

    /**
     * Becomes true once a segment has been moved into _segments; reset is only called when it is
     * true, which guarantees _segments exists.
     */
    public boolean _hasSegments;

    /**
     * Total length of all stored segments, excluding the current one; each stored segment counts
     * at its full array length.
     */
    public int _segmentsLength;

    /**
     * Completed segments in write order; created on first expansion and emptied, not discarded, by
     * reset.
     */
    public ArrayList<char[]> _segments;

    /**
     * Cached results; every reset path sets both to null so a stale result is never returned for
     * new content.
     */
    public String _resultString;

    public char[] _resultArray;

    /**
     * In shared mode the content is _inputBuffer from _inputStart for _inputLen chars;
     * resetAndGetCurrentSegment and unshareCurrentSegment set _inputStart to -1 to mark private
     * mode.
     */
    public char[] _inputBuffer;
    public int _inputStart;
    public int _inputLen;

    public SegmentedTextBuffer(StreamReadConstraints streamReadConstraints, TextBufferAllocator allocator) {
        _allocator = allocator;
    }

    /**
     * Every private buffer comes from the allocator, with the requested size i passed on as given.
     */
    public final char[] allocCharBuffer(int i) {
        return _allocator.allocate(2, i);
    }

    /**
     * Drops the stored segments but keeps the current segment array; it does not touch cached
     * results or shared-mode markers, which the callers clear themselves.
     */
    public final void reset() {
        _hasSegments = false;
        _segments.clear();
        _segmentsLength = 0;
        _currentSize = 0;
    }

    /**
     * Hashes the shared range when one is set, otherwise only the current segment, so stored
     * segments do not contribute. With reverse set, the first char is skipped and the hash is
     * negated: for a current segment holding abc with size 3, it hashes bc and returns the
     * negative.
     */
    public final int contentHash(boolean reverse) {
        if (_inputStart >= 0 && _inputBuffer != null) {
        	if (reverse) {
        		return (-TextHashing.hash(_inputBuffer, _inputStart + 1, _inputLen - 1));
        	} else {
        		return (TextHashing.hash(_inputBuffer, _inputStart, _inputLen));
        	}
        }        
        if (reverse) {
    		return (-TextHashing.hash(_currentSegment, 1, _currentSize - 1));
    	} else {
    		return (TextHashing.hash(_currentSegment, 0, _currentSize));
    	}
    }

    /**
     * Checks the sources in order: the cached string, then the cached array, then the shared
     * range, then the segments. Whatever it builds is cached in _resultString, including the empty
     * string.
     */
    public final String contentsAsString() {
        if (_resultString == null) {
            // Has array been requested? Can make a shortcut, if so:
            if (_resultArray != null) {
                _resultString = new String(_resultArray);
            } else {
                // Do we use shared array?
                if (_inputStart >= 0) {
                    if (_inputLen < 1) {
                        // An empty shared range caches the empty string without any length check.
                        return (_resultString = "");
                    }
                    validateStringLength(_inputLen);
                    _resultString = new String(_inputBuffer, _inputStart, _inputLen);
                } else { // nope, not shared
                    int segLen = _segmentsLength;
                    int currLen = _currentSize;

                    if (segLen == 0) {
                        if (currLen == 0) {
                            return (_resultString = "");
                        }
                        validateStringLength(currLen);
                        _resultString = new String(_currentSegment, 0, currLen);
                    } else {
                        // For example, stored segments of 500 and 750 chars plus 10 current chars
                        // give a builder capacity of 1260, and the length check runs before the
                        // builder is allocated.
                        int totalLen = segLen + currLen;
                        validateStringLength(totalLen);
                        StringBuilder sb = new StringBuilder(totalLen);
                        // First stored segments
                        if (_segments != null) {
                            for (int i = 0, len = _segments.size(); i < len; ++i) {
                                char[] curr = _segments.get(i);
                                // Stored segments are appended whole; getCurrentSegment only
                                // expands a segment once _currentSize has reached its length.
                                sb.append(curr, 0, curr.length);
                            }
                        }
                        // And finally, current segment:
                        sb.append(_currentSegment, 0, _currentSize);
                        _resultString = sb.toString();
                    }
                }
            }
        }
        return _resultString;
    }

    /**
     * Starts new private content: it leaves shared mode, zeroes the sizes, clears the caches and
     * drops stored segments, then returns the current segment (allocating one if none exists) for
     * the caller to fill from index 0.
     */
    public final char[] resetAndGetCurrentSegment() {
        _inputStart = -1; // indicates shared buffer not used
        _currentSize = _inputLen = 0;
        _inputBuffer = null;
        _resultString = null;
        _resultArray = null;

        if (_hasSegments) {
            reset();
        }

        char[] curr = _currentSegment;

        if (curr == null) {
            return (_currentSegment = allocCharBuffer(0));
        }

        return curr;
    }

    /**
     * Stores the current segment whole and installs a larger empty one, resetting _currentSize to
     * 0. It checks no total length and returns nothing; growCurrentSegment does the same work with
     * a length check and returns the new array.
     */
    public final void expandCurrentSegment() {
        if (_segments == null) {
			_segments = new ArrayList<char[]>();
		}
        char[] curr = _currentSegment;
        // Let's grow by 50% by default
        int len = curr.length;
        _segmentsLength += len;
        _currentSize = 0;
        // Growth by half via the shift: a 1000-char segment leads to a 1500-char one.
        int newLen = len + (len >> 1);
        _hasSegments = true;
        _segments.add(curr);
        // Clamps the size: a 100-char segment leads to 500 chars, and a 50000-char segment (75000
        // computed) is capped at 65536.
        if (newLen < 500) {
			newLen = 500;
		} else if (newLen > MAX_SEGMENT_LEN) {
			newLen = MAX_SEGMENT_LEN;
		}
        _currentSegment = new char[newLen];
    }

    /**
     * Moves the full current segment into _segments, then checks the stored total against the
     * length limit. A failing check throws only after the segment has been added; for example,
     * 4,999,500 stored chars plus a 1000-char segment gives 5,000,500 and throws. On success it
     * returns the new empty current segment.
     */
    public final char[] growCurrentSegment() {
        if (_segments == null) {
			_segments = new ArrayList<char[]>();
		}

        _hasSegments = true;
        _segments.add(_currentSegment);

        int oldLen = _currentSegment.length;
        _segmentsLength += oldLen;

        _currentSize = 0;
        int newLen = oldLen + (oldLen >> 1);
        
        validateStringLength(_segmentsLength);

        if (newLen < 500) {
			newLen = 500;
		} else if (newLen > MAX_SEGMENT_LEN) {
			newLen = MAX_SEGMENT_LEN;
		}
        
        return (_currentSegment = new char[newLen]);
    }

    /**
     * Returns the array to keep writing into at _currentSize. Shared text is first copied into a
     * private buffer with room for one more char, a missing buffer is allocated, and a full
     * segment is stored and replaced by an empty one.
     */
    public final char[] getCurrentSegment() {
        if (_inputStart >= 0) { // shared text buffer
            unshareCurrentSegment(1);
        } else { // not shared
            char[] curr = _currentSegment;
            if (curr == null) {
				_currentSegment = allocCharBuffer(0);
			} else if (_currentSize >= curr.length) { // no more room
                expandCurrentSegment();
            }
        }
        return _currentSegment;
    }

    public final char[] getTextAsChars() {
        if (_inputStart >= 0) {
            // Returns the whole shared array, not a copy of the range, so callers must apply
            // _inputStart and size().
            return _inputBuffer;
        }
        if (_resultArray != null) {
            return _resultArray;
        }
        String s = _resultString;
        if (s != null) {
            _resultArray = s.toCharArray();
            return _resultArray;
        }
        // Nope; but does it fit in just one segment?
        if (!_hasSegments) {
            char[] curr = _currentSegment;
            // Returns the live segment without copying or caching it; its length can exceed
            // size(), so only the first size() chars are content.
            return (curr == null) ? EMPTY : curr;
        }
        // nope, need to join the segments into one array
        
        if (_resultArray == null) {
            if (_resultString != null) {
                _resultArray = _resultString.toCharArray();
            } else if (_inputStart >= 0) {
                int size = _inputLen;
                if (size < 1) {
                    _resultArray = EMPTY;
                } else {
                    validateStringLength(size);
                    int start = _inputStart;
                    if (start == 0) {
                        _resultArray = Arrays.copyOf(_inputBuffer, size);
                    } else {
                        _resultArray = Arrays.copyOfRange(_inputBuffer, start, start + size);
                    }
                }
            } else { // non-shared, not yet cleared
                // Joins the segments in order: stored segments of 500 and 750 chars plus 20
                // current chars give 1270 chars, copied to offsets 0, 500 and 1250.
                int size = size();
                if (size < 1) {
                    return (_resultArray = EMPTY);
                }
                validateStringLength(size);
                int offset = 0;
                final char[] result = new char[size];
                if (_segments != null) {
                    for (int i = 0, len = _segments.size(); i < len; ++i) {
                        char[] curr = _segments.get(i);
                        int currLen = curr.length;
                        System.arraycopy(curr, 0, result, offset, currLen);
                        offset += currLen;
                    }
                }
                System.arraycopy(_currentSegment, 0, result, offset, _currentSize);
                _resultArray = result;
            }
        }
        return _resultArray;
    }

    /**
     * Switches to shared mode over the caller's array without copying, so the array must stay
     * unchanged while it is in use; the current segment array is kept for later private use.
     */
    public final void resetWithShared(char[] buf, int start, int len) {
        // Clear cached results first
        _resultString = null;
        _resultArray = null;

        // Then matching markers for new input in-place
        _inputBuffer = buf;
        _inputStart = start;
        _inputLen = len;

        // And then reset internal input buffers, if necessary:
        if (_hasSegments) {
			reset();
		}
    }

    /**
     * Cached results are checked before the segment counters because getTextAsChars and
     * contentsAsString may have produced them; in shared mode only _inputLen counts.
     */
    public final int size() {
        if (_inputStart >= 0) { // shared copy from input buf
            return _inputLen;
        }
        if (_resultArray != null) {
            return _resultArray.length;
        }
        if (_resultString != null) {
            return _resultString.length();
        }
        // local segmented buffers
        return _segmentsLength + _currentSize;
    }

    /**
     * Copies the shared range into the private current segment, leaving extraNeeded free slots,
     * and switches to private mode. The markers are read and then cleared before copying. For
     * example, with start 10, length 40 and extraNeeded 1, a segment shorter than 41 chars is
     * replaced, chars 10 to 49 land at 0 to 39, and _currentSize becomes 40.
     */
    public final void unshareCurrentSegment(int extraNeeded) {
        final int size = _inputLen;
        _inputLen = 0;
        char[] inputBuf = _inputBuffer;
        _inputBuffer = null;
        final int start = _inputStart;
        _inputStart = -1;

        // Is buffer big enough, or do we need to reallocate?
        final int needed = size + extraNeeded;
        char[] curr = _currentSegment;
        if ((curr == null) || needed > curr.length) {
            curr = allocCharBuffer(needed);
            _currentSegment = curr;
        }
        if (size > 0) {
            System.arraycopy(inputBuf, start, curr, 0, size);
        }
        _segmentsLength = 0;
        _currentSize = size;
    }

    /**
     * Upper bound for any single new segment; longer content spans several segments.
     */
    private static final int MAX_SEGMENT_LEN = 65536;
    /**
     * Largest total char count accepted when results are built or segments grow.
     */
    private static final int MAX_STRING_LEN = 5000000;
    /**
     * Throws StreamConstraintsException, a checked IOException type, through sneakyThrow so
     * callers need not declare it: 5,000,000 passes and 5,000,001 throws.
     */
    public final void validateStringLength(int reported) {
    	if( reported > MAX_STRING_LEN) {
    		throw sneakyThrow(new StreamConstraintsException(String.format("String length (%d) exceeds the maximum length (%d)", reported, MAX_STRING_LEN)));
    	}    
    }

    /**
     * Returns the contents, or a fixed message when the length check fails; any other runtime
     * exception propagates unchanged.
     */
    @Override
    public final String toString()
    {
    	try {
    		return contentsAsString();
    	} catch (Exception e) {
    		// validateStringLength may throw its checked exception undeclared
    		if (e instanceof IOException) {
    			return "TextBuffer: Exception when reading contents";
    		}
    		throw e;
    	}
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged; the return type
        // only allows the throw sneakyThrow(e) form.
        throw (T) thrown;
    }
}

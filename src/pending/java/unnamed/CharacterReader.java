package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Arrays;

/**
 * Reads a string through a fixed 4096-char window; positions are relative to the window, and
 * bufferStart tracks where it sits in the input.
 */
public final class CharacterReader {

    /** Strings longer than this are created directly and not cached. */
    private static final int MaxStringCacheLen = 12;

    public final StringReader reader;
    
    /** current char buffer */
    public final char[] charBuffer;
    
    /** read-ahead limit: the buffer is refilled once the position reaches it */
    public int bufferSize;
    
    /** buffer pos - current position to read (next char to consume) */
    public int bufferPos;
    
    /** offset in the input at which the buffer starts */
    public int bufferStart;
    
    /** number of chars read into the buffer by the last refill */
    public int bufferLength;
    
    /** mark in the buffer, reset on each refill */
    public int bufferMark;
    
    /** String cache for short strings, so equal strings are not re-created */
    public final String[] stringCache = new String[128];

    /**
     * Create a new reader from a string
     * @param input string of input
     */
    public CharacterReader(String input) {
        StringReader stringReader = new StringReader(input);
        if (!stringReader.markSupported()) {
            Validate.fail("Must be true");
            throw null;
        }
        reader = stringReader;
        charBuffer = new char[4096];
        // Loads the first window so the match and consume methods can index charBuffer straight
        // away.
        fillBuffer();
    }
    
    /**
     * Refills the buffer from the underlying reader once the position has reached the read-ahead limit.
     * The reader is reset to the buffer start after each read, so it is moved on by the consumed chars first.
     */
    public final void fillBuffer() {
        // Only refills once the position reaches bufferSize, which is at most 3072, so up to 1024
        // chars stay ahead for multi-char matches.
        if (bufferPos >= bufferSize)
        try {
            Reader in = reader;
            // The reader was reset to the window start by the last refill, so skipping bufferPos
            // moves it to the first unconsumed char.
            in.skip(bufferPos);
            in.mark(charBuffer.length);
            int read = in.read(charBuffer);
            // Resets to the mark so the next refill can skip from this window's start again.
            in.reset();
            // At end of input the fields are left as they are, so bufferPos >= bufferLength and
            // reads report the end.
            if (read == -1) {
                // reached end of file, go no further
            } else {
                bufferLength = read;
                bufferStart += bufferPos;
                bufferPos = 0;
                bufferMark = 0;
                // With 4000 chars read, bufferSize is 3072; with 500 read, it is 500.
                bufferSize = read > 3072 ? 3072 : read;
            }
        	} catch (IOException ioe) {
        	    throw new NetworkException(ioe);
        	}
    }

    /**
     * Tests if the buffer has been fully read.
     * @return true if no data left in buffer 
     */
    public final boolean isEmpty() {
        fillBuffer();
        return bufferPos >= bufferLength;
    }
    
    /**
     * Get the char at the current position.
     * @return char, or '\uffff' at the end
     */
    public final char current() {
        fillBuffer();
        return bufferPos >= bufferLength ? '\uffff' : charBuffer[bufferPos];
    }
    
    /**
     * Advances past the current char.
     */
    public final void consume() {
    	// Does not refill or check bounds; a later fillBuffer call catches up.
    	bufferPos++;
    }
    
    /**
     * Steps back one char.
     */
    public final void unconsume() {
    	// Only valid within the current window; stepping back past a refill would give a negative
    	// position.
    	bufferPos--;
    }
    
    /**
     * Returns the current char, or '\uffff' at the end, and advances past it.
     * @return char
     */
    public final char next() {
        fillBuffer();
        // Still advances at the end, so bufferPos can pass bufferLength.
        char result = bufferPos >= bufferLength ? '\uffff' : charBuffer[bufferPos];
        bufferPos++;
        return result;
    }
    
    //---------------------------------
    // Check set
    //--------------------------------
    public final boolean matchesLetter() {
        if (isEmpty())
            return false;
        char in = charBuffer[bufferPos];
        // The ASCII ranges are checked first as a fast path before Character.isLetter.
        return (in >= 'A' && in <= 'Z') || (in >= 'a' && in <= 'z') || Character.isLetter(in);
    }

    public final boolean matchesChar(char c) {
        return !isEmpty() && charBuffer[bufferPos] == c;
    }

    /**
     * Tests if the current char is one of the given chars.
     * @param seq chars to test
     * @return true if the current char is any in the set
     */
    public final boolean matchesAny(char... seq) {
        if (!isEmpty()) {
        	fillBuffer();
            char c = charBuffer[bufferPos];
            for (char in : seq) {
                if (in == c)
                    return true;
            }
        }
        return false;
    }

    //---------------------------------
    // Check match
    //---------------------------------

    /**
     * Tests if the next characters on the reader match this sequence, and consumes them if so.
     * @param seq String seq
     * @return true, if the seq matches
     */
    public final boolean matchConsume(String seq) {
    	  fillBuffer();
    	  fillBuffer();
    	     int startPos = seq.length();
    	     // Matches only against chars already in the window; a sequence running past
    	     // bufferLength reports false even if the input continues.
    	     if (startPos <= (bufferLength - bufferPos)) {
    	         for (int i = 0; i < startPos; i++) {
    	            if (seq.charAt(i) != charBuffer[bufferPos + i]) {
    	               return false;
    	            }
    	         }
    	         bufferPos += seq.length();
    	         return true;
    	      }
    	     return false;
    	 }
    
    /**
     * Tests if the next characters on the reader match this sequence, ignoring case, and consumes them if so.
     * @param seq String to match
     * @return true, if matches (case insensitive)
     */
    public final boolean matchConsumeIgnoreCase(String seq) {
        fillBuffer();
        int startPos = seq.length();
        if ( startPos <= (bufferLength - bufferPos) ) {
           for (int i = 0; i < startPos; i++) {
               // Compares upper-cased chars on both sides, so "div" matches "DIV".
               char scanChar = Character.toUpperCase(seq.charAt(i));
               char inChar = Character.toUpperCase(charBuffer[bufferPos + i]);
               if (scanChar != inChar)
                  return false;
           }
           bufferPos += seq.length();
           return true;
        }
        return false;
    }
    
    /**
     * Finds the index of start of next occurence of the sequence. 
     * @param seq the seq to find
     * @return offset of the sequence from the current position, or -1
     */
    public final int nextIndexOf(String seq) {
        fillBuffer();
        // Throws on an empty seq because charAt(0) has no char.
        char startChar = seq.charAt(0);
        for (int offset = bufferPos; offset < bufferLength; offset++) {
        // scan to first instance of startChar:
            if (startChar != charBuffer[offset])
               while (++offset < bufferLength && startChar != charBuffer[offset]);
            int i = offset + 1;
            int last = i + seq.length() - 1;
            // last <= bufferLength keeps the inner comparison inside the read chars.
            if (offset < bufferLength && last <= bufferLength) {
                for (int j = 1; i < last && seq.charAt(j) == charBuffer[i]; i++, j++); 
                if (i == last) // found full sequence
                    return offset - bufferPos;
            }
        }
        return -1;
    }
    
    /**
     * Read until the next occurence of any of the chars, which must be sorted.
     * @param chars sorted chars to scan for
     * @return the read string (cannot be null. Empty means didn't match)
     */
    public final String consumeToAnySorted(final char... chars) {
        fillBuffer();
        int start = bufferPos;
        // Arrays.binarySearch needs chars sorted ascending; unsorted input can miss matches.
        while(bufferPos < bufferLength && Arrays.binarySearch(chars, charBuffer[bufferPos]) < 0)
            bufferPos++;
        return bufferPos > start ? cacheString(charBuffer, stringCache, start, bufferPos-start) : "";
    }

    /**
     * Read until the next occurence of any of the chars.
     * @param chars chars to scan for
     * @return the read string (cannot be null. Empty means didn't match)
     */
    public final String consumeToAny(final char... chars) {

       fillBuffer();
       int start = bufferPos;
       int remaining = bufferLength;

       OUTER: while( bufferPos < remaining ) {            
         for (char c : chars) {
            if (charBuffer[bufferPos] == c)
                break OUTER;
          }
          bufferPos++;
       }

       return bufferPos > start ? cacheString(charBuffer, stringCache, start, bufferPos-start) : "";
    }

    /**
     * Consumes up to the given char, or to the end of the buffer.
     * @param seq char to consume to
     * @return consumed string
     */
    public final String consumeTo(char seq) {
    	fillBuffer();
        int offset = -1;
        for (int pos = bufferPos; pos < bufferLength; pos++) {
            if (seq == charBuffer[pos]) {
            	offset = pos - bufferPos;
            	break;
            }
        }
        if (offset != -1) {
        	String consumed = cacheString(charBuffer, stringCache, bufferPos, offset);
            bufferPos += offset;
            return consumed;
        }
        else {
			// Char not found in the window, so the rest of the window is consumed.
			fillBuffer();
			int start = bufferPos;
			int len = bufferLength - start;
			String consumed = cacheString(charBuffer, stringCache, start, len);
			bufferPos = bufferLength;
			return consumed;
        }
    }

    /**
     * Read letter sequence.
     * @return String in letter set
     */
    public final String consumeLetterSequence() {
    	fillBuffer();
        int start = bufferPos;
        while (bufferPos < bufferLength) {      
            char c = charBuffer[bufferPos];
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || Character.isLetter(c))
                bufferPos++;
            else
                break;
        }
        // Returns "" when no letter is at the position, because cacheString maps count 0 to "".
        return cacheString(charBuffer, stringCache, start, bufferPos - start);
    }
    
    @Override
    public final String toString() {
        return new String(charBuffer, bufferPos, bufferLength-bufferPos);
    }
    
    // returns a cached string for short char runs; the cache slot is chosen by hash
    public static String cacheString(final char[] charBuffer, final String[] stringCache, final int start, final int count) {
        // limit (no cache):
        if (count > MaxStringCacheLen)
            return new String(charBuffer, start, count);
        if (count < 1)
            return "";

            // calculate hash:
            int hash = 0;
            int offset = start;
            for ( int i = 0; i < count; i++ ) {
                hash = 31 * hash + charBuffer[offset++];
            }

            // get from cache
            final int index = hash & stringCache.length - 1;
            String cached = stringCache[index];
            if (cached == null) { // miss, add
                cached = new String(charBuffer, start, count);
                stringCache[index] = cached;
            } else { // probably a hit. compare char by char
                // A slot can hold a different string with the same index, so the cached value is
                // only returned after a full char match.
                if (count == cached.length()) {
                    for (int i = 0, j = start; i < count; i++) {
                    	if (charBuffer[j++] != cached.charAt(i)) {
                            cached = new String(charBuffer, start, count); // miss, replace
                            stringCache[index] = cached;
                            break;
                        }
                    }
                } else { // hash hit, length miss, replace
                    cached = new String(charBuffer, start, count);
                    stringCache[index] = cached;
                }
            }

            return cached;
    }
}

/*
 * Walks a semicolon-separated list of name:value declarations and reuses one holder object for
 * every result. hasNext does the parsing: it scans from pos, stores the next pair whose name and
 * value are both non-empty, and moves pos past it. next only returns that holder, so hasNext must
 * run before each next, and the following hasNext call overwrites the holder it returned.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Iterator;

/**
 * An iterator over a string of CSS-like declarations separated by semicolons.
 * Each declaration is a name:value pair.
 *
 * This iterator parses text into DeclarationHolder instances containing name and value strings.
 */
public final class CssDeclarationIterator implements Iterator {
    public final CssSource source;
    public final DeclarationHolder pair = new DeclarationHolder((byte) 8, false);
    public final StringBuilder buffer = new StringBuilder();
    public int pos = 0;
    public final int length;

    public CssDeclarationIterator(CssSource source) {
        this.length = ((String) source.text).length();
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        DeclarationHolder pair = this.pair;
        // The holder is cleared first, so a scan that finds nothing makes hasNext return false and
        // makes next throw.
        pair.name = "";
        pair.value = "";
        StringBuilder sb = this.buffer;
        sb.setLength(0);
        final int start = this.pos;

        String rawName = null;
        String rawValue = null;

        // Scan for the next name:value pair
        boolean stage1Ending = false;
        int i = start;
        while (i < this.length) {
            char ch = ((String) this.source.text).charAt(i);
            // Before a name is found, a semicolon discards the text collected so far. A whitespace
            // gap followed by another character restarts the name, so in "a b:1;" the name is "b".
            if (rawName == null) {
                if (':' == ch) {
                    // Found key boundary
                    if (sb.length() > 0) {
                        rawName = sb.toString().trim();
                    }
                    sb.setLength(0);
                } else if (';' == ch) {
                    sb.setLength(0);
                } else if (Character.isWhitespace(ch)) {
                    if (sb.length() > 0) {
                        stage1Ending = true;
                    }
                } else {
                    if (stage1Ending) {
                        sb.setLength(0);
                        stage1Ending = false;
                    }
                    sb.append(ch);
                }
            } else if (rawValue == null) {
                // In the value, leading whitespace is skipped and inner whitespace is kept, so " 1
                // px ;" gives "1 px" after the trim.
                if (Character.isWhitespace(ch)) {
                    if (sb.length() > 0) {
                        sb.append(ch);
                    }
                } else if (';' == ch) {
                    // Found value boundary
                    rawValue = sb.toString().trim();
                    sb.setLength(0);
                    if (!TextUtils.isEmpty(rawName) && !TextUtils.isEmpty(rawValue)) {
                        this.pos = i + 1;
                        pair.name = rawName;
                        pair.value = rawValue;
                        break;
                    }
                    // An empty value drops this name; the scan goes on with the next declaration.
                    rawName = null;
                    rawValue = null;
                } else {
                    sb.append(ch);
                }
            }
            i++;
        }

        // Post-loop logic for the final pair
        if (rawName != null && sb.length() > 0) {
            rawValue = sb.toString().trim();
            pair.name = rawName;
            pair.value = rawValue;
            this.pos = this.length;
        }

        return !TextUtils.isEmpty((String)pair.name) && !TextUtils.isEmpty((String)pair.value);
    }

    @Override
    public Object next() {
        DeclarationHolder pair = this.pair;
        String name = (String) pair.name;
        String value = (String) pair.value;

        // next repeats the emptiness test that ended hasNext, so it throws when the last hasNext
        // found no pair.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
            return pair;
        }

        CryptoHelper.throwNoSuchElement();
        return null;
    }
}

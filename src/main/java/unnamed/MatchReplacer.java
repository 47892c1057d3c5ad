/*
 * Turns one regex match into text, reading the entity from capture group 1. Hex (#x or #X) and
 * decimal (#) forms become their code point, six named forms map to characters, and anything else
 * returns the whole match unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

/** Regex replacement functions chosen by kind; 8 decodes an HTML character entity. */
public final class MatchReplacer implements Function1 {
    public final byte kind;

    public MatchReplacer(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object match) {
        // The regex must have a first capture group holding the entity without the leading
        // ampersand and trailing semicolon.
        String entity = ((MatchResult) match).getGroupValues().get(1);
        try {
            if (entity.startsWith("#x") || entity.startsWith("#X")) {
                // For example, "#x41" parses as hex 41, which is 65, giving "A".
                return new String(Character.toChars(Integer.parseInt(entity.substring(2), 16)));
            }
            if (entity.startsWith("#")) {
                return new String(Character.toChars(Integer.parseInt(entity.substring(1))));
            }
        } catch (IllegalArgumentException e) {
            return ((MatchResult) match).getValue();
        }
        switch (entity) {
            case "amp": return "&";
            case "lt": return "<";
            case "gt": return ">";
            case "quot": return "\"";
            case "apos": return "'";
            case "nbsp": return " ";
            default: return ((MatchResult) match).getValue();
        }
    }
}

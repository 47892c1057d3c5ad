/*
 * Keeps static relays built from single-character matchers for ':' and '*', plus per-instance
 * items, an index and a state byte.
 */
package unnamed;

import java.util.ArrayList;

public final class SplitState2 {
   public static final SessionRelay COLON_SPLITTER = SessionRelay.create(new SingleCharMatcher(':'));
   public static final SessionRelay ASTERISK_SPLITTER = SessionRelay.create(new SingleCharMatcher('*'));
   public final ArrayList items = new ArrayList<>();
   public int index;
   public byte state = 0;
}

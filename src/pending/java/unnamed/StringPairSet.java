/*
 * Turns each pair of strings into a StringPairEvent and passes it to the inherited
 * notifyListeners, synchronized on this instance.
 */
package unnamed;

import java.util.Set;

public final class StringPairSet extends AbstractPlayer implements StringPairListener {
    public StringPairSet(Set set) {
        super(set);
    }

    @Override
    public final synchronized void onStringPair(String str, String str2) {
        notifyListeners(new StringPairEvent(str, str2));
    }
}

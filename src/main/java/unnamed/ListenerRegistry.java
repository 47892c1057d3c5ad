/*
 * Holds an empty set and map per instance, plus one LazyValue shared by the class, built from
 * InitLambda code 27 at class load.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

public final class ListenerRegistry {
    public static final LazyValue defaultCodec;
    public final HashSet finishedSet = new HashSet();
    public final HashMap listeners = new HashMap();

    static {
        InitLambda initializer = new InitLambda((byte) 27);
        defaultCodec = new LazyValue(initializer);
    }
}

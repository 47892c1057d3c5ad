/*
 * Static descriptors built through bd2.h and bd2.g. Each takes a containing default instance, a
 * default value, a number from 100 to 104, a kl7 type tag and a Java class. The h form takes two
 * default arguments and g takes one. Entries that share a first argument use different numbers, as
 * p65.h0 does with 101 to 104.
 */
package unnamed;

public abstract class ProtoFieldDescriptors {

    public static final ad2 activityMessage = bd2.h(s65.p, u83.g, u83.g, 100, kl7.MESSAGE, u83.class);

    public static final ad2 activityMessageList = bd2.h(
            f75.K, u83.g, u83.g, 100, kl7.MESSAGE, u83.class);

    /**
     * INT32 and BOOL entries pass a plain default and null as the second default, while MESSAGE
     * entries built through h pass the same default twice.
     */
    public static final ad2 activityCount = bd2.h(f75.K, 0, null, 101, kl7.INT32, Integer.class);

    public static final ad2 activityVisibility = bd2.h(n75.Y, w83.n, w83.n, 100, kl7.MESSAGE, w83.class);

    public static final ad2 activityAmount = bd2.h(n75.Y, 0, null, 101, kl7.INT32, Integer.class);

    public static final ad2 layerToken = bd2.g(x75.B, m65.g, 100, kl7.MESSAGE, m65.class);

    public static final ad2 layerFlag = bd2.h(x75.B, Boolean.FALSE, null, 101, kl7.BOOL, Boolean.class);

    public static final ad2 layerHandler = bd2.g(c85.r, m65.g, 100, kl7.MESSAGE, m65.class);

    public static final ad2 tileIndex = bd2.h(p65.h0, 0, null, 101, kl7.INT32, Integer.class);

    public static final ad2 tileList = bd2.g(p65.h0, n75.Y, 102, kl7.MESSAGE, n75.class);

    public static final ad2 tileOffset = bd2.h(p65.h0, 0, null, 103, kl7.INT32, Integer.class);

    public static final ad2 tileLimit = bd2.h(p65.h0, 0, null, 104, kl7.INT32, Integer.class);

    public static final ad2 zoomLevel = bd2.h(
            ClassProto.DEFAULT_INSTANCE, 0, null, 101, kl7.INT32, Integer.class);

    public static final ad2 zoomList = bd2.g(
            ClassProto.DEFAULT_INSTANCE, n75.Y, 102, kl7.MESSAGE, n75.class);
}

/*
 * Builds parameter sets once, when the class is initialised. Four Context3 builders are configured
 * with key size, tag size, variant and algorithm, two of their results are kept as constants, and
 * a ListenerTask builder supplies hashSpec. Each build has its own try block, so an exception
 * names the step that failed.
 */
package unnamed;

public abstract class CipherSpecs {

    public static final Parameters spec32Tag16;
    public static final Parameters spec64Tag64;
    public static final Spec hashSpec;

    static {
        // Every Context3 build uses the same variant; they differ only in key size, tag size and
        // algorithm.
        Algorithm algorithmLong = Algorithm.LONG;
        Algorithm algorithmShort = Algorithm.SHORT;
        Variant variant = Variant.PLAIN;

        try {
            Context3 ctx = new Context3((byte) 13);
            ctx.setKeySize(32);
            ctx.setTagSize(16);
            ctx.variant = variant;
            ctx.algorithm = algorithmShort;
            spec32Tag16 = ctx.build();
        } catch(Exception e) {
            // CryptoException is thrown from a static initialiser, so it has to be unchecked, and
            // it surfaces as ExceptionInInitializerError: the class then cannot be used at all.
            throw new CryptoException(e);
        }

        try {
            Context3 ctx = new Context3((byte) 13);
            ctx.setKeySize(32);
            ctx.setTagSize(32);
            ctx.variant = variant;
            ctx.algorithm = algorithmShort;
            ctx.build();
        } catch(Exception e) {
            throw new CryptoException(e);
        }

        try {
            Context3 ctx = new Context3((byte) 13);
            ctx.setKeySize(64);
            ctx.setTagSize(32);
            ctx.variant = variant;
            ctx.algorithm = algorithmLong;
            ctx.build();
        } catch(Exception e) {
            throw new CryptoException(e);
        }

        try {
            Context3 ctx = new Context3((byte) 13);
            ctx.setKeySize(64);
            ctx.setTagSize(64);
            ctx.variant = variant;
            ctx.algorithm = algorithmLong;
            spec64Tag64 = ctx.build();
        } catch(Exception e) {
            throw new CryptoException(e);
        }

        try {
            ListenerTask ms = new ListenerTask((byte) 8);
            ms.setKeySize(32);
            ms.setTagSize(16);
            ms.mode = Mode3.STANDARD;
            hashSpec = ms.build();
        } catch(Exception e) {
            throw new CryptoException(e);
        }
    }

}

/*
 * Protocol-buffer-style message with three optional fields whose setters record presence in
 * bitField0_. A default instance, registered when the class loads, backs builders and parser
 * creation. dynamicMethod dispatches on an index derived from its int argument, returning byte 1,
 * schema info, a new instance, a builder, the default instance or a lazily created parser.
 */
package unnamed;

public final class SettingsMessage3 extends BuilderParent {
    public static final int MODE_GET = 1;
    public static final int MODE_SET = 2;
    public static final int MODE_NEW = 3;

    private int bitField0_;
    private boolean enabled_;
    private boolean visible_;
    private int count_;
    private static final SettingsMessage3 DEFAULT_INSTANCE;
    private static volatile PartialParser PARSER;

    public static SettingsMessage3Builder newBuilder() {
        return (SettingsMessage3Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int val, BuilderParent other) {
        switch(PaintFactory.toMethodIndex(val)) {
            case 0:
                return (byte)1;
            case 2:
                Object[] data = new Object[]{"", "", "", ""};
                return new MessageInfoFactory(DEFAULT_INSTANCE, "", data);
            case 3:
                return new SettingsMessage3();
            case 4:
                return new SettingsMessage3Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked creation: the unlocked read avoids locking once the parser is
                // set, and the re-read under the class lock keeps two threads from installing
                // different parsers.
                Object h = PARSER;
                if (h == null) {
                    synchronized(SettingsMessage3.class) {
                        h = PARSER;
                        if (h == null) {
                            h = new DefaultPartialParser();
                            PARSER = (PartialParser) h;
                        }
                    }
                }

                return h;
            default:
                throw null;
        }
    }

    static {
        DEFAULT_INSTANCE = new SettingsMessage3();
        BuilderParent.registerDefaultInstance(SettingsMessage3.class, DEFAULT_INSTANCE);
    }

    public final void setEnabled(boolean val) {
        // Bits 1, 2 and 4 mark enabled, visible and count as set; setting only count leaves
        // bitField0_ at 4.
        this.bitField0_ |= 1;
        this.enabled_ = val;
    }

    public final void setVisible(boolean val) {
        this.bitField0_ |= 2;
        this.visible_ = val;
    }

    public final void setCount(int val) {
        this.bitField0_ |= 4;
        this.count_ = val;
    }
}

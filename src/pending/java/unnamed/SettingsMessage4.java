/*
 * Message class with a bit field, a sub-message and a maxCount that defaults to 1000. dispatch
 * maps its code through PaintFactory.x and, by case, returns the shared parser, the default
 * instance, a StatefulWrapper2 around it, a fresh instance, a MessageInfoFactory, or the byte 1.
 * Other cases throw NullPointerException through throw null.
 */
package unnamed;

public final class SettingsMessage4 extends BuilderParent
{
    public static final int STATUS_ONE = 1;
    public static final int STATUS_TWO = 2;
    private static final SettingsMessage4 DEFAULT_INSTANCE;
    private static volatile MessageParser defaultInstance;
    private int bitField;
    private o98 subMessage;
    private int maxCount;
    
    static {
        // The default instance is created during class loading and passed, together with the
        // class, to BuilderParent.j.
        BuilderParent.j(SettingsMessage4.class, DEFAULT_INSTANCE = new SettingsMessage4());
    }
    
    public SettingsMessage4() {
        this.maxCount = 1000;
    }
    
    @Override
    public final Object dispatch(final int n, final BuilderParent builderParent) {
        switch (PaintFactory.x(n)) {
            default: {
                throw null;
            }
            case 6: {
                MessageParser rawParser;
                // The volatile field is read once without a lock and again under the class lock,
                // so concurrent first calls share one RawParser.
                if ((rawParser = SettingsMessage4.defaultInstance) == null) {
                    synchronized (SettingsMessage4.class) {
                        if ((rawParser = SettingsMessage4.defaultInstance) == null) {
                            rawParser = new RawParser();
                            SettingsMessage4.defaultInstance = rawParser;
                        }
                        return rawParser;
                    }
                }
                return rawParser;
            }
            case 5: {
                return SettingsMessage4.DEFAULT_INSTANCE;
            }
            case 4: {
                return new StatefulWrapper2(SettingsMessage4.DEFAULT_INSTANCE);
            }
            case 3: {
                return new SettingsMessage4();
            }
            case 2: {
                return new MessageInfoFactory(SettingsMessage4.DEFAULT_INSTANCE, "", new Object[] { "", "", ApiCodeValidator.VALIDATOR_18, "" });
            }
            case 0: {
                return (byte)1;
            }
        }
    }
}

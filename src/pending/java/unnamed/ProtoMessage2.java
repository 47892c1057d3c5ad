/*
 * Protobuf-lite message with a nested message, a kind code, an int value and an enum code, set
 * through static helpers and read through getters that fill in defaults. The static block creates
 * the default instance and registers it with ProtoLiteMessage. dynamicMethod answers the runtime's
 * requests by index with the initialized flag, message info, a new instance, a builder, the
 * default instance or a parser built on first use. Only the nested message has a presence bit.
 */
package unnamed;

public final class ProtoMessage2 extends ProtoLiteMessage {
    
    private static volatile MessageParser PARSER;

    private static final ProtoMessage2 DEFAULT_INSTANCE;

    
    private int presenceBits;
    
    private NestedMessage nestedMessage;
    
    private int kindCode;
    
    private int intValue;
    
    private int enumCode;

    static {
        ProtoMessage2 GeneratedMessageLite = new ProtoMessage2();
        DEFAULT_INSTANCE = GeneratedMessageLite;
        // Registered when the class loads, so a lookup by class finds the default instance before
        // any message is built.
        ProtoLiteMessage.registerDefault( ProtoMessage2.class, GeneratedMessageLite );
    }

    public static void setIntValue( ProtoMessage2 ProtoMessage2, int i ) {
        ProtoMessage2.intValue = i;
    }

    public static void setEnumCode( ProtoMessage2 ProtoMessage2, EnumCode testMessage$EnumCode ) {
        // Stores the enum's number rather than the enum, so a number unknown to this code survives
        // and reads back as UNRECOGNIZED.
        ProtoMessage2.enumCode = testMessage$EnumCode.getNumber();
    }

    public static void setKindDefault( ProtoMessage2 ProtoMessage2 ) {
        // Stores code 1, which getKindNumber reports as 3.
        ProtoMessage2.kindCode = 1;
    }

    public static ResourceWrapper newBuilder() {
        return (ResourceWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setNestedMessage( ProtoMessage2 component2, NestedMessage nestedMessage ) {
        component2.nestedMessage = nestedMessage;
        // Bit 1 records presence, so hasNestedMessage is true even when the message that was set
        // equals the default one.
        component2.presenceBits |= 1;
    }

    public final boolean hasNestedMessage() {
        return ( this.presenceBits & 1 ) != 0;
    }

    // stored codes 0..3 map to 2..5; any other code maps to 1
    public final int getKindNumber() {
        int i = this.kindCode;
        if( i == 0 ) {
            return 2;
        }
        if( i == 1 ) {
            return 3;
        }
        if( i == 2 ) {
            return 4;
        }
        if( i != 3 ) {
            return 1;
        }
        return 5;
    }

    @Override 
    public final Object dynamicMethod( int i, ProtoLiteMessage obj ) {
        int index = PaintFactory.toIndex( i );
        if( index == 0 ) {
            // Index 0 answers the initialized check with 1.
            return (byte) 1;
        }
        if( index == 2 ) {
            return new MessageInfoFactory( DEFAULT_INSTANCE, "",
                    new Object[]{ "", "", "", "", "" } );
        }
        if( index == 3 ) {
            return new ProtoMessage2();
        }
        if( index == 4 ) {
            return new ResourceWrapper( DEFAULT_INSTANCE );
        }
        if( index != 5 ) {
            if( index != 6 ) {
                // Any index other than 0 and 2 to 6 throws a NullPointerException.
                throw null;
            }
            // Double-checked locking on the volatile PARSER field: the first caller creates the
            // RawParser under the class lock, and every later caller reuses it without locking.
            MessageParser defaultInstanceParser = PARSER;
            if( defaultInstanceParser == null ) {
                synchronized( ProtoMessage2.class ) {
                    defaultInstanceParser = PARSER;
                    if( defaultInstanceParser == null ) {
                        defaultInstanceParser = new RawParser();
                        PARSER = defaultInstanceParser;
                    }
                }
            }
            return defaultInstanceParser;
        }
        // Index 5 returns the shared default instance.
        return DEFAULT_INSTANCE;
    }

    public final int getIntValue() {
        return this.intValue;
    }

    public final NestedMessage getNestedMessage() {
        NestedMessage ProtoMessage1 = this.nestedMessage;
        // Never returns null; when no nested message was set, the nested default is returned.
        return ProtoMessage1 == null ? NestedMessage.getDefaultInstance() : ProtoMessage1;
    }

    public final EnumCode getEnumCode() {
        EnumCode forNumber = EnumCode.fromNumber( this.enumCode );
        // Unknown numbers are returned as UNRECOGNIZED rather than null.
        return forNumber == null ? EnumCode.UNRECOGNIZED : forNumber;
    }
}

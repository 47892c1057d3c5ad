/*
 * Builder for MeasureMessage that keeps each field together with a presence bit. buildPartial
 * copies the fields into a message, and mergeFrom merges fields from another message or from a
 * coded input. Bits 1 to 128 mean the same in builder and message. In the builder, bit 256 marks
 * that items is a private mutable copy, and bits 512 and 1024 carry the message's bits 256 and
 * 512. Start from create, which sets the non-null defaults that the merge code relies on.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordBuilder extends AbstractMessageBuilder implements MessageOrBuilder {
    
    public int presenceBits;

    
    public FieldKind kind;

    
    public long longValue;

    
    public float floatValue;

    
    public double doubleValue;

    
    public int intValueA;

    
    public int intValueB;

    
    public int intValueC;

    
    public NestedValue nested;

    
    public List items;

    
    public int intValueD;

    
    public int intValueE;

    public static RecordBuilder create() {
        RecordBuilder builder = new RecordBuilder();
        // items starts as the shared empty list. It must not be changed in place until bit 256
        // shows that the builder owns a copy.
        builder.kind = FieldKind.BYTE;
        builder.nested = NestedValue.DEFAULT_VALUE;
        builder.items = Collections.EMPTY_LIST;
        return builder;
    }

    @Override 
    public final MessageLite build() {
        MeasureMessage partial = buildPartial();
        if( partial.isInitialized() ) {
            return partial;
        }
        // A message whose isInitialized check fails is not returned; build throws CryptoException
        // instead.
        throw new CryptoException();
    }

    @Override 
    public final Object clone() {
        RecordBuilder createBuilder = create();
        // The copy takes the built message's unmodifiable list, so both builders share it until
        // either one appends, which makes that one copy it first.
        createBuilder.mergeFrom( buildPartial() );
        return createBuilder;
    }

    @Override 
    public final AbstractMessageBuilder mergeFrom( CodedInput codedInput, ExtensionRegistry extensionRegistry ) throws PartialParseException {
        MeasureMessage measureMessage = null;
        try {
            try {
                // Reading PARSER here throws NullPointerException if it is null, before any input
                // is read.
                MeasureMessage.PARSER.getClass();
                MeasureMessage measureMessage2 = new MeasureMessage( codedInput, extensionRegistry );
                mergeFrom( measureMessage2 );
                return this;
            } catch( PartialParseException e ) {
                // The partly read message is kept so the outer catch can merge the fields read
                // before the failure, then rethrow.
                measureMessage = (MeasureMessage) e.partial;
                throw e;
            }
        } catch( Throwable th ) {
            if( measureMessage != null ) {
                mergeFrom( measureMessage );
            }
            throw th;
        }
    }

    @Override 
    public final AbstractMessageBuilder mergeFrom( MessageSource messageSource ) {
        mergeFrom( (MeasureMessage) messageSource );
        return this;
    }

    public final MeasureMessage buildPartial() {
        MeasureMessage measureMessage = new MeasureMessage( this );
        int i = this.presenceBits;
        int i2 = ( i & 1 ) == 1 ? 1 : 0;
        // Values are always copied; the bits only record which of them count as present.
        measureMessage.kind = this.kind;
        if( ( i & 2 ) == 2 ) {
            i2 |= 2;
        }
        measureMessage.longValue = this.longValue;
        if( ( i & 4 ) == 4 ) {
            i2 |= 4;
        }
        measureMessage.floatValue = this.floatValue;
        if( ( i & 8 ) == 8 ) {
            i2 |= 8;
        }
        measureMessage.doubleValue = this.doubleValue;
        if( ( i & 16 ) == 16 ) {
            i2 |= 16;
        }
        measureMessage.intValueA = this.intValueA;
        if( ( i & 32 ) == 32 ) {
            i2 |= 32;
        }
        measureMessage.intValueB = this.intValueB;
        if( ( i & 64 ) == 64 ) {
            i2 |= 64;
        }
        measureMessage.intValueC = this.intValueC;
        if( ( i & 128 ) == 128 ) {
            i2 |= 128;
        }
        measureMessage.nested = this.nested;
        if( ( i & 256 ) == 256 ) {
            // A private mutable list is frozen and its ownership bit cleared. The message and the
            // builder then share one unmodifiable list, and the next append in mergeFrom copies it
            // again.
            this.items = Collections.unmodifiableList( this.items );
            this.presenceBits &= -257;
        }
        measureMessage.items = this.items;
        // the message's bits skip the list, so the builder's 0x200/0x400 become 0x100/0x200
        if( ( i & 512 ) == 512 ) {
            i2 |= 256;
        }
        measureMessage.intValueD = this.intValueD;
        if( ( i & 1024 ) == 1024 ) {
            i2 |= 512;
        }
        measureMessage.intValueE = this.intValueE;
        // Example: builder bits 0x601 (1, 512 and 1024) become message bits 0x301 (1, 256 and
        // 512).
        measureMessage.presenceBits = i2;
        return measureMessage;
    }

    public final void mergeFrom( MeasureMessage measureMessage ) {
        ListBuilder createBuilder;
        // Merging the default instance is skipped by an identity check, because it carries
        // nothing.
        if( measureMessage == MeasureMessage.DEFAULT_INSTANCE ) {
            return;
        }
        if( ( measureMessage.presenceBits & 1 ) == 1 ) {
            FieldKind fieldKind = measureMessage.kind;
            // Calling getClass here throws NullPointerException when the message marks kind as
            // present but holds null.
            fieldKind.getClass();
            this.presenceBits |= 1;
            this.kind = fieldKind;
        }
        int i = measureMessage.presenceBits;
        if( ( i & 2 ) == 2 ) {
            long j = measureMessage.longValue;
            this.presenceBits |= 2;
            this.longValue = j;
        }
        if( ( i & 4 ) == 4 ) {
            float f = measureMessage.floatValue;
            this.presenceBits |= 4;
            this.floatValue = f;
        }
        if( ( i & 8 ) == 8 ) {
            double d = measureMessage.doubleValue;
            this.presenceBits |= 8;
            this.doubleValue = d;
        }
        if( ( i & 16 ) == 16 ) {
            int i2 = measureMessage.intValueA;
            this.presenceBits |= 16;
            this.intValueA = i2;
        }
        if( ( i & 32 ) == 32 ) {
            int i3 = measureMessage.intValueB;
            this.presenceBits |= 32;
            this.intValueB = i3;
        }
        if( ( i & 64 ) == 64 ) {
            int i4 = measureMessage.intValueC;
            this.presenceBits |= 64;
            this.intValueC = i4;
        }
        if( ( i & 128 ) == 128 ) {
            NestedValue nestedValue = measureMessage.nested;
            // When both sides hold a non-default nested value, the two are merged field by field
            // through a ListBuilder. Otherwise the incoming value replaces the builder's.
            if( ( this.presenceBits & 128 ) == 128 && this.nested != NestedValue.DEFAULT_VALUE ) {
                createBuilder = new ListBuilder( (byte) 0 );
                createBuilder.items = Collections.EMPTY_LIST;
                createBuilder.mergeFrom( this.nested );
                createBuilder.mergeFrom( nestedValue );
                this.nested = createBuilder.buildPartial();
            } else {
                this.nested = nestedValue;
            }
            this.presenceBits |= 128;
        }
        if( !measureMessage.items.isEmpty() ) {
            if( this.items.isEmpty() ) {
                // An empty builder list simply takes the other message's list, and bit 256 is
                // cleared so any later append copies the list first.
                this.items = measureMessage.items;
                this.presenceBits &= -257;
            } else {
                if( ( this.presenceBits & 256 ) != 256 ) {
                    // On the first append into a list the builder does not own, the list is copied
                    // into an ArrayList and bit 256 is set.
                    this.items = new ArrayList( this.items );
                    this.presenceBits |= 256;
                }
                // Example: builder items [a] merged with message items [b, c] give [a, b, c].
                this.items.addAll( measureMessage.items );
            }
        }
        int i5 = measureMessage.presenceBits;
        if( ( i5 & 256 ) == 256 ) {
            int i6 = measureMessage.intValueD;
            // The message's bits 256 and 512 map to the builder's 512 and 1024.
            this.presenceBits |= 512;
            this.intValueD = i6;
        }
        if( ( i5 & 512 ) == 512 ) {
            int i7 = measureMessage.intValueE;
            this.presenceBits |= 1024;
            this.intValueE = i7;
        }
        // Unknown fields are merged as well, so data this code does not read is kept.
        this.unknownFields = this.unknownFields.merge( measureMessage.unknownFields );
    }
}

/*
 * Builds Message3 values field by field, tracking which fields were set in bitField and sharing
 * list fields with built messages until it must modify them. mergeMessage copies present fields
 * and appends lists from another message; buildPartial snapshots the builder into a message,
 * freezing owned lists; build additionally rejects uninitialized results. mergeFrom parses from a
 * coded input and merges even a partially parsed message before rethrowing a parse error.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final public class MessageBuilder3 extends AbstractBuilder implements Message3OrBuilder {
    /**
     * Bits 1, 2, 4 and 8 mark level, limit, name and mode as set; bits 16 and 32 mean items and
     * extras are private mutable copies.
     */
    public int bitField;
    public int level;
    public int limit;
    public Object name;
    public Message3Mode mode;
    public List items;
    public List extras;

    /**
     * Defaults: level 1, empty name, mode NONE, both lists the shared immutable empty list, and no
     * bits set.
     */
    public static MessageBuilder3 newBuilder() {
        MessageBuilder3 builder = new MessageBuilder3();
        builder.level = 1;
        builder.name = "";
        builder.mode = Message3Mode.NONE;
        builder.extras = builder.items = Collections.emptyList();
        return builder;
    }

    @Override
    public final BuiltMessage build() {
        Message3 buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        // Thrown when buildPartial produced a message whose isInitialized check fails.
        throw new CryptoException();
    }

    @Override
    public final Object clone() {
        MessageBuilder3 newBuilder = newBuilder();
        // Round-trips through a built message so the copy gets its own bit state and shares frozen
        // lists instead of this builder's mutable ones.
        newBuilder.mergeMessage(this.buildPartial());
        return newBuilder;
    }

    @Override
    public final AbstractBuilder mergeFrom(CodedInput codedInput, ExtensionLookup extensionLookup) throws InvalidProtocolException {
        Message3 message3 = null;
        try {
            Message3.PARSER.getClass();
            message3 = new Message3(codedInput);
        } catch (InvalidProtocolException exception) {
            // keep whatever was parsed before the failure
            message3 = (Message3) exception.unfinishedMessage;
            throw exception;
        } finally {
            // Runs on success and on failure, so fields parsed before an error still reach the
            // builder.
            if (message3 != null) {
                this.mergeMessage(message3);
            }
        }
        return this;
    }

    @Override
    public final AbstractBuilder mergeFrom(MessageBase message) {
        this.mergeMessage((Message3) message);
        return this;
    }

    public final Message3 buildPartial() {
        Message3 message3 = new Message3(this);
        // Only the four presence bits carry over to the message; field values are copied whether
        // or not their bit is set.
        int fromBits = this.bitField;
        int levelBit = fromBits & 1;
        if (levelBit != 1) levelBit = 0;
        message3.level = this.level;
        int limitBit = fromBits & 2;
        int withLimit = levelBit;
        if (limitBit == 2) {
            withLimit = levelBit | 2;
        }
        message3.limit = this.limit;
        int withName = withLimit;
        if ((fromBits & 4) == 4) {
            withName = withLimit | 4;
        }
        message3.name = this.name;
        int toBits = withName;
        if ((fromBits & 8) == 8) {
            toBits = withName | 8;
        }
        message3.mode = this.mode;
        // An owned list is wrapped unmodifiable and its bit cleared, so message and builder share
        // it and a later merge copies before appending.
        if ((fromBits & 16) == 16) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField &= -17;
        }
        message3.items = this.items;
        if ((this.bitField & 32) == 32) {
            this.extras = Collections.unmodifiableList(this.extras);
            this.bitField &= -33;
        }
        message3.extras = this.extras;
        message3.bitField = toBits;
        return message3;
    }

    public final void mergeMessage(Message3 message3) {
        if (message3 == Message3.DEFAULT_INSTANCE) {
            return;
        }
        int bitField2 = message3.bitField;
        if ((bitField2 & 1) == 1) {
            int level2 = message3.level;
            this.bitField |= 1;
            this.level = level2;
        }
        if ((bitField2 & 2) == 2) {
            int limit2 = message3.limit;
            this.bitField |= 2;
            this.limit = limit2;
        }
        if ((bitField2 & 4) == 4) {
            this.bitField |= 4;
            this.name = message3.name;
        }
        if ((bitField2 & 8) == 8) {
            Message3Mode mode2 = message3.mode;
            if (mode2 == null) {
                throw new NullPointerException();
            }
            this.bitField |= 8;
            this.mode = mode2;
        }
        // Example: with items empty, merging [a] adopts that list with bit 16 clear; merging [b]
        // then copies to a new ArrayList [a], sets bit 16 and appends, giving [a, b].
        if (!message3.items.isEmpty()) {
            if (this.items.isEmpty()) {
                this.items = message3.items;
                this.bitField &= -17;
            } else {
                if ((this.bitField & 16) != 16) {
                    this.items = new ArrayList(this.items);
                    this.bitField |= 16;
                }
                this.items.addAll(message3.items);
            }
        }
        if (!message3.extras.isEmpty()) {
            if (this.extras.isEmpty()) {
                this.extras = message3.extras;
                this.bitField &= -33;
            } else {
                if ((this.bitField & 32) != 32) {
                    this.extras = new ArrayList(this.extras);
                    this.bitField |= 32;
                }
                this.extras.addAll(message3.extras);
            }
        }
        this.unknownFields = this.unknownFields.concat(message3.unknownFields);
    }
}

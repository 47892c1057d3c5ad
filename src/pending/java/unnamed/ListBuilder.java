/*
 * Protocol-buffer-style builder for two message types chosen by variant: 0 builds ItemsMessage,
 * and any other value builds ValueMessage. Both keep a value and a list of items. bitField records
 * whether the value was set and whether items is a private mutable copy, with the two variants
 * using opposite bits. mergeFrom copies in another message's fields, buildPartial and
 * buildPartialList freeze the list into a message, and build adds an isInitialized check.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListBuilder extends AbstractBuilder implements ProtoBuilder {
    /**
     * Variant 0: bit 1 means the value is set and bit 2 means items is owned. Other variants: bit
     * 1 means items is owned and bit 2 means the value is set.
     */
    public int bitField;
    /**
     * Must be non-null before any merge, because merging calls isEmpty on it; clone sets it to the
     * empty list first.
     */
    public List items;
    public int value;
    public final byte variant;

    public ListBuilder(byte b) {
        super();
        this.variant = b;
    }

    @Override
    public final AbstractBuilder mergeFrom(CodedInput codedInput, ExtensionRegistry extensionRegistryLite) throws ParseException {
        switch (this.variant) {
            case 0: {
                ItemsMessage itemsMessage = null;
                ItemsMessage parsedItems;
                try {
                    try {
                        ItemsMessage.PARSER.getClass();
                        parsedItems = new ItemsMessage(codedInput, extensionRegistryLite);
                    } catch (ParseException e2) {
                        itemsMessage = (ItemsMessage) e2.unfinishedMessage;
                        throw e2;
                    }
                } catch (Throwable th) {
                    // After a parse failure, the partly read message is merged before the
                    // exception is rethrown, so fields read before the error stay in the builder.
                    if (itemsMessage != null) {
                        mergeFrom(itemsMessage);
                    }
                    throw th;
                }
                mergeFrom(parsedItems);
                return this;
            }
            default: {
                ValueMessage valueMessage = null;
                ValueMessage parsedValue;
                try {
                    try {
                        ValueMessage.PARSER.getClass();
                        parsedValue = new ValueMessage(codedInput, extensionRegistryLite);
                    } catch (ParseException e3) {
                        valueMessage = (ValueMessage) e3.unfinishedMessage;
                        throw e3;
                    }
                } catch (Throwable th2) {
                    if (valueMessage != null) {
                        mergeFrom(valueMessage);
                    }
                    throw th2;
                }
                mergeFrom(parsedValue);
                return this;
            }
        }
    }

    @Override
    public final AbstractBuilder mergeFrom(MessageLite messageLite) {
        switch (this.variant) {
            case 0:
                mergeFrom((ItemsMessage) messageLite);
                break;
            default:
                mergeFrom((ValueMessage) messageLite);
                break;
        }
        return this;
    }

    @Override
    public final Message build() {
        switch (this.variant) {
            case 0:
                ItemsMessage buildPartial = buildPartial();
                // Throws CryptoException when the partial message fails isInitialized, instead of
                // returning it.
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw new CryptoException();
            default:
                ValueMessage buildPartialList = buildPartialList();
                if (buildPartialList.isInitialized()) {
                    return buildPartialList;
                }
                throw new CryptoException();
        }
    }

    @Override
    public final Object clone() {
        switch (this.variant) {
            case 0:
                // The copy starts from an empty list (plus value -1 for the other variant) and
                // merges a partial build. It therefore adopts the frozen list until a later merge
                // with items copies it.
                ListBuilder listBuilder = new ListBuilder((byte) 0);
                listBuilder.items = Collections.EMPTY_LIST;
                listBuilder.mergeFrom(buildPartial());
                return listBuilder;
            default:
                ListBuilder listBuilder2 = new ListBuilder((byte) 1);
                listBuilder2.items = Collections.EMPTY_LIST;
                listBuilder2.value = -1;
                listBuilder2.mergeFrom(buildPartialList());
                return listBuilder2;
        }
    }

    public final ItemsMessage buildPartial() {
        ItemsMessage itemsMessage = new ItemsMessage(this);
        int i = this.bitField;
        // The message's bit 1 is set only when this builder's bit 1 says the value was set; the
        // value itself is copied either way.
        int i2 = i & 1;
        int i3 = 0;
        if (i2 == 1) {
            i3 = 1;
        }
        itemsMessage.value = this.value;
        // Freezing gives the list to the message read-only and clears the ownership bit, so a
        // later merge copies the list instead of changing the built message.
        if ((i & 2) == 2) {
            List list = this.items;

            this.items = Collections.unmodifiableList(list);

            this.bitField &= -3;
        }
        itemsMessage.items = this.items;

        itemsMessage.bitField = i3;

        return itemsMessage;
    }

    public final ValueMessage buildPartialList() {
        ValueMessage valueMessage = new ValueMessage(this);
        int i = this.bitField;
        int i2 = 0;

        // Same freezing as buildPartial, except that here bit 1 marks ownership and bit 2 marks
        // the value.
        if ((i & 1) == 1) {
            List list = this.items;

            this.items = Collections.unmodifiableList(list);

            this.bitField &= -2;
        }

        valueMessage.items = this.items;
        if ((i & 2) == 2) {
            i2 = 1;
        }

        valueMessage.value = this.value;

        valueMessage.bitField = i2;

        return valueMessage;
    }

    public final void mergeFrom(ValueMessage valueMessage) {

        // The shared default instance carries no data, so merging it changes nothing, not even the
        // unknown fields.
        if (valueMessage == ValueMessage.DEFAULT_INSTANCE) {
            return;
        }
        // Copy on write: an empty builder adopts the incoming list as is; otherwise the list is
        // copied into an ArrayList once, while the ownership bit is clear, and then appended to.
        // Merging [x] then [y] first adopts [x], then copies it and adds y, leaving the first
        // message's list unchanged.
        if (!valueMessage.items.isEmpty()) {

            if (this.items.isEmpty()) {
                this.items = valueMessage.items;

                this.bitField &= -2;
            } else {
                if ((this.bitField & 1) != 1) {
                    this.items = new ArrayList(this.items);

                    this.bitField |= 1;
                }
                this.items.addAll(valueMessage.items);
            }
        }
        if ((valueMessage.bitField & 1) == 1) {
            int i = valueMessage.value;

            this.bitField |= 2;

            this.value = i;
        }
        this.unknownFields = this.unknownFields.concat(valueMessage.unknownFields);
    }

    public final void mergeFrom(ItemsMessage itemsMessage) {


        if (itemsMessage == ItemsMessage.DEFAULT_INSTANCE) {
            return;
        }
        // Here bit 1 records the value and bit 2 the list ownership, the reverse of the
        // ValueMessage merge above.
        if ((itemsMessage.bitField & 1) == 1) {
            int i = itemsMessage.value;

            this.bitField |= 1;

            this.value = i;
        }
        if (!itemsMessage.items.isEmpty()) {
            if (this.items.isEmpty()) {
                this.items = itemsMessage.items;

                this.bitField &= -3;
            } else {
                if ((this.bitField & 2) != 2) {
                    this.items = new ArrayList(this.items);

                    this.bitField |= 2;
                }
                this.items.addAll(itemsMessage.items);
            }
        }
        this.unknownFields = this.unknownFields.concat(itemsMessage.unknownFields);
    }
}

/*
 * Builder for a protocol-buffer style message with three int fields, two sub-messages and four
 * repeated lists. Presence is tracked in bitField, whose bit layout differs from the built
 * message's; the list bits mark a list the builder owns as a mutable copy. buildPartial copies the
 * values, remaps the presence bits and freezes any owned lists, which are then shared with the
 * result. mergeFromMessage does the reverse mapping: it overwrites scalars, merges sub-messages
 * and appends lists. clone and both mergeFrom overloads go through it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProtoMessageBuilder2 extends ExtensionMerger {

	/**
	 * Builder bits: 1 type, 2 count, 4 items owned, 8 subMessage, 16 flagsValue, 32
	 * extraSubMessage, 64 extraItems, and 128, 256 and 512 mark the second, third and fourth lists
	 * as owned.
	 */
	public int bitField;
	public int count;
	public int extraItems;
	public List fourthItems;
	public SubMessage extraSubMessage;
	public int flagsValue;
	public List items;
	public List secondItems;
	public SubMessage subMessage;
	public List thirdItems;
	public int type;

	public static ProtoMessageBuilder2 newBuilder() {
		ProtoMessageBuilder2 builder = new ProtoMessageBuilder2();
		// type starts at 6 with its bit clear, so it counts as absent until it is set or merged.
		builder.type = 6;
		builder.items = java.util.Collections.EMPTY_LIST;
		SubMessage discardDefault = SubMessage.DEFAULT_INSTANCE;
		builder.extraSubMessage = discardDefault;
		builder.subMessage = discardDefault;
		builder.secondItems = java.util.Collections.EMPTY_LIST;
		builder.thirdItems = java.util.Collections.EMPTY_LIST;
		builder.fourthItems = java.util.Collections.EMPTY_LIST;
		return builder;
	}

	@Override
	public Message build() {
		ProtoMessage result = this.buildPartial();
		// An uninitialized result throws instead of being returned. buildPartial gives an
		// incomplete message without the check.
		if (result.isInitialized()) {
			return result;
		}
		throw new CryptoException();
	}

	@Override
	public Object clone() {
		ProtoMessageBuilder2 copy = newBuilder();
		// Copies by merging a partial build into a fresh builder. The lists were just frozen, so
		// the copy shares them until it first appends, when it makes its own copy.
		copy.mergeFromMessage(this.buildPartial());
		return copy;
	}

	@Override
	public MessageBase mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidMessageException {
		ProtoMessage parsed = null;
		try {
			// On a parse failure the partly read message is still merged in the finally block
			// before the exception propagates, so fields read before the error stay in this
			// builder.
			parsed = new ProtoMessage(input, extensionRegistry);
		} catch (InvalidMessageException e) {
			parsed = (ProtoMessage) e.unfinishedMessage;
			throw e;
		} finally {
			if (parsed != null) {
				this.mergeFromMessage(parsed);
			}
		}
		return this;
	}

	@Override
	public MessageBase mergeFrom(MessageLite msg) {
		this.mergeFromMessage((ProtoMessage) msg);
		return this;
	}

	public final ProtoMessage buildPartial() {
		ProtoMessage result = new ProtoMessage(this);
		int from = this.bitField;
		// Example: builder bits 8 and 16 (subMessage and flagsValue) become message bits 4 and 8.
		int to = 0;

		if ((from & 1) == 1) {
			to |= 1;
		}
		// Values are copied whether or not they are present; only the bit decides presence.
		result.type = this.type;

		if ((from & 2) == 2) {
			to |= 2;
		}
		result.count = this.count;

		// Reads the live bitField rather than from, because the bit is cleared here. Afterwards a
		// later merge copies the list before appending instead of changing the list now held by
		// the result.
		if ((this.bitField & 4) == 4) {
			this.items = Collections.unmodifiableList(this.items);
			this.bitField &= ~4;
		}
		result.items = this.items;

		if ((from & 8) == 8) {
			to |= 4;
		}
		result.subMessage = this.subMessage;

		if ((from & 16) == 16) {
			to |= 8;
		}
		result.flagsValue = this.flagsValue;

		if ((from & 32) == 32) {
			to |= 16;
		}
		result.extraSubMessage = this.extraSubMessage;

		if ((from & 64) == 64) {
			to |= 32;
		}
		result.extraItems = this.extraItems;

		if ((this.bitField & 128) == 128) {
			this.secondItems = Collections.unmodifiableList(this.secondItems);
			this.bitField &= ~128;
		}
		result.secondItems = this.secondItems;

		if ((this.bitField & 256) == 256) {
			this.thirdItems = Collections.unmodifiableList(this.thirdItems);
			this.bitField &= ~256;
		}
		result.thirdItems = this.thirdItems;

		if ((this.bitField & 512) == 512) {
			this.fourthItems = Collections.unmodifiableList(this.fourthItems);
			this.bitField &= ~512;
		}
		result.fourthItems = this.fourthItems;

		result.bitField = to;
		return result;
	}

	public final void mergeFromMessage(ProtoMessage other) {
		// Merging the default instance changes nothing.
		if (other == ProtoMessage.DEFAULT_INSTANCE) {
			return;
		}

		if ((other.bitField & 1) == 1) {
			int val = other.type;
			this.bitField |= 1;
			this.type = val;
		}
		if ((other.bitField & 2) == 2) {
			int val = other.count;
			this.bitField |= 2;
			this.count = val;
		}

		// Lists use emptiness, not presence bits. An empty builder list is replaced by the other's
		// list without copying. A non-empty one is copied once into an owned ArrayList before
		// appending.
		if (!other.items.isEmpty()) {
			if (this.items.isEmpty()) {
				this.items = other.items;
				this.bitField &= ~4;
			} else {
				if ((this.bitField & 4) != 4) {
					this.items = new ArrayList(this.items);
					this.bitField |= 4;
				}
				this.items.addAll(other.items);
			}
		}

		if ((other.bitField & 4) == 4) {
			SubMessage value = other.subMessage;
			// A present, non-default sub-message is merged field by field. Otherwise the incoming
			// one simply replaces it.
			if ((this.bitField & 8) == 8 && this.subMessage != SubMessage.DEFAULT_INSTANCE) {
				SubMessageBuilder dbuilder = SubMessage.newBuilder(this.subMessage);
				dbuilder.mergeFromMessage(value);
				this.subMessage = dbuilder.buildPartial();
			} else {
				this.subMessage = value;
			}
			this.bitField |= 8;
		}

		if ((other.bitField & 8) == 8) {
			int val = other.flagsValue;
			this.bitField |= 16;
			this.flagsValue = val;
		}
		if ((other.bitField & 16) == 16) {
			SubMessage value = other.extraSubMessage;
			if ((this.bitField & 32) == 32 && this.extraSubMessage != SubMessage.DEFAULT_INSTANCE) {
				SubMessageBuilder dbuilder = SubMessage.newBuilder(this.extraSubMessage);
				dbuilder.mergeFromMessage(value);
				this.extraSubMessage = dbuilder.buildPartial();
			} else {
				this.extraSubMessage = value;
			}
			this.bitField |= 32;
		}
		if ((other.bitField & 32) == 32) {
			int val = other.extraItems;
			this.bitField |= 64;
			this.extraItems = val;
		}

		if (!other.secondItems.isEmpty()) {
			if (this.secondItems.isEmpty()) {
				this.secondItems = other.secondItems;
				this.bitField &= ~128;
			} else {
				if ((this.bitField & 128) != 128) {
					this.secondItems = new ArrayList(this.secondItems);
					this.bitField |= 128;
				}
				this.secondItems.addAll(other.secondItems);
			}
		}

		if (!other.thirdItems.isEmpty()) {
			if (this.thirdItems.isEmpty()) {
				this.thirdItems = other.thirdItems;
				this.bitField &= ~256;
			} else {
				if ((this.bitField & 256) != 256) {
					this.thirdItems = new ArrayList(this.thirdItems);
					this.bitField |= 256;
				}
				this.thirdItems.addAll(other.thirdItems);
			}
		}

		if (!other.fourthItems.isEmpty()) {
			if (this.fourthItems.isEmpty()) {
				this.fourthItems = other.fourthItems;
				this.bitField &= ~512;
			} else {
				if ((this.bitField & 512) != 512) {
					this.fourthItems = new ArrayList(this.fourthItems);
					this.bitField |= 512;
				}
				this.fourthItems.addAll(other.fourthItems);
			}
		}

		// Extensions and unknown fields are folded in last, the unknown fields by concatenation.
		mergeExtensionFields(other);
		this.unknownFields = this.unknownFields.concat(other.unknownFields);
	}

}

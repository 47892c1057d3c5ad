/*
 * Stores longs in an open-addressed table where each slot has one control byte: 128 means empty,
 * 254 deleted, 255 the sentinel, and a value below 128 a full slot holding the low 7 bits of its
 * element's hash. contains, add and remove mix the hash, start at its upper bits masked by mask,
 * read eight control bytes as one long, test them together and step by growing multiples of 8
 * until a group holds an empty byte. When growthLeft reaches zero, add either rehashes in place or
 * rebuilds a larger table; equals, hashCode and toString walk control words to visit full slots.
 */
package unnamed;

import androidx.collection.LongSetKt;
import androidx.collection.ScatterMapKt;
import java.util.Arrays;
import kotlin.collections.ArraysKt;

public final class LongHashSet {
  /**
   * Serves as capacity and probe mask at once: slots has mask entries and every probe index is
   * reduced with & mask; it is 0 when initializeCapacity gets 0.
   */
  public int mask;
  /**
   * Number of live elements; remove lowers it but leaves growthLeft alone.
   */
  public int size;
  /**
   * Empty bytes add may still fill before it must rehash or grow; set to loadedCapacity(mask) -
   * size and lowered only when an empty byte, not a deleted one, is taken.
   */
  public int growthLeft;
  /**
   * Control bytes packed eight per long, lowest byte first: table byte k lives at bit (k & 7) * 8
   * of word k >> 3. After the mask slot bytes come the sentinel and copies of the leading bytes,
   * so an eight-byte read that starts near the end still sees valid bytes.
   */
  public long[] control = ScatterMapKt.EmptyGroup;
  /**
   * Element values, indexed like control bytes; an entry counts only while its control byte is
   * below 128.
   */
  public long[] slots = LongSetKt.getEmptyLongArray();

  /**
   * Rejects a negative capacity, otherwise passes the value through ScatterMapKt.unloadedCapacity
   * and lets initializeCapacity build the table.
   */
  public LongHashSet(final int initialCapacity) {
    if (initialCapacity < 0) {
      ErrorReporter.argumentError("Capacity must be a positive value.");
      throw null;
    }
    initializeCapacity(ScatterMapKt.unloadedCapacity(initialCapacity));
  }

  /**
   * Uses the same probe as add and remove; true on the first slot whose control byte equals the
   * 7-bit tag and whose stored long equals value, false once a group containing an empty byte has
   * no such slot.
   */
  public final boolean contains(final long value) {
    // spread the hash bits; low 7 bits are stored in the control byte
    final int mixed = Long.hashCode(value) * -862048943;
    final int hash = mixed ^ mixed << 16;
    final int h2 = hash & 0x7F;

    final int mask = this.mask;
    // Position uses the bits above the tag, so tag and start come from different hash bits: with
    // mask 15 and hash 0x1234, the tag is 0x1234 & 0x7F = 52 and index is (0x1234 >>> 7) & 15 = 36
    // & 15 = 4.
    int index = hash >>> 7 & mask;

    int step = 0;

    while (true) {
      final long[] cache = control;
      final int group = index >> 3;
      // Bit offset of index inside its word: index 11 gives group 1 and shift 24.
      final int bitShift = (index & 7) << 3;

      // eight control bytes starting at index, read across two words
      final long word = cache[group] >>> bitShift | cache[group + 1] << 64 - bitShift & -(long) bitShift >> 63;
      // Multiplying the tag by this constant repeats it in every byte, so after the XOR each byte
      // whose tag matches becomes zero.
      final long matchWord = h2 * 72340172838076673L ^ word;
      // Sets the high bit of each byte that became zero; a byte just above a true match can be
      // flagged falsely, which the slots comparison below filters out.
      long matchMsbWord = matchWord - 72340172838076673L & ~matchWord & 0x8080808080808080L;

      while (true) {
        int i;
        if (matchMsbWord != 0L) {
          // Trailing zeros divided by 8 is the byte offset of the lowest flagged byte; adding
          // index and masking wraps past the end, where the copied bytes after the sentinel line
          // up with the first slots.
          i = (Long.numberOfTrailingZeros(matchMsbWord) >> 3) + index & mask;
          if (slots[i] != value) {
            // Clears the lowest flagged bit to try the next candidate in this group.
            matchMsbWord &= matchMsbWord - 1L;
            continue;
          }
        } else {
          // no empty slot in this group: keep probing
          if ((word & ~word << 6 & 0x8080808080808080L) == 0L) {
            step += 8;
            // Jumps grow by 8 each time, so successive groups start 8, 24, 48 slots after the
            // first (4n(n+1) after n jumps).
            index = index + step & mask;
            break;
          }
          i = -1;
        }
        return i >= 0;
      }
    }
  }

  /**
   * Returns the first slot along hash1's probe path whose control byte is empty or deleted; it
   * never reads slot values, so callers must already know the value is absent, and its loop has no
   * exit other than finding such a byte.
   */
  public final int findEmptySlot(final int hash1) {
    final int mask = this.mask;
    int index = hash1 & mask;

    int step = 0;

    while (true) {
      final long[] cache = control;
      final int group = index >> 3;
      final int bitShift = (index & 7) << 3;

      final long word = cache[group] >>> bitShift | cache[group + 1] << 64 - bitShift & -(long) bitShift >> 63;

      // empty or deleted slots
      final long available = word & ~word << 7 & 0x8080808080808080L;
      if (available != 0L) {
        return index + (Long.numberOfTrailingZeros(available) >> 3) & mask;
      }
      step += 8;
      index = index + step & mask;
    }
  }

  /**
   * Replaces control and slots with fresh arrays and recomputes growthLeft from the current size,
   * dropping existing contents, which is why add copies out the old arrays before calling it to
   * grow. A positive request is normalized and raised to at least 7; 0 keeps mask 0 and the shared
   * ScatterMapKt.EmptyGroup.
   */
  public final void initializeCapacity(final int initialCapacity) {
    final int newMask;
    if (initialCapacity > 0) {
      newMask = Math.max(7, ScatterMapKt.normalizeCapacity(initialCapacity));
    } else {
      newMask = 0;
    }
    mask = newMask;
    final long[] control;
    if (newMask == 0) {
      control = ScatterMapKt.EmptyGroup;
    } else {
      // Room for mask slot bytes, the sentinel and seven more, rounded up to whole words: mask 7
      // gives (7 + 15 & ~7) >> 3 = 2 words, mask 15 gives 3.
      final int length = (newMask + 15 & ~7) >> 3;
      control = new long[length];
      // Every byte starts as 128, the empty marker.
      Arrays.fill(control, 0, length, -9187201950435737472L);
    }
    this.control = control;
    // sentinel byte after the last slot
    final int group = newMask >> 3;
    // Byte number mask is the sentinel; with mask 15 it is the top byte of word 1, shift (15 & 7)
    // << 3 = 56.
    final long sentinel = 255L << ((newMask & 7) << 3);
    control[group] = control[group] & ~sentinel | sentinel;
    // size survives the reset, so after a grow the budget is the new loaded capacity minus
    // elements already counted.
    growthLeft = ScatterMapKt.loadedCapacity(mask) - size;
    slots = new long[newMask];
  }

  /**
   * When the value is already present this only rewrites the same long; otherwise it takes the
   * first empty or deleted slot on the probe path, rehashing or growing first when growthLeft is 0
   * and that slot is empty, then writes the tag byte, its mirrored word and the value.
   */
  public final void add(final long value) {
    final int mixed = Long.hashCode(value) * -862048943;
    final int hash = mixed ^ mixed << 16;
    final int hash1 = hash >>> 7;
    final int h2 = hash & 0x7F;

    final int mask = this.mask;
    int index = hash1 & mask;

    int step = 0;

    while (true) {
      final long[] cache = this.control;
      final int group = index >> 3;
      final int bitShift = (index & 7) << 3;

      final long word = cache[group] >>> bitShift | cache[group + 1] << 64 - bitShift & -(long) bitShift >> 63;
      final long h2Long = h2;
      final long matchWord = word ^ h2Long * 72340172838076673L;
      long matchMsbWord = matchWord - 72340172838076673L & ~matchWord & 0x8080808080808080L;

      while (true) {
        int i;
        if (matchMsbWord != 0L) {
          i = index + (Long.numberOfTrailingZeros(matchMsbWord) >> 3) & mask;
          if (this.slots[i] != value) {
            matchMsbWord &= matchMsbWord - 1L;
            continue;
          }
        } else {
          if ((word & ~word << 6 & 0x8080808080808080L) == 0L) {
            step += 8;
            index = index + step & mask;
            break;
          }
          // findEmptySlot restarts from hash1 rather than from this group, so a deleted byte
          // earlier on the path is reused before the empty one found here.
          i = findEmptySlot(hash1);
          final int deletedAdjustment;
          // Reusing a deleted byte (254) needs no budget, so only taking an empty byte with
          // growthLeft at 0 forces a rehash or grow.
          if (this.growthLeft == 0 && (this.control[i >> 3] >> ((i & 7) << 3) & 0xFFL) != 254L) {
            final int capacity = this.mask;
            // size * 32 <= mask * 25 means at most 25/32 of slots hold live values, so rehashing
            // in place, which turns deleted bytes back into empty ones, is chosen: mask 127 allows
            // size 99 (3168 <= 3175) while 100 grows. Tables with mask 8 or less always grow.
            if (capacity > 8 && Long.compareUnsigned((long) size << 5, capacity * 25L) <= 0) {
              // enough deleted slots: rehash in place instead of growing
              final long[] control = this.control;
              final int currentMask = this.mask;
              final long[] slots = this.slots;
              final int groupCount = currentMask + 7 >> 3;
              for (int i2 = 0; i2 < groupCount; i2++) {
                final long fullBytes = control[i2] & 0x8080808080808080L;
                // Per byte, a full value becomes 254 and any byte with the high bit set becomes
                // 128: for a full byte fullBytes is 0, so ~0 masked gives 0xFE; otherwise 0x7F + 1
                // = 0x80. From here 254 means live but not yet placed.
                control[i2] = ~fullBytes + (fullBytes >>> 7) & 0xFEFEFEFEFEFEFEFEL;
              }
              final int lastIndex = ArraysKt.getLastIndex(control);
              final int beforeLast = lastIndex - 1;
              // Restores the 255 sentinel, which the pass above turned into 128; it is the top
              // byte of this word when mask & 7 is 7, as with mask 15.
              control[beforeLast] = control[beforeLast] & 0xFFFFFFFFFFFFFFL | 0xFF00000000000000L;
              // The last word again mirrors the first group.
              control[lastIndex] = control[0];

              int i2 = 0;
              while (i2 != currentMask) {
                final int slotGroup = i2 >> 3;
                final long slotWord = control[slotGroup];
                final int slotShift = (i2 & 7) << 3;
                final long slotByte = slotWord >> slotShift & 0xFFL;
                // Only bytes marked 254 by the pass above still need a position.
                if (slotByte != 128L && slotByte == 254L) {
                  final int mixed3 = Long.hashCode(slots[i2]) * -862048943;
                  final int hash3 = mixed3 ^ mixed3 << 16;
                  final int hash2 = hash3 >>> 7;
                  final int empty = findEmptySlot(hash2);
                  final int probeStart = hash2 & currentMask;
                  // Positions share a probe group when their distances from probeStart, divided by
                  // 8, agree; then the value stays and only its tag is written back. With mask 15,
                  // probeStart 14, current 2 and empty 1, distances are 4 and 3, both in group 0.
                  boolean sameGroup = (empty - probeStart & currentMask) / 8 == (i2 - probeStart & currentMask) / 8;
                  if (sameGroup) {
                    control[slotGroup] = control[slotGroup] & ~(255L << slotShift) | (long) (hash3 & 0x7F) << slotShift;
                    // Keeps the copied word after the sentinel in step with word 0 after a tag
                    // write, with its top byte forced to 128.
                    control[control.length - 1] = control[0] & 0xFFFFFFFFFFFFFFL | 0x8000000000000000L;
                    i2++;
                    continue;
                  }
                  final int emptyGroup = empty >> 3;
                  final long emptyWord = control[emptyGroup];
                  final int emptyShift = (empty & 7) << 3;
                  // An empty target receives the value, and the old position becomes empty with
                  // its slot zeroed.
                  if ((emptyWord >> emptyShift & 0xFFL) == 128L) {
                    control[emptyGroup] = emptyWord & ~(255L << emptyShift) | (long) (hash3 & 0x7F) << emptyShift;
                    control[slotGroup] = control[slotGroup] & ~(255L << slotShift) | 128L << slotShift;
                    slots[empty] = slots[i2];
                    slots[i2] = 0L;
                  } else {
                    // A target still marked 254 holds an unplaced value: the two swap and i2 steps
                    // back so the swapped-in value is placed on the next visit to this index.
                    control[emptyGroup] = emptyWord & ~(255L << emptyShift) | (long) (hash3 & 0x7F) << emptyShift;
                    long temp = slots[empty];
                    slots[empty] = slots[i2];
                    slots[i2] = temp;
                    i2--;
                  }
                  control[control.length - 1] = control[0] & 0xFFFFFFFFFFFFFFL | 0x8000000000000000L;
                  i2++;
                  continue;
                }
                i2++;
              }
              deletedAdjustment = 0;
              // Deleted bytes are gone, so the budget again equals loaded capacity minus size.
              this.growthLeft = ScatterMapKt.loadedCapacity(this.mask) - size;
            } else {
              deletedAdjustment = 0;
              // Grow path: keep the old arrays, let initializeCapacity allocate the larger table,
              // then reinsert every full byte (below 128) with findEmptySlot, which needs no
              // equality test because the old entries are distinct.
              int newCapacity = ScatterMapKt.nextCapacity(this.mask);
              long[] oldControl = this.control;
              long[] oldSlots = this.slots;
              int oldMask = this.mask;
              initializeCapacity(newCapacity);
              long[] newControl = this.control;
              long[] newSlots = this.slots;
              int newMask = this.mask;
              for (int i2 = 0; i2 < oldMask; i2++) {
                if ((oldControl[i2 >> 3] >> ((i2 & 7) << 3) & 0xFFL) < 128L) {
                  long oldSlot = oldSlots[i2];
                  final int mixed3 = Long.hashCode(oldSlot) * -862048943;
                  final int hash3 = mixed3 ^ mixed3 << 16;
                  int newSlot = findEmptySlot(hash3 >>> 7);
                  final int newGroup = newSlot >> 3;
                  final int newShift = (newSlot & 7) << 3;
                  // Writes the tag into its word and into a second word in one chained store: with
                  // mask 15, slot 2 gives ((2 - 7) & 15) + 7 >> 3 = 2, the copy after the
                  // sentinel, while slot 10 gives (3 + 7) >> 3 = 1, its own word.
                  newControl[(newSlot - 7 & newMask) + (newMask & 7) >> 3] = newControl[newGroup] =
                      newControl[newGroup] & ~(255L << newShift) | (long) (hash3 & 0x7F) << newShift;
                  newSlots[newSlot] = oldSlot;
                }
              }
            }
            // Layout changed, so the insertion slot is searched again.
            i = findEmptySlot(hash1);
          } else {
            deletedAdjustment = 0;
          }

          size++;
          final int oldGrowthLeft = this.growthLeft;
          final long[] control = this.control;
          final int slotGroup = i >> 3;
          final long slotWord = control[slotGroup];
          final int slotShift = (i & 7) << 3;
          // Only filling an empty byte lowers growthLeft; reusing a deleted byte subtracts
          // deletedAdjustment, which is 0 on every path.
          this.growthLeft = oldGrowthLeft - ((slotWord >> slotShift & 0xFFL) == 128L ? 1 : deletedAdjustment);
          final int currentMask = this.mask;
          // the group is also mirrored after the sentinel
          control[(i - 7 & currentMask) + (currentMask & 7) >> 3] = control[slotGroup] = slotWord & ~(255L << slotShift) | h2Long << slotShift;
        }
        // Also reached when the value was found, rewriting an equal long.
        this.slots[i] = value;
        return;
      }
    }
  }

  /**
   * Finds value with the same probe as contains; if present, lowers size and turns its control
   * byte into 254 rather than 128, so probes that pass through the slot keep going. growthLeft is
   * not raised; deleted bytes are reclaimed only by add's in-place rehash or grow. An absent value
   * changes nothing.
   */
  public final void remove(final long value) {
    final int mixed = Long.hashCode(value) * -862048943;
    final int hash = mixed ^ mixed << 16;
    final int h2 = hash & 0x7F;

    final int mask = this.mask;
    int index = hash >>> 7 & mask;

    int step = 0;

    while (true) {
      final long[] cache = control;
      final int group = index >> 3;
      final int bitShift = (index & 7) << 3;

      final long word = cache[group] >>> bitShift | cache[group + 1] << 64 - bitShift & -(long) bitShift >> 63;
      final long matchWord = h2 * 72340172838076673L ^ word;
      long matchMsbWord = matchWord - 72340172838076673L & ~matchWord & 0x8080808080808080L;

      while (true) {
        int i;
        if (matchMsbWord != 0L) {
          i = (Long.numberOfTrailingZeros(matchMsbWord) >> 3) + index & mask;
          if (slots[i] != value) {
            matchMsbWord &= matchMsbWord - 1L;
            continue;
          }
        } else {
          if ((word & ~word << 6 & 0x8080808080808080L) == 0L) {
            step += 8;
            index = index + step & mask;
            break;
          }
          i = -1;
        }

        if (i >= 0) {
          size--;
          long[] control = this.control;
          int currentMask = this.mask;
          final int slotGroup = i >> 3;
          final int slotShift = (i & 7) << 3;
          // mark the slot as deleted
          final long slotWord = control[slotGroup] = control[slotGroup] & ~(255L << slotShift) | 254L << slotShift;
          // Mirrors the updated word with the same index formula add uses.
          control[(i - 7 & currentMask) + (currentMask & 7) >> 3] = slotWord;
        }
        return;
      }
    }
  }

  @Override
  public final boolean equals(final Object object) {
    if (object != this) {
      if (!(object instanceof LongHashSet)) {
        return false;
      }
      LongHashSet other = (LongHashSet) object;
      if (other.size != this.size) {
        return false;
      }
      long[] slots = this.slots;
      long[] control = this.control;
      // Words 0 through length - 2 hold slot bytes and the sentinel; the last word, the copy, is
      // skipped.
      int lastGroupIndex = control.length - 2;
      if (lastGroupIndex >= 0) {
        int groupIndex = 0;

        do {
          long word = control[groupIndex];
          long availableMask = ~(word << 7) & word & 0x8080808080808080L;

          // Skips a group whose eight bytes are all empty or deleted; the constant is the same
          // all-0x80 pattern as the mask.
          if (availableMask != -9187201950435737472L) {
            // (groupIndex - lastGroupIndex) >>> 31 is 1 while groupIndex is below the last group,
            // so earlier groups scan 8 bytes and the last scans 7, leaving out the sentinel (mask
            // 15: bytes 8 to 14 of word 1).
            int groupSize = 7 + ((groupIndex - lastGroupIndex) >>> 31);

            int slotIndex;

            for (slotIndex = 0; slotIndex < groupSize; slotIndex++) {
              // A low byte below 128 is full; shifting word right by 8 each step brings the next
              // byte down.
              if ((255L & word) < 128L) {
                int index = (groupIndex << 3) + slotIndex;

                if (!other.contains(slots[index])) {
                  return false;
                }
              }

              word >>= 8;
            }

            // A 7-byte group is the last, so the scan is complete.
            if (groupSize != 8) {
              return true;
            }
          }

          if (groupIndex == lastGroupIndex) {
            return true;
          }

          ++groupIndex;
        } while (true);
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    long[] slots = this.slots;
    long[] control = this.control;
    int sum = 0;
    int lastGroupIndex = control.length - 2;
    if (lastGroupIndex >= 0) {
      int groupIndex = 0;

      do {
        long word = control[groupIndex];
        boolean allFull = (~(word << 7) & word & 0x8080808080808080L)
            == -9187201950435737472L;
        if (!allFull) {
          int groupSize = 7 + ((groupIndex - lastGroupIndex) >>> 31);

          int slotIdx;

          for (slotIdx = 0; slotIdx < groupSize; slotIdx++) {
            // Check if the slot is occupied
            if ((255L & word) < 128L) {
              int index = (groupIndex << 3) + slotIdx;

              sum += Long.hashCode(slots[index]);
            }

            word >>= 8;
          }

          if (groupSize != 8) {
            return sum;
          }
        }

        if (groupIndex == lastGroupIndex) {
          return sum;
        }

        ++groupIndex;
      } while (true);
    } else {
      return sum;
    }
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append('[');
    long[] slots = this.slots;
    long[] control = this.control;
    int lastGroupIndex = control.length - 2;

    if (lastGroupIndex >= 0) {
      int numElements = 0;
      int groupIndex = 0;

      do {
        long word = control[groupIndex];

        if ((~(word << 7) & word & 0x8080808080808080L)
            != -9187201950435737472L) {
          int elementsInGroup = 7 + ((groupIndex - lastGroupIndex) >>> 31);
          for (int slotIndex = 0; slotIndex < elementsInGroup; slotIndex++) {
            if ((255L & word) < 128L) {
              int index = (groupIndex << 3) + slotIndex;

              long element = slots[index];
              if (numElements != 0) {
                builder.append(", ");
              }
              if (numElements == -1) {
                builder.append("...");
                builder.append(']');
                return builder.toString();
              }
              builder.append(element);
              numElements++;
            }

            word >>= 8;
          }

          if (elementsInGroup != 8) {
            builder.append(']');
            return builder.toString();
          }
        }

        if (groupIndex == lastGroupIndex) {
          break;
        }

        groupIndex++;
      } while (true);
    }

    builder.append(']');
    return builder.toString();
  }
}

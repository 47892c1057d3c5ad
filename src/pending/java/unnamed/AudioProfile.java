/*
 * Immutable description of an audio format and the channel layouts it supports, held either as a
 * set of channel masks or as a bare maximum channel count. The mask constructor keeps or copies
 * the set as a FrozenSet and derives the maximum from the widest mask. Equality, hash and the text
 * form cover all three fields.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;

public final class AudioProfile {
    public final FrozenSet channelMasks;
    public final int format;
    public final int maxChannelCount;
    public static final AudioProfile DEFAULT;

    static {
        AudioProfile default1;
        // On SDK 33 and later, DEFAULT lists the channel config for each count from 1 to 10;
        // earlier it holds only a maximum of 10 with no mask set.
        if (BuildInfo.SDK_INT >= 33) {
            FrozenSetBuilder builder = new FrozenSetBuilder(4);

            for (int channelCount = 1; channelCount <= 10; ++channelCount) {
                builder.add(BuildInfo.getAudioTrackChannelConfig(channelCount));
            }

            default1 = new AudioProfile(2, builder.build());
        } else {
            default1 = new AudioProfile(2, 10);
        }

        DEFAULT = default1;
    }

    public AudioProfile(final int format, final Set set) {
        this.format = format;
        final Collection collection = set;
        final int flags = FrozenSet.flags;
        FrozenSet masks;
        // A given FrozenSet is reused unless it is sorted or a partial view; any other collection
        // is copied from its array.
        if (!(collection instanceof FrozenSet) || collection instanceof SortedSet || (masks = (FrozenSet) collection).isPartialView()) {
            final Object[] elements = collection.toArray();
            masks = FrozenSet.construct(elements.length, elements);
        }
        this.channelMasks = masks;
        final Iterator iterator = this.channelMasks.iterator();
        int maxChannelCount;
        // The maximum is the largest number of set bits in any mask; for example masks with 2 and
        // 6 bits set give 6, and an empty set gives 0.
        for (maxChannelCount = 0; iterator.hasNext(); maxChannelCount = Math.max(maxChannelCount, Integer.bitCount(((Integer) iterator.next()).intValue()))) {
        }
        this.maxChannelCount = maxChannelCount;
    }

    public AudioProfile(final int format, final int maxChannelCount) {
        this.format = format;
        this.maxChannelCount = maxChannelCount;
        // Profiles built this way carry null masks, which equals compares through Objects.equals
        // and hashCode counts as 0.
        this.channelMasks = null;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AudioProfile)) {
            return false;
        }
        final AudioProfile audioProfile = (AudioProfile) o;
        return this.format == audioProfile.format && this.maxChannelCount == audioProfile.maxChannelCount && Objects.equals(this.channelMasks, audioProfile.channelMasks);
    }

    @Override
    public final int hashCode() {
        final FrozenSet channelMasks = this.channelMasks;
        int hashCode;
        if (channelMasks == null) {
            hashCode = 0;
        } else {
            hashCode = channelMasks.hashCode();
        }
        return (this.format * 31 + this.maxChannelCount) * 31 + hashCode;
    }

    @Override
    public final String toString() {
        final String value = String.valueOf(this.channelMasks);
        final StringBuilder sb = new StringBuilder();
        sb.append("AudioProfile[format=");
        sb.append(this.format);
        sb.append(", maxChannelCount=");
        sb.append(this.maxChannelCount);
        sb.append(", channelMasks=");
        sb.append(value);
        sb.append("]");
        return sb.toString();
    }
}

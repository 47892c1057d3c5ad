/*
 * Depending on the constructor used, the object either manages a linked chain of buffer segments
 * backed by 65536-byte chunks from an array pool, or tracks the current page of a ViewPager2 and
 * moves fragment lifecycles to match. The fields are shared between the two roles. In the buffer
 * role, getWritableLength attaches a pooled chunk to the tail and links a new segment after it,
 * and discardUpTo hands fully read chunks back to the pool. The static helpers walk the chain to
 * copy bytes, and readEncryptionData uses them to fill decoder crypto info and sample data.
 */
package unnamed;

import android.media.MediaCodec;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SampleQueueReader {

	/**
	 * An ArrayPool in the buffer role and a PageAdapter in the pager role; each method casts it to
	 * the one it needs.
	 */
	public final Object allocator;

	/**
	 * In the pager role, the page index last made current, starting at -1. getWritableLength
	 * measures the bytes left in the tail segment from this position.
	 */
	public long currentPosition;
	public Object readSegment;
	public Object scratchBuffer;
	public Object tailSegment;
	/**
	 * In the pager role, updateCurrentFragment reads tailSegment as the ViewPager2.
	 */
	public Object writeSegment;

	public SampleQueueReader(ArrayPool pool) {
		this.allocator = pool;
		this.scratchBuffer = new ParsableBytes(32);
		BufferSegment firstSegment = new BufferSegment(0L);
		this.readSegment = firstSegment;
		this.writeSegment = firstSegment;
		this.tailSegment = firstSegment;
	}

	public static ViewPager2 getViewPager(RecyclerView recyclerView) {
		ViewParent parent = recyclerView.getParent();
		if (parent instanceof ViewPager2) {
			return (ViewPager2) parent;
		}
		// Reports the wrong parent through the helper; the null return only satisfies the return
		// type.
		CryptoHelper.illegalState("Expected ViewPager2 instance. Got: ", parent);
		return null;
	}

	public static BufferSegment readToBuffer(BufferSegment segment, long pos, ByteBuffer buffer, int length) {
		// Skips segments ending at or before pos, then copies chunk by chunk, using pos minus the
		// segment start as the offset in its chunk. Example: with segments [0,100) and [100,200),
		// pos 95 and length 10 copy 5 bytes from offset 95, move on, then copy 5 from offset 0.
		// Returns the segment holding the next unread byte so the caller can continue from it.
		while (pos >= segment.endPosition) {
			segment = (BufferSegment) segment.next;
		}
		while (length > 0) {
			int avail = (int) (segment.endPosition - pos);
			int toRead = Math.min(length, avail);
			ByteArrayHolder holder = (ByteArrayHolder) segment.chunk;
			buffer.put(holder.bytes, (int) (pos - segment.startPosition), toRead);
			length -= toRead;
			pos += toRead;
			if (pos == segment.endPosition) {
				segment = (BufferSegment) segment.next;
			}
		}
		return segment;
	}

	public static BufferSegment readToArray(BufferSegment segment, long pos, byte[] buffer, int length) {
		while (pos >= segment.endPosition) {
			segment = (BufferSegment) segment.next;
		}
		int remaining = length;
		while (remaining > 0) {
			int avail = (int) (segment.endPosition - pos);
			int toRead = Math.min(remaining, avail);
			ByteArrayHolder holder = (ByteArrayHolder) segment.chunk;
			// Same walk as readToBuffer, but the target index is length minus remaining, so the
			// bytes fill the array in order from index zero.
			System.arraycopy(holder.bytes, (int) (pos - segment.startPosition), buffer, length - remaining, toRead);
			remaining -= toRead;
			pos += toRead;
			if (pos == segment.endPosition) {
				segment = (BufferSegment) segment.next;
			}
		}
		return segment;
	}

	public static BufferSegment readEncryptionData(BufferSegment segment, DecoderInputBuffer input, EventSink sink, ParsableBytes scratch) {
		// Header layout: one byte whose top bit flags subsamples and whose low 7 bits give the IV
		// length, then the IV, then an optional 2-byte subsample count and its table. Example:
		// first byte 0x08 with sink.size 100 reads an 8-byte IV, so 9 bytes are consumed, the
		// single subsample gets 91 encrypted bytes, and size drops to 91.
		if (input.hasFlag(0x40000000)) {
			long pos = sink.offset;
			scratch.reset(1);
			segment = readToArray(segment, pos, scratch.data, 1);
			pos += 1;
			byte firstByte = scratch.data[0];
			boolean hasSubSample = (firstByte & 0x80) != 0;
			int ivLength = firstByte & 0x7F;

			CryptoSettings cryptoInfo = input.cryptoInfo;
			if (cryptoInfo.iv == null) {
				cryptoInfo.iv = new byte[16];
			} else {
				// The reused IV is zeroed so an IV shorter than the array leaves trailing zeros.
				Arrays.fill(cryptoInfo.iv, (byte) 0);
			}
			segment = readToArray(segment, pos, cryptoInfo.iv, ivLength);
			pos += ivLength;

			int numSubSamples = 1;
			if (hasSubSample) {
				scratch.reset(2);
				segment = readToArray(segment, pos, scratch.data, 2);
				pos += 2;
				numSubSamples = scratch.readUnsignedShort();
			}

			int[] clearData = cryptoInfo.numBytesOfClearData;
			// Existing arrays are kept when they are long enough, so entries past numSubSamples
			// may hold values from an earlier sample.
			if (clearData == null || clearData.length < numSubSamples) {
				clearData = new int[numSubSamples];
			}

			int[] encryptedData = cryptoInfo.numBytesOfEncryptedData;
			if (encryptedData == null || encryptedData.length < numSubSamples) {
				encryptedData = new int[numSubSamples];
			}

			if (hasSubSample) {
				// Each entry is 6 bytes: an unsigned 16-bit clear count, then a 32-bit encrypted
				// count. Three subsamples take 18 bytes.
				int bytesLen = 6 * numSubSamples;
				scratch.reset(bytesLen);
				segment = readToArray(segment, pos, scratch.data, bytesLen);
				pos += bytesLen;
				scratch.setPosition(0);
				for (int i = 0; i < numSubSamples; i++) {
					clearData[i] = scratch.readUnsignedShort();
					encryptedData[i] = scratch.readInt();
				}
			} else {
				clearData[0] = 0;
				encryptedData[0] = sink.size - (int) (pos - sink.offset);
			}

			TrackEncryption trackEnc = (TrackEncryption) sink.encryptionData;
			byte[] keyBytes = trackEnc.key;
			byte[] ivBytes = cryptoInfo.iv;
			byte bytesOfClear = trackEnc.mode;
			int encryptedBlocks = trackEnc.encryptedBlocks;
			int clearBlocks = trackEnc.clearBlocks;

			cryptoInfo.numSubSamples = numSubSamples;
			cryptoInfo.numBytesOfClearData = clearData;
			cryptoInfo.numBytesOfEncryptedData = encryptedData;
			cryptoInfo.key = keyBytes;
			cryptoInfo.iv = ivBytes;
			cryptoInfo.mode = bytesOfClear;
			cryptoInfo.encryptedBlocks = encryptedBlocks;
			cryptoInfo.clearBlocks = clearBlocks;

			// The same values are mirrored into the platform MediaCodec.CryptoInfo.
			MediaCodec.CryptoInfo nativeCryptoInfo = cryptoInfo.frameworkCryptoInfo;
			nativeCryptoInfo.numSubSamples = numSubSamples;
			nativeCryptoInfo.numBytesOfClearData = clearData;
			nativeCryptoInfo.numBytesOfEncryptedData = encryptedData;
			nativeCryptoInfo.key = keyBytes;
			nativeCryptoInfo.iv = ivBytes;
			nativeCryptoInfo.mode = bytesOfClear;

			// Encryption patterns are only supported from API 24 on
			if (BuildInfo.SDK_INT >= 24) {
				PatternHolder patternHolder = cryptoInfo.patternHolder;
				patternHolder.getClass();
				MediaCodec.CryptoInfo.Pattern pattern = (MediaCodec.CryptoInfo.Pattern) patternHolder.pattern;
				pattern.set(encryptedBlocks, clearBlocks);
				((MediaCodec.CryptoInfo) patternHolder.cryptoInfo).setPattern(pattern);
			}

			// Drops the header bytes from the sample so offset points at the payload.
			long consumed = (int) (pos - sink.offset);
			sink.offset += consumed;
			sink.size -= (int) consumed;
		}

		// Supplemental layout: a 4-byte length, that many bytes of main data into input.data, then
		// the rest of the sample into supplementalData. Example: size 50 with length 30 leaves 16
		// supplemental bytes.
		if (input.hasFlag(0x10000000)) {
			scratch.reset(4);
			segment = readToArray(segment, sink.offset, scratch.data, 4);
			int subSampleLength = scratch.readInt();
			sink.offset += 4;
			sink.size -= 4;
			input.ensureSpaceForWrite(subSampleLength);
			segment = readToBuffer(segment, sink.offset, input.data, subSampleLength);
			sink.offset += subSampleLength;
			sink.size -= subSampleLength;

			Buffer supplementalData = input.supplementalData;
			// Reallocates only when the buffer is missing or too small; otherwise it is cleared
			// and reused.
			if (supplementalData == null || supplementalData.capacity() < sink.size) {
				input.supplementalData = ByteBuffer.allocate(sink.size);
			} else {
				((Buffer) supplementalData).clear();
			}
			return readToBuffer(segment, sink.offset, input.supplementalData, sink.size);
		} else {
			input.ensureSpaceForWrite(sink.size);
			return readToBuffer(segment, sink.offset, input.data, sink.size);
		}
	}

	public final void updateCurrentFragment(boolean force) {
		PageAdapter adapter = (PageAdapter) this.allocator;
		FragmentRegistry registry = adapter.registry;
		FragmentStates states = adapter.states;
		androidx.fragment.app.a0 fragmentManager = adapter.fragmentManager;

		// Returns early while fragmentManager.Q() is true, while the pager is scrolling, or when
		// there are no fragments or items. It also returns when the current item is out of range,
		// when the page is unchanged and force is false, or when its fragment is missing or not
		// added.
		if (fragmentManager.Q()) return;
		if (((ViewPager2) this.tailSegment).getScrollState() != 0) return;
		if (states.isEmpty()) return;
		if (adapter.getItemCount() == 0) return;

		int currentPos = ((ViewPager2) this.tailSegment).getCurrentItem();
		if (currentPos >= adapter.getItemCount()) return;

		long currentId = currentPos;
		if (currentId == this.currentPosition && !force) return;

		Fragment currentFragment = (Fragment) states.get(currentId);
		if (currentFragment == null || !currentFragment.isAdded()) return;

		// The page is recorded before the transaction is built, so a repeat call for it returns
		// early unless forced.
		this.currentPosition = currentId;
		androidx.fragment.app.a transaction = Helpers.newTransaction(fragmentManager, fragmentManager);
		ArrayList updateLists = new ArrayList();
		Fragment enabledFragment = null;

		for (int i = 0; i < states.size(); i++) {
			long key = states.keyAt(i);
			Fragment fragment = (Fragment) states.valueAt(i);
			if (!fragment.isAdded()) continue;

			// Each added fragment other than the current one is passed to the transaction with
			// STARTED and has its menu hidden. The current one is kept for RESUMED below.
			if (key != this.currentPosition) {
				transaction.m(fragment, LifecycleState.STARTED);
				ArrayList callbacks = new ArrayList();
				Iterator it = registry.callbacks.iterator();
				if (it.hasNext()) {
					throw ConcatHelpers.castError(it);
				}
				updateLists.add(callbacks);
			} else {
				enabledFragment = fragment;
			}
			fragment.setMenuVisibility(key == this.currentPosition);
		}

		if (enabledFragment != null) {
			transaction.m(enabledFragment, LifecycleState.RESUMED);
			ArrayList callbacks = new ArrayList();
			Iterator it = registry.callbacks.iterator();
			if (it.hasNext()) {
				throw ConcatHelpers.castError(it);
			}
			updateLists.add(callbacks);
		}

		// Proceeds only when the transaction's a list is non-empty. The groups are dispatched in
		// reverse order of collection, so the current fragment's group comes first.
		if (!transaction.a.isEmpty()) {
			if (!transaction.g) {
				transaction.h = false;
				transaction.r.B(transaction, false);
				Collections.reverse(updateLists);
				Iterator it = updateLists.iterator();
				while (it.hasNext()) {
					List callbackGroup = (List) it.next();
					FragmentRegistry.dispatch(callbackGroup);
				}
			} else {
				ErrorReporter.illegalState("This transaction is already being added to the back stack");
			}
		}
	}

	public final void discardUpTo(long position) {
		// -1 means there is nothing to discard.
		if (position == -1L) return;
		// Return every fully read chunk to the pool
		while (true) {
			BufferSegment segment = (BufferSegment) this.readSegment;
			// A segment is released once position reaches its end. Example: with segments ending
			// at 100 and 200 and position 150, only the first is released.
			if (position < segment.endPosition) break;
			ArrayPool pool = (ArrayPool) this.allocator;
			ByteArrayHolder holder = (ByteArrayHolder) segment.chunk;
			synchronized (pool) {
				// The chunk is pushed back onto the pool's free stack, the limit is lowered and
				// waiting threads are woken.
				pool.chunks[pool.usedChunks++] = holder;
				pool.limit--;
				pool.notifyAll();
			}
			BufferSegment oldSegment = (BufferSegment) this.readSegment;
			oldSegment.chunk = null;
			BufferSegment nextSegment = (BufferSegment) oldSegment.next;
			oldSegment.next = null;
			this.readSegment = nextSegment;
		}

		// Moves writeSegment forward if it still points at a released segment.
		if (((BufferSegment) this.writeSegment).startPosition < ((BufferSegment) this.readSegment).startPosition) {
			this.writeSegment = this.readSegment;
		}
	}

	public final int getWritableLength(int requested) {
		BufferSegment tail = (BufferSegment) this.tailSegment;
		// A tail with no chunk takes one from the pool's free stack, or gets a new 65536-byte
		// array with the stack array doubled when the raised limit exceeds its length. An empty
		// segment is then linked after the tail.
		if (((ByteArrayHolder) tail.chunk) == null) {
			ArrayPool pool = (ArrayPool) this.allocator;
			BufferSegment newSegment;
			ByteArrayHolder holder;
			synchronized (pool) {
				int newLimit = ++pool.limit;
				int numChunks = pool.usedChunks;
				if (numChunks > 0) {
					ByteArrayHolder[] chunks = pool.chunks;
					int lastIdx = pool.usedChunks - 1;
					pool.usedChunks = lastIdx;
					holder = chunks[lastIdx];
					if (holder == null) {
						throw null;
					}
					chunks[lastIdx] = null;
				} else {
					holder = new ByteArrayHolder(new byte[65536]);
					ByteArrayHolder[] chunks = pool.chunks;
					if (newLimit > chunks.length) {
						pool.chunks = Arrays.copyOf(chunks, chunks.length << 1);
					}
				}
			}
			newSegment = new BufferSegment(((BufferSegment) this.tailSegment).endPosition);
			tail.chunk = holder;
			tail.next = newSegment;
		}
		// Returns requested, capped by the bytes between currentPosition and the tail segment's
		// end.
		return Math.min(requested, (int) (((BufferSegment) this.tailSegment).endPosition - this.currentPosition));
	}

	public SampleQueueReader(PageAdapter adapter) {
		this.allocator = adapter;
		// Starting at -1 makes the first update proceed, since no page index equals it.
		this.currentPosition = -1L;
	}
}

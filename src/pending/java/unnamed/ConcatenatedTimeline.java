/*
 * Joins several child timelines into one timeline. Each global window or period index maps to a
 * child and a local index through cumulative offset arrays and a binary search. Period uids become
 * Pair(childUid, childPeriodUid), and lookups by uid go back through childIndexByUid. Moving from
 * one child to the next follows either list order or the shuffle order, which is stored as indices
 * plus inverseIndices.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ConcatenatedTimeline extends Timeline {
	public final ShuffleOrder shuffleOrder;
	/**
	 * This count comes from the shuffle order, not from timelines.length. All child navigation
	 * assumes the two are equal.
	 */
	public final int timelineCount;
	public final Timeline[] timelines;
	/**
	 * Entry k holds the total number of periods in children 0 to k-1. windowOffsets does the same
	 * for windows.
	 */
	public final int[] periodOffsets;
	public final int[] windowOffsets;
	public final Object[] uids;
	/**
	 * Maps each child uid to its child position. If two children share a uid, the later one wins.
	 */
	public final HashMap childIndexByUid;
	public final int windowCount;
	public final int periodCount;

  public ConcatenatedTimeline(Timeline[] timelines, Object[] uids, ShuffleOrder shuffleOrder) {
    this.shuffleOrder = shuffleOrder;
    this.timelineCount = shuffleOrder.indices.length;
    this.timelines = timelines;
    this.periodOffsets = new int[timelines.length];
    this.windowOffsets = new int[timelines.length];
    this.uids = uids;

    this.childIndexByUid = new HashMap();
		int i1 = 0;
		int windowOffset = 0;
		int periodOffset = 0;
		int i4 = 0;

		while (i1 < timelines.length) {
			Timeline timeline = timelines[i1];
			this.timelines[i4] = timeline;
			// For children with 2, 3 and 1 windows, windowOffsets becomes [0, 2, 5] and
			// windowCount becomes 6.
			windowOffsets[i4] = windowOffset;
			periodOffsets[i4] = periodOffset;
			windowOffset += timeline.getWindowCount();
			periodOffset += this.timelines[i4].getPeriodCount();
			childIndexByUid.put(uids[i4], i4);

			i1++;
			i4++;
		}

    this.windowCount = windowOffset;
    this.periodCount = periodOffset;
  }

	@Override
	public final int getIndexOfPeriod(Object obj)  {
		// A period uid is only valid as a Pair whose first element is a known child uid. Any other
		// object, an unknown child uid, or a second element the child rejects gives -1.
		if (!(obj instanceof Pair)) {
			return -1;
		} else {
			Pair pair = (Pair) obj;
			Object obj1 = pair.first;
			Object obj2 = pair.second;
			Integer num = (Integer) childIndexByUid.get(obj1);

			int co;
			if (num == null) {
				co = -1;
			} else {
				co = num.intValue();
			}

			if (co != -1) {
				int indexInChild = timelines[co].getIndexOfPeriod(obj2);
				if (indexInChild != -1) {
					return periodOffsets[co] + indexInChild;
				}
			}

			return -1;
		}
	}

	@Override
	public final int getPeriodCount() {
		return this.periodCount;
	}

  @Override
  public final int getWindowCount() {
    return this.windowCount;
  }

	@Override
	public final Period getPeriod(int i,  Period period, boolean z) {
		// i3 is used as the child that owns global period i, and i minus that child's offset is
		// the local index. With periodOffsets [0, 2, 5], period 3 is child 1's local period 1.
		int i3 = BuildInfo.binarySearch(periodOffsets, i + 1, false, false);
		int windowOffset = windowOffsets[i3];
		int periodOffset = periodOffsets[i3];

		timelines[i3].getPeriod(i - periodOffset, period, z);
		// The child reports a window index local to itself, so the child's window offset is added
		// to make it global.
		period.windowIndex += windowOffset;

		if (z) {
			Object uid = uids[i3];
			Object periodUid = period.uid;
			// getClass throws NullPointerException if the child did not set a uid. The uid is only
			// wrapped when it was requested.
			periodUid.getClass();
			period.uid = Pair.create(uid, periodUid);
		}

		return period;
	}

	@Override
	public final Window getWindow(int i, Window window, long j) {
		int i3 = BuildInfo.binarySearch(windowOffsets, i + 1, false, false);
		int windowOffset = windowOffsets[i3];
		int periodOffset = periodOffsets[i3];

		timelines[i3].getWindow(i - windowOffset, window, j);

		Object uid = uids[i3];
		Object singleWindowUid = Window.SINGLE_WINDOW_UID;
		Object windowUid = window.uid;
		// A child's single-window placeholder uid is replaced by the child uid alone. Any other
		// window uid is paired with the child uid.
		window.uid = singleWindowUid != windowUid ? Pair.create(uid, windowUid) : uid;
		window.firstPeriodIndex += periodOffset;
		window.lastPeriodIndex += periodOffset;

		return window;
	}

	@Override
	public final Object getUidOfPeriod(int i) {
		int i3 = BuildInfo.binarySearch(periodOffsets, i + 1, false, false);
		int periodOffset = periodOffsets[i3];
		Object o = timelines[i3].getUidOfPeriod(i - periodOffset);

		return Pair.create(uids[i3], o);
	}

	@Override
	public final int getFirstWindowIndex(boolean z) {
		int i = 0;

		if (timelineCount == 0) {
			return -1;
		}

		// In shuffle mode the search starts at the first child in shuffle order, otherwise at
		// child 0. Empty children are skipped until a non-empty one is found or the order runs
		// out.
		if (z) {
			int[] indices = shuffleOrder.indices;
			if (indices.length > 0) {
				i = indices[0];
			} else {
				i = -1;
			}
		}

		do {
			Timeline[] timelines = this.timelines;
			if (!timelines[i].isEmpty()) {
				int windowOffset = windowOffsets[i];
				return timelines[i].getFirstWindowIndex(z) + windowOffset;
			}
			i = getNextChildIndex(i, z);
		} while(i != -1);

		return -1;
	}

	@Override
	public final int getLastWindowIndex(boolean z) {
		if (timelineCount == 0) {
			return -1;
		}

		int i;

		if (z) {
			int[] indices = shuffleOrder.indices;
			int length = indices.length;

			if (length > 0) {
				i = indices[length - 1];
			} else {
				i = -1;
			}
		} else {
			// Without shuffle the search starts at the last child and walks backwards.
			i = timelineCount - 1;
		}

		do {
			Timeline[] timelines = this.timelines;
			if (!timelines[i].isEmpty()) {
				int windowOffset = windowOffsets[i];
				return timelines[i].getLastWindowIndex(z) + windowOffset;
			}
			i = getPreviousChildIndex(i, z);
		} while (i != -1);

		return -1;
	}

	@Override
	public final int getNextWindowIndex(int i, int i2, boolean z) {
		int i3 = BuildInfo.binarySearch(windowOffsets, i + 1, false, false);
		int windowOffset = windowOffsets[i3];

		Timeline[] timelines = this.timelines;
		// Mode 2 is passed to the child as 0, so the child returns -1 at its own end instead of
		// wrapping. Later children are then tried in order, and only after all of them are empty
		// or exhausted does mode 2 restart at the first window.
		int nextWindowIndex = timelines[i3].getNextWindowIndex(i - windowOffset, i2 != 2 ? i2 : 0, z);
		if (nextWindowIndex != -1) {
			return windowOffset + nextWindowIndex;
		}

		for (int p = getNextChildIndex(i3, z); p != -1; p = getNextChildIndex(p, z)) {
			if (!timelines[p].isEmpty()) {
				int windowOffset2 = windowOffsets[p];
				return timelines[p].getFirstWindowIndex(z) + windowOffset2;
			}
		}

		return i2 != 2 ? -1 : getFirstWindowIndex(z);
	}

	@Override
	public final int getPreviousWindowIndex(int i) {
		int i3 = BuildInfo.binarySearch(windowOffsets, i + 1, false, false);
		int windowOffset = windowOffsets[i3];
		Timeline[] timelines = this.timelines;

		int previousWindowIndex = timelines[i3].getPreviousWindowIndex(i - windowOffset);
		if (previousWindowIndex != -1) {
			return windowOffset + previousWindowIndex;
		}

		// Going backwards across children always uses list order, never shuffle order.
		for (int q = getPreviousChildIndex(i3, false); q != -1; q = getPreviousChildIndex(q, false)) {
			if (!timelines[q].isEmpty()) {
				int windowOffset2 = windowOffsets[q];
				return timelines[q].getLastWindowIndex(false) + windowOffset2;
			}
		}

		return -1;
	}

	@Override
	public final Period getPeriodByUid(Object obj, Period period) {
		Pair pair = (Pair) obj;
		Object obj1 = pair.first;
		Object obj2 = pair.second;
		Integer num = (Integer) childIndexByUid.get(obj1);

		int p;
		if (num == null) {
			p = -1;
		} else {
			p = num.intValue();
		}

		// The uid must come from this timeline. An unknown child uid leaves p at -1 before it is
		// used as an index.
		int windowOffset = windowOffsets[p];
		timelines[p].getPeriodByUid(obj2, period);
		period.windowIndex += windowOffset;
		// The period keeps the combined Pair uid that was passed in, not the child's own uid.
		period.uid = obj;

		return period;
	}

	/**
	 * inverseIndices[i] is child i's position in shuffle order, and the next position gives the
	 * next child. With indices [2, 0, 1] and inverseIndices [1, 2, 0], child 0 is followed by
	 * child 1, and child 1 by none (-1).
	 */
	public final int getNextChildIndex(int i, boolean z) {
		if (z) {
			ShuffleOrder order = shuffleOrder;
			int q = order.inverseIndices[i] + 1;
			int[] indices = order.indices;
			if (q < indices.length) {
				return indices[q];
			}
		} else if (i < timelineCount - 1) {
			return i + 1;
		}

		return -1;
	}


	/**
	 * Mirrors getNextChildIndex, stepping back one position. Returns -1 at the first position or
	 * at child 0.
	 */
	public final int getPreviousChildIndex(int i, boolean z) {
		if (z) {
			ShuffleOrder order = shuffleOrder;
			int p = order.inverseIndices[i] - 1;
			if (p >= 0) {
				return order.indices[p];
			}
		} else if (i > 0) {
			return i - 1;
		}

		return -1;
	}

  /**
   * Both helpers walk the same list in the same order, so timelines[k] and uids[k] come from the
   * same holder.
   */
  public ConcatenatedTimeline(ArrayList timelines, ShuffleOrder shuffleOrder) {
    this(buildTimelines(timelines), buildUids(timelines), shuffleOrder);
  }

  private static Timeline[] buildTimelines(ArrayList timelines) {
    Timeline[] timelineArray = new Timeline[timelines.size()];
    Iterator iterator = timelines.iterator();

		int i1 = 0;
		while (iterator.hasNext()) {
			timelineArray[i1] = ((MediaSourceHolder) iterator.next()).getTimeline();

			i1++;
		}

    return timelineArray;
  }

  private static Object[] buildUids(ArrayList timelines) {
    Object[] objectArray = new Object[timelines.size()];
    Iterator iterator = timelines.iterator();

    int i = 0;
		while (iterator.hasNext()) {
			objectArray[i] = ((MediaSourceHolder) iterator.next()).getUid();

			i++;
		}

    return objectArray;
  }
}

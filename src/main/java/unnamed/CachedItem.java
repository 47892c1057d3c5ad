package unnamed;

public final class CachedItem {

	/**
	 * A shared EmptyMarker built with byte 20, not a CachedItem.
	 */
	public static final EmptyMarker DEFAULT_INSTANCE = new EmptyMarker((byte) 20);

	/**
	 * The key of the item.
	 */
	public Object key;

	/**
	 * The size of the item along the main axis.
	 */
	public int mainAxisSize;

	@Override
	public final String toString() {
		return "CachedItem(key=" + this.key + ", mainAxisSize=" + this.mainAxisSize + ")";
	}



}

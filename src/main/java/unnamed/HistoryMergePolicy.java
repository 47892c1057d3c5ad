/*
 * Enum of three choices for merging or clearing history entries.
 */
package unnamed;

public enum HistoryMergePolicy {
    MergeIfPossible,

    ClearHistory,

    NeverMerge
}

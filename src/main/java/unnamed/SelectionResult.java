package unnamed;

/** What a selection dialog hands back to its SelectionResultListener (a picked unit, datafield, text...). */
public abstract class SelectionResult {
}

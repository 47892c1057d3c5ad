package unnamed;

/**
 * Marks a screen that the app's dialogs report back to. The map screens implement it; nothing in
 * the built code calls a method through it.
 */
public interface DialogCallback {
}

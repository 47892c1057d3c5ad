/*
 * Editing command that ends the current composition by setting both composition bounds of the
 * editor to -1; all instances are equal.
 */
package unnamed;

public final class FinishComposingTextCommand implements DrawCommand {
    @Override
    public final void applyTo(SelectionEditor editor) {
        editor.compositionStart = -1;
        editor.compositionEnd = -1;
    }

    public final boolean equals(Object obj) {
        return obj instanceof FinishComposingTextCommand;
    }

    /**
     * Hashes the class, which matches equals, since equals compares only the type.
     */
    public final int hashCode() {
        return ViewModelClassRef.instance.kotlinClass(FinishComposingTextCommand.class).hashCode();
    }

    public final String toString() {
        return "FinishComposingTextCommand()";
    }
}

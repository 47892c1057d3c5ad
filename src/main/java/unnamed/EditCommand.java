package unnamed;

/** An edit that can be run and taken back; its label names it to the user. */
public abstract class EditCommand {
    public abstract void execute();

    public abstract void undo();

    public abstract String getLabel();
}

package unnamed;

/** Whether a tile job is for a tile on screen now (urgent) or fetched ahead. */
public enum TaskPriority {
    Prefetch(false),
    Visible(true);

    public final boolean urgent;

    TaskPriority(boolean urgent) {
        this.urgent = urgent;
    }
}

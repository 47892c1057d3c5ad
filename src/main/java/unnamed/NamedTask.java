/*
 * Base for named tasks: toString returns the fixed name, active is always true, timestamp starts
 * at -1, and subclasses supply getDelay.
 */
package unnamed;

public abstract class NamedTask {
    public final boolean active;

    public final String name;
    public TaskQueue owner;

    public long timestamp;

    public NamedTask(String name) {
        this.name = name;

        this.active = true;
        this.timestamp = -1L;
    }

    public abstract long getDelay();

    @Override
    public final String toString() {
        return this.name;
    }
}

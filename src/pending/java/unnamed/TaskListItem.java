/*
 * Immutable tree node recording whether a task-list item is checked.
 */
package unnamed;

public final class TaskListItem extends VisitableNode {
    public final boolean isDone;

    public TaskListItem(boolean isDone) {
        this.isDone = isDone;
    }

    @Override
    public final String toString() {
        return "TaskListItem{isDone=" + this.isDone + "}";
    }
}

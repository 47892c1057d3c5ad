/*
 * Declares a marker interface that adds no members to SignalTask.
 */
package unnamed;

public interface TopicsTask extends SignalTask {
}

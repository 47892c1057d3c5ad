/*
 * Single-method contract turning a Task2 into an arbitrary object.
 */
package unnamed;

public interface Converter {

    public abstract Object convert(Task2 task);
}

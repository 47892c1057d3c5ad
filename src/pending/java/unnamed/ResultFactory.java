/*
 * A single-method factory that creates a SupportDatabase from PickOptions.
 */
package unnamed;

public interface ResultFactory {
    SupportDatabase createResult(PickOptions pickOptions);
}

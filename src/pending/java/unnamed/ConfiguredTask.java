/*
 * BaseTask subclass whose constructor only forwards an executable future and an object.
 */
package unnamed;

public final class ConfiguredTask extends BaseTask {
    public ConfiguredTask(ExecutableFuture executableFuture, Object obj) {
        super(executableFuture, obj);
    }
}

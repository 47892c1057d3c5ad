/*
 * Runnable whose byte mode picks its action on a BundleBuilder. Mode 0 reports a BaseException
 * built with 3 through onException, and any other mode executes the task handle reached through
 * the builder's repository.
 */
package unnamed;

public final class RunnableTask implements Runnable {
    public final byte mode;
    public final BundleBuilder builder;

    public RunnableTask(BundleBuilder bundleBuilder, byte b) {
        this.mode = b;
        this.builder = bundleBuilder;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.builder.onException(new BaseException(3));
                break;
            default:
                BundleBuilder bundleBuilder = this.builder;
                ((TaskHandle) ((CanceledTask) ((PageRepository) bundleBuilder.repository).task).handle).execute();
                break;
        }
    }
}

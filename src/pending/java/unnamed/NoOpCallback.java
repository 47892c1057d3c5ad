/*
 * Update listener whose onUpdate ignores every update it receives.
 */
package unnamed;

public final class NoOpCallback implements UpdateListener {

    @Override
    public final void onUpdate(UpdateInfo info) {
    }

}

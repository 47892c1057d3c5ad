/*
 * Adds itself to host.nodes on attach and removes itself on detach, so host must be set before
 * attach.
 */
package unnamed;

public final class HostedTask extends ModifierNode2 implements TaskCallbacks {
	public MutableHolder host;
	@Override
	public final void onAttach() {
		this.host.nodes.add(this);
	}
	@Override
	public final void onDetach() {
		this.host.nodes.remove(this);
	}
}

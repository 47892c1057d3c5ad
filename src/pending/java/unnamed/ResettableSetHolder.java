package unnamed;

import java.util.Set;

/**
 * An AbstractPlayer over a set that answers notifyChanged by dispatching a new ListenerEvent of
 * code 17.
 */
public final class ResettableSetHolder extends AbstractPlayer implements Notifiable {
	@Override // unnamed.Notifiable
	public final void notifyChanged() {
		dispatch(new ListenerEvent((byte) 17));
	}

	public ResettableSetHolder(Set set) {
		super(set);
	}
}

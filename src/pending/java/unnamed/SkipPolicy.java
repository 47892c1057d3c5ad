/*
 * A policy whose handling only tells the target to skip, ignoring scope, input, layout and state.
 * DEFAULT is built with 0, 0 and 3.
 */
package unnamed;

public final class SkipPolicy extends PolicyBase {

	public static final SkipPolicy DEFAULT = new SkipPolicy(0, 0, 3);

	public SkipPolicy(int first, int second, int third) {
		super(first, second, third);
	}

	@Override
	public final void handle(PolicyScope scope, PolicyInput input, PolicyTarget target, PolicyLayout layout, PolicyState state) {
		target.skip();
	}
}

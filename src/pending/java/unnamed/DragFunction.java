/*
 * Function whose behaviour is chosen by classId over one shared DragState. Case 0 takes a float
 * drag delta, adds it to the carried remainder, limits the new offset with e43.constrain, updates
 * the direction flags, then either shifts the bounds and dispatches a scroll or moves an animator;
 * it returns the amount reported as consumed. Any other classId runs a Block with the state's
 * callback inside a trace scope.
 */
package unnamed;

public final class DragFunction implements h92 {
	public final byte classId;
	public final DragState state;

	public DragFunction(DragState state, byte classId) {
		this.classId = classId;
		this.state = state;
	}

	@Override
	public final Object h(Object obj) {
		byte r1 = classId;
		t47 unit = t47.a;
		h92 observer = null;
		ScrollBounds shiftedBounds = null;
		DragState dragState = this.state;
		switch (r1) {
			case 0: {
				Float delta = (Float) obj;
				Number number = delta;
				float floatValue = delta;
				long offset = j23.offsetOf(dragState);
				float f = dragState.remainder + floatValue;
				long roundToLong = a54.G(f);
				// The part not taken as a whole step carries to the next call, so small drags add
				// up instead of being lost.
				dragState.remainder = f - roundToLong;
				// Deltas smaller than 1.0E-4 in magnitude are returned unchanged, with only the
				// remainder updated.
				if (!(Math.abs(floatValue) < 1.0E-4f)) {
					long j = offset + roundToLong;
					long constrained = e43.constrain(j, dragState.min, dragState.max);
					// z is true when the limit changed the request, e.g. offset 90 plus step 20
					// requests 110; if 100 comes back, constrain is 10.
					boolean z = j != constrained;
					long constrain = constrained - offset;
					float f2 = (float) constrain;
					dragState.delta = f2;
					// Direction flags change only when some movement was applied; a zero move
					// keeps the previous direction.
					if (Math.abs(constrain) != 0) {
						dragState.canScrollForward.setValue(f2 > 0.0f);
						dragState.canScrollBackward.setValue(f2 < 0.0f);
					}
					ScrollBounds bounds = (ScrollBounds) dragState.bounds.getValue();
					int intDelta = (int) constrain;
					int shift = -intDelta;
					ScrollBounds candidate = bounds.offsetBy(shift);
					if (candidate != null) {
						ScrollBounds pinned = dragState.pinnedBounds;
						if (pinned != null) {
							// both bounds must move, otherwise fall back to plain scrolling
							ScrollBounds shiftedPinned = pinned.offsetBy(shift);
							if (shiftedPinned != null) {
								dragState.pinnedBounds = shiftedPinned;
								shiftedBounds = candidate;
							}
						}
						else {
							shiftedBounds = candidate;
						}
					}
					if (shiftedBounds != null) {
						dragState.dispatchScroll(shiftedBounds, dragState.edge, true);
						dragState.settled.setValue(unit);
					}
					else {
						ActivityTaskHelper overlay = dragState.trimOverlay;
						DragState host = (DragState) overlay.host;
						OffsetAnimator animator = (OffsetAnimator) overlay.trimBBoxOverlay;
						// The division is guarded: with no items the animator does not move; e.g.
						// intDelta 30 over 3 items adds 10.
						float step = host.itemCount() != 0 ? (float) intDelta / host.itemCount() : 0.0f;
						animator.setPosition(animator.getPosition() + step);
						yi3 applier = (yi3) dragState.applier.getValue();
						if (applier != null) {
							applier.invalidate();
						}
					}
					// When limited, the applied amount is reported; otherwise the original delta
					// is returned.
					floatValue = (z ? Long.valueOf(constrain) : number).floatValue();
				}
				return floatValue;
			}
			default: {
				Block block = (Block) obj;
				TraceScope currentOrNull = l93.currentOrNull();
				if (currentOrNull != null) {
					observer = currentOrNull.observer();
				}
				TraceScope previous = l93.enter(currentOrNull);
				try {
					block.run(dragState.callback);
				} finally {
					// Restoring in finally keeps an exception from the block from leaving the
					// entered scope active.
					l93.restore(currentOrNull, previous, observer);
				}
				return unit;
			}
		}
	}
}

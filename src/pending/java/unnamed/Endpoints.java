/*
 * Pairs a start and an end Endpoint, with equality, hashing and printing based on both.
 */
package unnamed;

public final class Endpoints {
	public final Endpoint start;
	public final Endpoint end;

	public Endpoints(Endpoint start, Endpoint end) {
		this.start = start;
		this.end = end;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else {
			Endpoints that = null;
			Class otherClass = null;
			if (other != null) {
				otherClass = other.getClass();
			}

			// Requires exactly this class; a null argument leaves otherClass null and yields
			// false.
			if (Endpoints.class == otherClass) {
				that = (Endpoints)other;
			} else {
				that = null;
			}

			if (that != null && this.start.equals(that.start) && this.end.equals(that.end)) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public final int hashCode() {
		return this.end.hashCode() + this.start.hashCode() * 31;
	}

	@Override
	public final String toString() {
		String first = this.start.toString();
		String rest;
		// Equal endpoints print once: start equal to end gives "[s]", otherwise "[s, e]".
		if (this.start.equals(this.end)) {
			rest = "";
		} else {
			rest = ", " + this.end.toString();
		}

		return Helpers.concatFour("[", first, rest, "]");
	}
}

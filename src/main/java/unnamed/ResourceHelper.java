package unnamed;

// PARTIAL copy of src/pending/java/unnamed/ResourceHelper.java: id 27 only, the heading angle
// helper of the map view, until the whole file can come in; the whole file replaces it.

/**
 * One class serves many interfaces; the id byte picks behaviour where a method switches on it.
 * Id 27 keeps map rotation angles in 0 - 360.
 */
public class ResourceHelper {

	public final byte id;

	public ResourceHelper(byte id) {
		this.id = id;
	}

	public final float normalizeAngle(float angle) {
		if (angle >= 0.0F && angle <= 360.0F) {
			return angle;
		}

		return angle % 360.0F;
	}

	@Override
	public final String toString() {
		switch (this.id) {
		case 27:
			// Id 27 describes the valid angle range.
			return "0.0 - 360.0";
		default:
			return super.toString();
		}
	}
}

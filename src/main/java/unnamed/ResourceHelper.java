package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

// PARTIAL copy of src/pending/java/unnamed/ResourceHelper.java: id 27 (the heading angle helper of the
// map view) and parseAxisValues (a degree value typed as degrees, minutes and seconds), until the whole file can come in; the whole file replaces it.

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One class serves many interfaces; the id byte picks behaviour where a method switches on it.
 * Id 27 keeps map rotation angles in 0 - 360; id 7 writes a shape as GeoJSON.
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

		return (angle % 360.0F + 360.0F) % 360.0F;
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

	public static DegreeCoordinate parseAxisValues(String text) {
		String lower = StringUtils.trim(text).toString().toLowerCase(Locale.ROOT);
		int westIndex = StringUtils.indexOf(lower, 'w', 0, 6);
		int sign = -1;
		if (westIndex == -1 && StringUtils.indexOf(lower, 's', 0, 6) == -1) {
			sign = 1;
		}

		// Every character other than digits, comma, dot and signs splits the text into parts.
		Pattern pattern = Pattern.compile("[^0-9,.\\-+]");
		Matcher matcher = pattern.matcher(text);
		List parts;
		if (!matcher.find()) {
			parts = java.util.Collections.singletonList(text.toString());
		} else {
			ArrayList found = new ArrayList<>(10);
			int start = 0;
			do {
				found.add(text.subSequence(start, matcher.start()).toString());
				start = matcher.end();
			} while (matcher.find());

			found.add(text.subSequence(start, text.length()).toString());
			parts = found;
		}

		// drops trailing empty parts
		Collection trimmed;
		done: {
			empty: {
				if (!parts.isEmpty()) {
					ListIterator iterator = parts.listIterator(parts.size());
					// Walks back past trailing empty parts; if all are empty the result is empty.
					do {
						if (!iterator.hasPrevious()) {
							break empty;
						}
					} while (((String) iterator.previous()).length() == 0);
					trimmed = parts.subList(0, iterator.nextIndex() + 1);
					break done;
				}
			}
			trimmed = java.util.Collections.emptyList();
		}

		String[] elements = (String[]) trimmed.toArray(new String[0]);
		int count = elements.length;
		boolean hasDegrees = false;
		boolean hasMinutes = false;
		boolean hasSeconds = false;
		int degrees = 0;
		double minutes = 0.0D;
		double seconds = 0.0D;

		// The first three non-blank parts become degrees, minutes and seconds; later parts are
		// ignored and a decimal comma is accepted for minutes and seconds.
		for (int i = 0; i < count; i++) {
			if (StringUtils.trim(elements[i]).toString().length() > 0) {
				if (!hasDegrees) {
					// Degrees must be an integer, otherwise NumberFormatException propagates.
					degrees = Integer.parseInt(elements[i]);
					hasDegrees = true;
				} else if (!hasMinutes) {
					minutes = Double.parseDouble(elements[i].replace(',', '.'));
					hasMinutes = true;
				} else if (!hasSeconds) {
					seconds = Double.parseDouble(elements[i].replace(',', '.'));
					hasSeconds = true;
				}
			}
		}

		DegreeCoordinate coordinate = new DegreeCoordinate(sign * degrees, minutes, seconds);
		// Zero degrees carry no sign, so a south or west value below one degree is negated here.
		if (degrees == 0)
			coordinate.decimalDegrees *= sign;
		return coordinate;
	}

	public static Bitmap loadTileBitmap(SQLiteDatabase database, CacheKey4 key) {
		byte[] data = queryTileData(database, key.seedA, key.seedB, key.level);
		if (data != null) {
			return BitmapDecoder.decode(data, key);
		}
		return null;
	}

	/**
	 * Converts between XYZ and TMS row numbering: at zoom 3 row 0 becomes 7.
	 */
	public static long flipTileRow(long row, int zoom) {
		return (long) Math.pow(2.0D, zoom) - row - 1L;
	}

	/**
	 * Returns the first matching tile blob, or null when no row matches; the cursor is closed on
	 * every path.
	 */
	public static byte[] queryTileData(SQLiteDatabase database, long column, long row, int zoom) {
		String[] args = new String[3];
		long flippedRow = flipTileRow(row, zoom);
		args[0] = String.valueOf(column);
		args[1] = String.valueOf(flippedRow);
		args[2] = String.valueOf(zoom);
		try (Cursor cursor = database.rawQuery("select tile_data from tiles where tile_column=? AND tile_row=? AND zoom_level=?", args)) {
			if (!cursor.moveToFirst()) {
				return null;
			}
			return cursor.getBlob(cursor.getColumnIndexOrThrow("tile_data"));
		}
	}

	/** Writes the shape as GeoJSON into file (id 7, a shape's export); the shape is the store's entry. */
	public final java.io.File writeToFile(android.content.Context context, java.io.File file, FeatureStore store) {
		try {
			org.json.JSONObject json = store.toGeoJson();
			ShapeEntry layer = store.entry;
			if (layer != null) {
				String uuid = layer.uuid;
				if (uuid != null) {
					// Blank uuids are not written to the JSON.
					if (StringUtils.isBlank(uuid)) {
						uuid = null;
					}

					if (uuid != null) {
						json.put("uuid", uuid);
					}
				}
			}

			String content = json.toString();
			try (java.io.BufferedWriter writer = new java.io.BufferedWriter(new java.io.OutputStreamWriter(new java.io.FileOutputStream(file)))) {
				writer.write(content);
			}
			return file;
		} catch (org.json.JSONException | java.io.IOException thrown) {
			throw new IllegalStateException(thrown);
		}
	}
}

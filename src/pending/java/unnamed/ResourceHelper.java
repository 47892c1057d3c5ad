/*
 * Gathers many unrelated helpers in one class, with the id byte choosing behaviour where a method
 * switches on it. adjustType and adjustSimpleType call each other to rewrite flexible and simple
 * types from nullability and mutability qualifiers. They share one qualifier index that moves
 * forward by the slot count each call reports. The other helpers each stand alone, apart from some
 * shared chains: tile lookup runs loadTileBitmap to queryTileData to flipTileRow, the typeface
 * methods go through createTypeface, and checked exceptions leave through rethrowUnchecked. The
 * remaining helpers cover degree parsing, angle normalization, crypto engines, a throttled
 * descriptor check, GeoJSON export, database creation and profile installer logging.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.KeyAgreement;
import javax.crypto.Mac;

import org.json.JSONObject;

/**
 * getEngine and toString read the id field. The ComposerKey constructor ignores its key and fixes
 * the id at 10.
 */
public class ResourceHelper implements EngineFactory, ResultFactory, TypefaceSource, BitmapPolicy, SizeFilter, AssetListener {

	public final byte id;

	public ResourceHelper(byte id) {
		this.id = id;
	}

	public ResourceHelper(ComposerKey key) {
		this.id = 10;
	}

	/**
	 * Rewrites a type from the qualifiers starting at index. It returns the new type, or null when
	 * nothing changed, together with the number of qualifier slots used. A skipped type uses one
	 * slot and stays null. A flexible type adjusts its lower and upper bounds at the same index.
	 * Each bound that did not change falls back to the old one. Raw types are rebuilt as RawType
	 * and others as a union. If either bound asks to be wrapped, the result goes through
	 * wrapEnhancement instead.
	 */
	public static ResponseSink adjustType(ChainStep type, IndexedLookup qualifiers, int index, boolean enabled) {
		boolean skipped = TypeChecks.isSkipped(type);
		ChainStep result = null;
		if (skipped) {
			return new ResponseSink(null, 1, (byte) 3);
		}
		if (type instanceof DelegatingType) {
			boolean raw = type instanceof RawType;
			DelegatingType flexible = (DelegatingType) type;
			PlainType upper = flexible.upper;
			PlainType lower = flexible.lower;
			LayerSource lowerResult = adjustSimpleType(lower, qualifiers, index, Flexibility.FLEXIBLE_LOWER, raw, enabled);
			LayerSource upperResult = adjustSimpleType(flexible.upper, qualifiers, index, Flexibility.FLEXIBLE_UPPER, raw, enabled);
			PlainType newUpper = (PlainType) upperResult.type;
			PlainType newLower = (PlainType) lowerResult.type;
			ChainStep lowerStep = newLower;
			// When neither bound changed, nothing is built and the result stays null.
			if (lowerStep != null || newUpper != null) {
				if (!lowerResult.wrap && !upperResult.wrap) {
					if (raw) {
						if (lowerStep == null) {
							newLower = lower;
							lowerStep = newLower;
						}
						PlainType upperBound = newUpper != null ? newUpper : upper;
						result = new RawType(newLower, upperBound);
					} else {
						if (lowerStep == null) {
							newLower = lower;
							lowerStep = newLower;
						}
						result = SharedUtils.makeUnionType(newLower, newUpper != null ? newUpper : upper);
					}
				} else {
					// In the wrapped case a lower bound that did not change takes the new upper,
					// so the union is built from the upper bound on both sides.
					if (newUpper != null) {
						if (lowerStep == null) {
							newLower = newUpper;
							lowerStep = newLower;
						}
						lowerStep = SharedUtils.makeUnionType(newLower, newUpper);
					}
					result = DynamiteLoader.wrapEnhancement(type, lowerStep);
				}
			}
			// The lower bound's slot count is what gets reported as consumed.
			int count = lowerResult.count;
			return new ResponseSink(result, count, (byte) 3);
		}
		// A simple type is adjusted as inflexible and is wrapped only when that adjustment asks
		// for it.
		if (type instanceof PlainType) {
			LayerSource simpleResult = adjustSimpleType((PlainType) type, qualifiers, index, Flexibility.INFLEXIBLE, false, enabled);
			boolean wrap = simpleResult.wrap;
			ChainStep newType = (PlainType) simpleResult.type;
			ChainStep adjusted = wrap ? DynamiteLoader.wrapEnhancement(type, newType) : newType;
			int count = simpleResult.count;
			return new ResponseSink(adjusted, count, (byte) 3);
		}
		// Any type that is neither delegating nor plain ends here.
		Unreachable.fail();
		return null;
	}

	/**
	 * Adjusts one simple type at a qualifier index. The qualifiers at that index can give a
	 * collection class replacement and a forced nullability. Each argument is then adjusted at the
	 * following indices. The type is rebuilt with added annotation groups only if something
	 * changed. The result holds the new type or null, the slots consumed, and whether the caller
	 * should wrap it.
	 */
	public static LayerSource adjustSimpleType(PlainType type, IndexedLookup qualifiers, int index, Flexibility position, boolean raw, boolean enabled) {
		Flexibility inflexible = Flexibility.INFLEXIBLE;
		// arguments are left untouched for raw types when enabled
		boolean adjustArguments = !(enabled && raw);
		// An inflexible type with no arguments, or a type without a classifier, uses one slot and
		// is left unchanged.
		if (position == inflexible && type.getArguments().isEmpty()) {
			return new LayerSource(null, 1, false);
		}
		ClassifierRef classifier = type.getHead().getClassifier();
		if (classifier == null) {
			return new LayerSource(null, 1, false);
		}
		TypeQualifiers current = (TypeQualifiers) qualifiers.lookup(index);
		AnnotationGroup defaultGroup = AnnotationMarkers.nullabilityMarker;
		ClassifierRef replacement;
		resolve: {
			// Mutability is swapped only on flexible bounds. A read-only qualifier maps the lower
			// bound's mutable class to its read-only class. A mutable qualifier maps the upper
			// bound's read-only class to its mutable class.
			if (position != inflexible && classifier instanceof AbstractDescriptor) {
				if (current.mutability == Mutability.READ_ONLY && position == Flexibility.FLEXIBLE_LOWER) {
					AbstractDescriptor descriptor = (AbstractDescriptor) classifier;
					String mappingLabel = CollectionMapping.label;
					NameKey name = DescriptorNames.fqNameOf(descriptor);
					HashMap mutableToReadOnly = CollectionMapping.mutableToReadOnly;
					if (mutableToReadOnly.containsKey(name)) {
						ClassKey readOnly = (ClassKey) mutableToReadOnly.get(DescriptorNames.fqNameOf(descriptor));
						// A key that is present but maps to a null read-only class is reported
						// through failFor.
						if (readOnly != null) {
							replacement = ModuleLookup.ofClass(descriptor).findClass(readOnly);
							break resolve;
						}
						ErrorReporter.failFor(descriptor, " is not a mutable collection", "Given class ");
						return null;
					}
				}
				if (current.mutability == Mutability.MUTABLE && position == Flexibility.FLEXIBLE_UPPER) {
					AbstractDescriptor descriptor = (AbstractDescriptor) classifier;
					String mappingLabel = CollectionMapping.label;
					NameKey name = DescriptorNames.fqNameOf(descriptor);
					if (CollectionMapping.readOnlyToMutable.containsKey(name)) {
						replacement = Alignment2.toMutable(descriptor);
					} else {
						replacement = null;
					}
				} else {
					replacement = null;
				}
			} else {
				replacement = null;
			}
		}
		Boolean nullable;
		// Nullability is forced only on flexible bounds. Switch branch 1 forces nullable, branch 2
		// forces not-null, and anything else, including a null mode (branch -1), leaves it alone.
		if (position != inflexible) {
			NullabilityMode mode = current.nullability;
			int branch;
			if (mode == null) {
				branch = -1;
			} else {
				branch = NullabilityMappings.$SwitchMap$unnamed$NullabilityMode[mode.ordinal()];
			}
			if (branch == 1) {
				nullable = Boolean.TRUE;
			} else if (branch == 2) {
				nullable = Boolean.FALSE;
			} else {
				nullable = null;
			}
		} else {
			nullable = null;
		}
		TypeHead head;
		// The replacement's type head is used when it has one, otherwise the original head;
		// arguments are then paired with that head's parameters.
		if (replacement == null || (head = replacement.getTypeHead()) == null) {
			head = type.getHead();
		}
		// Arguments use the indices after this type's own, each moving the index forward by its
		// count. For example, at index 4 with two arguments that have no arguments of their own,
		// they are read at 5 and 6, nextIndex ends at 7, and consumed is 3.
		int nextIndex = index + 1;
		Iterable arguments = type.getArguments();
		Iterable parameters = head.getParameters();
		Iterator argumentIterator = arguments.iterator();
		Iterator parameterIterator = parameters.iterator();
		// Pairing stops at the shorter of the argument and parameter lists.
		ArrayList adjusted = new ArrayList<>(Math.min(ListUtils.collectionSizeOrDefault(arguments, 10), ListUtils.collectionSizeOrDefault(parameters, 10)));
		while (argumentIterator.hasNext() && parameterIterator.hasNext()) {
			Object next = argumentIterator.next();
			TypeParam parameter = (TypeParam) parameterIterator.next();
			TypeArg argument = (TypeArg) next;
			ResponseSink argumentResult;
			// When arguments are left untouched, each one yields null and uses zero slots.
			if (!adjustArguments) {
				argumentResult = new ResponseSink(null, 0, (byte) 3);
			} else if (!argument.isStarProjection()) {
				argumentResult = adjustType(argument.getType().unwrap(), qualifiers, nextIndex, enabled);
			} else if (((TypeQualifiers) qualifiers.lookup(nextIndex)).nullability == NullabilityMode.FORCE_FLEXIBILITY) {
				ChainStep bound = argument.getType().unwrap();
				argumentResult = new ResponseSink(SharedUtils.makeUnionType(TypeBounds.lowerOf(bound).withNullability(false), TypeBounds.upperOf(bound).withNullability(true)), 1, (byte) 3);
			} else {
				argumentResult = new ResponseSink(null, 1, (byte) 3);
			}
			nextIndex += argumentResult.count;
			ChainStep argumentType = (ChainStep) argumentResult.value;
			Projection projection;
			// A changed argument is projected with its variance. Under a class replacement,
			// unchanged arguments are still projected against the new parameters. Otherwise null
			// marks the argument as unchanged.
			if (argumentType != null) {
				ArgVariance variance = argument.getVariance();
				projection = ProjectionFactory.fromType(argumentType, variance, parameter);
			} else if (replacement != null) {
				if (!argument.isStarProjection()) {
					TypeHolder holder = argument.getType();
					ArgVariance variance = argument.getVariance();
					projection = ProjectionFactory.fromHolder(holder, variance, parameter);
				} else {
					projection = StarProjections.of(parameter);
				}
			} else {
				projection = null;
			}
			adjusted.add(projection);
		}
		int consumed = nextIndex - index;
		check: {
			// With no replacement, no forced nullability and every argument null, the type counts
			// as unchanged and only the consumed count is returned.
			if (replacement == null && nullable == null) {
				if (!adjusted.isEmpty()) {
					for (TypeArg item : (ArrayList<TypeArg>) adjusted) {
						if (item == null) {
							continue;
						}
						break check;
					}
				}
				return new LayerSource(null, consumed, false);
			}
		}
		KeyHandle annotations = type.getAnnotations();
		AnnotationGroup mutabilityGroup = AnnotationMarkers.mutabilityMarker;
		AnnotationGroup mutabilityAnnotations = replacement == null ? null : mutabilityGroup;
		AnnotationGroup nullabilityGroup = AnnotationMarkers.nullabilityMarker;
		AnnotationGroup nullabilityAnnotations = nullable == null ? null : nullabilityGroup;
		// The type's own annotations and the mutability and nullability markers in use are
		// gathered, with nulls dropped. A single entry is used directly; several are grouped.
		KeyHandle[] all = new KeyHandle[3];
		all[0] = annotations;
		boolean flag = true;
		all[1] = mutabilityAnnotations;
		all[2] = nullabilityAnnotations;
		ArrayList present = ActivityEnhancer.listOfNotNull(all);
		int size = present.size();
		if (size != 0) {
			TypeAttributes attributes = ComposeStates.toAttributes(size != 1 ? new AnnotationGroup(CollectionUtils.toList(present), (byte) 1) : (KeyHandle) CollectionUtils.first(present));
			Iterable originals = type.getArguments();
			Iterator adjustedIterator = adjusted.iterator();
			Iterator originalIterator = originals.iterator();
			ArrayList merged = new ArrayList<>(Math.min(ListUtils.collectionSizeOrDefault(adjusted, 10), ListUtils.collectionSizeOrDefault(originals, 10)));
			// Changed arguments replace the originals position by position; a null keeps the
			// original argument.
			while (adjustedIterator.hasNext() && originalIterator.hasNext()) {
				Object next = adjustedIterator.next();
				TypeArg original = (TypeArg) originalIterator.next();
				TypeArg changed = (TypeArg) next;
				if (changed != null) {
					original = changed;
				}
				merged.add(original);
			}
			// Forced nullability wins over the type's own, and a notNull qualifier wraps the
			// rebuilt type.
			PlainType simple = SharedUtils.computeSimpleType(attributes, head, merged, nullable != null ? nullable.booleanValue() : type.isNullable());
			PlainType finalType = current.notNull ? new NotNullWrapper(simple) : simple;
			// Wrapping is requested only when nullability was forced and the qualifiers ask for
			// wrap.
			boolean wrap = nullable == null || !current.wrap ? false : flag;
			return new LayerSource(finalType, consumed, wrap);
		}
		ErrorReporter.fail("At least one Annotations object expected");
		return null;
	}

	/**
	 * Throws any throwable, checked or not, without declaring it, through an unchecked cast to the
	 * inferred type. The return type only lets callers write throw in front of the call.
	 */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * When type is 0 and the family is null or empty, NORMAL and BOLD map to the platform default
	 * and default bold faces. Otherwise the base family is built, falling back to the default when
	 * null, and given the style's weight; it is italic only when type is 1.
	 */
	public static Typeface createTypeface(String familyName, Container style, int type) {
		if (type == 0 && Objects2.areEqual(style, Container.NORMAL) && (familyName == null || familyName.length() == 0)) {
			return Typeface.DEFAULT;
		} else if (type == 0 && Objects2.areEqual(style, Container.BOLD) && (familyName == null || familyName.length() == 0)) {
			return Typeface.DEFAULT_BOLD;
		} else {
			Typeface base;
			if (familyName == null) {
				base = Typeface.DEFAULT;
			} else {
				base = Typeface.create(familyName, 0);
			}

			return Typeface.create(base, style.weight, type == 1);
		}
	}

	/**
	 * Scans back from the end for the last digit. The text up to that digit is the number and
	 * anything after it is the unit, which is null when the spec ends in a digit. For example,
	 * "12.5sp" gives 12.5 with unit "sp". A spec with no digit, or one whose number does not
	 * parse, gives null.
	 */
	public static ScaleGestureHelper parseFontSpec(String spec) {
		if (!TextUtils.isEmpty(spec)) {
			int length = spec.length();
			int last = length - 1;

			for (int i = last; i > -1; --i) {
				if (Character.isDigit(spec.charAt(i))) {
					try {
						float value = Float.parseFloat(spec.substring(0, i + 1));
						String unit = i == last ? null : spec.substring(i + 1, length);
						return new ScaleGestureHelper(unit, value);
					} catch (NumberFormatException e) {
						return null;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Fetches the tile bytes for the key's column, row and zoom and decodes them; a missing tile
	 * gives null.
	 */
	public static Bitmap loadTileBitmap(SQLiteDatabase database, CacheKey4 key) {
		byte[] data = queryTileData(database, key.seedA, key.seedB, key.bits);
		if (data != null) {
			return TileDecoder.decode(data, key);
		}
		return null;
	}

	/**
	 * Mirrors a row within the 2^zoom rows of a zoom level: at zoom 3 there are 8 rows, so row 0
	 * becomes 7 and row 7 becomes 0.
	 */
	public static long flipTileRow(long row, int zoom) {
		return (long) Math.pow(2.0D, zoom) - row - 1L;
	}

	/**
	 * Returns the first matching tile_data blob for the column, flipped row and zoom, or null when
	 * no row matches. The cursor is closed on every path, and closed quietly with the error
	 * attached when reading throws. Checked exceptions escape unchecked.
	 */
	public static byte[] queryTileData(SQLiteDatabase database, long column, long row, int zoom) {
		try {
			String[] args = new String[3];
			long flippedRow = flipTileRow(row, zoom);
			args[0] = String.valueOf(column);
			args[1] = String.valueOf(flippedRow);
			args[2] = String.valueOf(zoom);
			Cursor cursor = database.rawQuery("select tile_data from tiles where tile_column=? AND tile_row=? AND zoom_level=?", args);
			found: {
				byte[] blob;
				try {
					if (!cursor.moveToFirst()) {
						break found;
					}
					blob = cursor.getBlob(cursor.getColumnIndexOrThrow("tile_data"));
				} catch (Throwable e) {
					try {
						throw e;
					} finally {
						MapUiUtils.closeQuietly(cursor, e);
					}
				}
				cursor.close();
				return blob;
			}
			cursor.close();
			return null;
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Parses degrees, minutes and seconds. The sign turns negative when the index searches find
	 * 'w' or 's'. The text is split on every character other than a digit, comma, dot, minus or
	 * plus. The first three non-blank pieces become integer degrees and decimal minutes and
	 * seconds, with a comma read as a decimal point. For example, "12 30,5" gives degrees 12 and
	 * minutes 30.5. A degree piece with a fraction throws NumberFormatException.
	 */
	public static DegreeCoordinate parseAxisValues(String text) {
		String lower = StringUtils.trim(text).toString().toLowerCase(Locale.ROOT);
		int westIndex = StringUtils.indexOf(lower, 'w', 0, 6);
		int sign = -1;
		if (westIndex == -1 && StringUtils.indexOf(lower, 's', 0, 6) == -1) {
			sign = 1;
		}

		Pattern pattern = Pattern.compile("[^0-9,.\\-+]");
		Matcher matcher = pattern.matcher(text);
		List parts;
		// With no separator at all, the whole text is the only piece.
		if (!matcher.find()) {
			parts = Lists3.listOf(text.toString());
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
					do {
						if (!iterator.hasPrevious()) {
							break empty;
						}
					} while (((String) iterator.previous()).length() == 0);
					// Once previous() returns the last non-empty piece at index k, nextIndex() is
					// k, so k + 1 pieces are kept.
					trimmed = CollectionUtils.take(parts, iterator.nextIndex() + 1);
					break done;
				}
			}
			// If every piece is empty, nothing is parsed and degrees, minutes and seconds stay 0.
			trimmed = DefaultStyle.EMPTY;
		}

		String[] elements = (String[]) trimmed.toArray(new String[0]);
		int count = elements.length;
		boolean hasDegrees = false;
		boolean hasMinutes = false;
		boolean hasSeconds = false;
		int degrees = 0;
		double minutes = 0.0D;
		double seconds = 0.0D;

		// Blank pieces, such as those left by a run of separators, are skipped, and pieces after
		// the third non-blank one are ignored.
		for (int i = 0; i < count; i++) {
			if (StringUtils.trim(elements[i]).toString().length() > 0) {
				if (!hasDegrees) {
					degrees = Integer.parseInt(elements[i]);
					hasDegrees = true;
				} else if (!hasMinutes) {
					minutes = Double.parseDouble(StringTransforms.replace(elements[i], ',', '.'));
					hasMinutes = true;
				} else if (!hasSeconds) {
					seconds = Double.parseDouble(StringTransforms.replace(elements[i], ',', '.'));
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

	/**
	 * Values in 0..360 pass unchanged; others are brought into 0..360, so -30 becomes 330 and 400
	 * becomes 40.
	 */
	public final float normalizeAngle(float angle) {
		if (angle >= 0.0F && angle <= 360.0F) {
			return angle;
		}

		// Adding 360 after % lifts Java's negative remainder into range, and the second % folds
		// values of 360 and above back down. For example, -750 % 360 is -30, plus 360 is 330, and
		// 330 % 360 stays 330.
		return (angle % 360.0F + 360.0F) % 360.0F;
	}

	/**
	 * Id 1 gets a KeyAgreement and any other id gets a Mac for the algorithm. The given provider
	 * is used, or the default lookup when it is null. Lookup failures escape unchecked.
	 */
	@Override
	public final Object getEngine(String algorithm, Provider provider) {
		try {
			switch (this.id) {
			case 1:
				return provider == null ? KeyAgreement.getInstance(algorithm) : KeyAgreement.getInstance(algorithm, provider);
			default:
				return provider == null ? Mac.getInstance(algorithm) : Mac.getInstance(algorithm, provider);
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Lists the descriptor directory again only once the call counter reaches 30 or 30 seconds of
	 * uptime have passed since the last listing. It caches whether the directory held fewer than
	 * 800 entries, and a null listing counts as empty. Between listings the cached answer is
	 * returned. The shared counters are read and written under the LOCK monitor.
	 */
	@Override
	public final boolean hasFreeDescriptors() {
		boolean available;
		synchronized (DescriptorCounter.LOCK) {
			if (DescriptorCounter.checks++ >= 30 || SystemClock.uptimeMillis() > DescriptorCounter.lastCheck + 30000L) {
				DescriptorCounter.checks = 0;
				DescriptorCounter.lastCheck = SystemClock.uptimeMillis();
				String[] files = DescriptorCounter.dir.list();
				DescriptorCounter.available = (files == null ? new String[0] : files).length < 800;
			}

			available = DescriptorCounter.available;
		}

		return available;
	}

	@Override
	public final Typeface createDefault(Container style, int type) {
		return createTypeface(null, style, type);
	}

	/**
	 * Writes the store's GeoJSON to file in the platform default charset, adding the layer's uuid
	 * when it is present and not blank, and returns the same file. The writer is closed on
	 * success, and closed quietly when writing throws. JSON and IO errors escape unchecked.
	 */
	@Override
	public final File writeToFile(Context context, File file, FeatureStore store) {
		try {
			JSONObject json = store.toGeoJson();
			Feature layer = store.layer;
			if (layer != null) {
				String uuid = layer.uuid;
				if (uuid != null) {
					if (StringUtils.isBlank(uuid)) {
						uuid = null;
					}

					if (uuid != null) {
						json.put("uuid", uuid);
					}
				}
			}

			String content = json.toString();
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
			try {
				writer.write(content);
			} catch (Throwable e) {
				try {
					throw e;
				} finally {
					MapUiUtils.closeQuietly(writer, e);
				}
			}

			writer.close();
			return file;
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Builds a DatabaseHelper from the options' context, name, callback and mode, casting each
	 * field to the type the helper takes.
	 */
	@Override
	public final SupportDatabase create(PickOptions options) {
		return new DatabaseHelper((Context) options.context, (String) options.name, (ChangeNotifier) options.callback, options.mode);
	}

	/**
	 * Codes 6, 7 and 8 are logged as errors, with data cast to Throwable. Other codes are logged
	 * at debug level, and unknown codes are logged with an empty message.
	 */
	@Override
	public final void onResultReceived(int code, Serializable data) {
		String message;
		switch (code) {
		case 1:
			message = "RESULT_INSTALL_SUCCESS";
			break;
		case 2:
			message = "RESULT_ALREADY_INSTALLED";
			break;
		case 3:
			message = "RESULT_UNSUPPORTED_ART_VERSION";
			break;
		case 4:
			message = "RESULT_NOT_WRITABLE";
			break;
		case 5:
			message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
			break;
		case 6:
			message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
			break;
		case 7:
			message = "RESULT_IO_EXCEPTION";
			break;
		case 8:
			message = "RESULT_PARSE_EXCEPTION";
			break;
		case 10:
			message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
			break;
		case 11:
			message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
			break;
		default:
			message = "";
			break;
		}

		if (code != 6 && code != 7 && code != 8) {
			Log.d("ProfileInstaller", message);
			return;
		}

		Log.e("ProfileInstaller", message, (Throwable) data);
	}

	/**
	 * True only when both dimensions exceed 100 pixels. A dimension that is not a pixel dimension
	 * counts as Integer.MAX_VALUE and so passes; for example, 200 by 50 pixels fails.
	 */
	@Override
	public final boolean isLargeEnough(Size2 size) {
		Dimension width = size.width;
		boolean widthInPixels = width instanceof PixelDimension;
		int fallback = Integer.MAX_VALUE;
		if ((widthInPixels ? ((PixelDimension) width).px : Integer.MAX_VALUE) > 100) {
			Dimension height = size.height;
			if ((height instanceof PixelDimension ? ((PixelDimension) height).px : fallback) > 100) {
				return true;
			}
		}

		return false;
	}

	@Override
	public final Typeface createNamed(NamedFont font, Container style, int type) {
		return createTypeface(font.family, style, type);
	}

	@Override
	public final void onDiagnosticReceived() {
		Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
	}

	/**
	 * Id 27 describes its angle range as "0.0 - 360.0".
	 */
	@Override
	public final String toString() {
		switch (this.id) {
		case 27:
			return "0.0 - 360.0";
		default:
			return super.toString();
		}
	}

	/**
	 * Sets bounds to the full display size from the view's resources, with its origin at 0,0
	 * whatever the view's own position.
	 */
	public void fillDisplayBounds(Rect bounds, View view) {
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		bounds.set(0, 0, metrics.widthPixels, metrics.heightPixels);
	}

	public void update(UpdateTarget target, int first, int second) {
	}
}

/*
 * Runs one of 29 branches, kinds 0 to 27 plus a default, chosen by the kind byte. Each branch
 * casts target to the type it needs and returns a result or t47.a. Most branches are one-line
 * delegations. The long ones decode an image stream into a sampled, scaled and EXIF-rotated bitmap
 * (kind 12), measure a window size from a view's context (kind 17), and decode a GIF into a movie
 * drawable (kind 27). The whole switch sits in a try whose catch rethrows through sneakyThrow, so
 * checked decoding errors leave run() unwrapped, and a target of the wrong type for its kind fails
 * with ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.InputMethodService;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.miberen.brouter.BRouterTestActivity;
import com.miberen.mapapp.HelpActivity;
import com.miberen.mapapp.jpc.AltitudeSettingsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Objects;

public final class DispatchTask implements ComposeLambda1 {
    /**
     * Selects the branch in run(); set once in the constructor.
     */
    public final byte kind;
    /**
     * Object the chosen branch acts on; the cast inside each branch fixes which type each kind
     * needs.
     */
    public final Object target;

    public DispatchTask(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object run() {
        try {
            byte kind = this.kind;
            // activityContext and found are set only by kind 17's walk up the context chain.
            Context activityContext = null;
            Object found = null;
            // Returned by branches that have no value of their own.
            t47 unit = t47.a;
            Object target = this.target;
            switch (kind) {
                case 0: {
                    Context applicationContext = ((Application) target).getApplicationContext();
                    return new BitmapCache(Objects.requireNonNull(applicationContext));
                }
                case 1: {
                    Activity activity = ((AddMapFragment) target).requireActivity();
                    // The getClass calls fail fast with NullPointerException on a null activity or
                    // application before createProvider runs.
                    activity.getClass();
                    LayerDatabaseHelper manager = CoroutineScopes.forActivity(activity);
                    Application application = activity.getApplication();
                    application.getClass();
                    return manager.createProvider(application);
                }
                case 2: {
                    Activity activity2 = (AltitudeSettingsActivity) target;
                    int defaultValue = AltitudeSettingsActivity.DEFAULT_VALUE;
                    activity2.finish();
                    return unit;
                }
                case 3:
                    // Converts the fixed value 125 through the target's density factor and returns
                    // the result.
                    return ((DensityFactor) target).convertDp(125.0F);
                case 4:
                    CoroutineScopes.attach(((ServiceHolder) target).scope, null);
                    return unit;
                case 5:
                    FileExporter2.export((ExportTask) target);
                    return unit;
                case 6:
                    return ((TrackDataSource) target).getSettings();
                case 7:
                    // Kind 7 does nothing but return the unit value.
                    return unit;
                case 8: {
                    Object[] array = (Object[]) target;
                    array.getClass();
                    // Wraps the array as it is; a null array fails in getClass first.
                    return new ArrayWrapper(array);
                }
                case 9: {
                    BRouterTestActivity brouterTestActivity = (BRouterTestActivity) target;
                    int flags = BRouterTestActivity.defaultFlags;
                    RouteController y = brouterTestActivity.getViewModel();
                    RouteRequest g = y.request;
                    // With no request nothing is launched, and routing is set to false instead.
                    if (g != null) {
                        try {
                            // loading is raised before the launch, and nothing in this branch
                            // lowers it again.
                            y.loading.setValue(Boolean.TRUE);
                            // Fixed request: bicycle profile, GPX output, fast set to 0, timode 3,
                            // and two points whose latitude and longitude share an index in lats
                            // and lons.
                            BaseBundle bundle = new Bundle();
                            bundle.putInt("fast", 0);
                            bundle.putString("trackFormat", "gpx");
                            bundle.putString("v", "bicycle");
                            bundle.putDoubleArray("lats", new double[]{50.925835, 50.925869});
                            bundle.putDoubleArray("lons", new double[]{7.030177, 7.039211});
                            bundle.putInt("timode", 3);
                            h91 dispatcher = ch1.a;
                            // The RouteTask runs in a scope on the main dispatcher, so run()
                            // returns without waiting for the route.
                            CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.main), null, null, new RouteTask(y, g, bundle, null, (byte) 7), 3);
                        } catch (Exception e) {
                            // Errors while building or launching the request become a message,
                            // made with the application context, in error.
                            MutableErrorState e1 = y.error;
                            Context applicationContext = y.application.getApplicationContext();
                            applicationContext.getClass();
                            e1.setValue(StreamUtils.toMessage(e, applicationContext));
                        }
                    } else {
                        y.routing.setValue(Boolean.FALSE);
                    }
                    return unit;
                }
                case 10: {
                    ValueHolder valueHolder = (ValueHolder) target;
                    valueHolder.value.getClass();
                    throw new ClassCastException();
                }
                case 11:
                    return (or) target;
                case 12: {
                    MutexGuardedRunner mutexGuardedRunner = (MutexGuardedRunner) target;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    ImageOptions imageOptions = mutexGuardedRunner.cache;
                    sd0 source = mutexGuardedRunner.loader.openSource();
                    ResultHolder result = new ResultHolder(source);
                    BufferedSource2 bufferedSource = new BufferedSource2(result);
                    // First pass decodes bounds only: outWidth, outHeight and outMimeType are
                    // filled without allocating pixels. It reads through a BufferPeekSource over
                    // bufferedSource, and bufferedSource is decoded again later for the pixels.
                    options.inJustDecodeBounds = true;
                    BufferPeekSource bufferPeekSource = new BufferPeekSource(bufferedSource);
                    BufferedSource2 bufferedSource2 = new BufferedSource2(bufferPeekSource);
                    BitmapFactory.decodeStream(new InputStreamAdapter(bufferedSource2, (byte) 1), null, options);
                    // ResultHolder records a read error from the source; it is checked after each
                    // pass, and on error the source is closed and the error rethrown.
                    Exception error = (Exception) result.error;
                    if (error != null) {
                        CloseHelpers.closeQuietly(bufferedSource, error);
                        throw error;
                    } else {
                        options.inJustDecodeBounds = false;
                        boolean allowExif = true;
                        Paint paint = Paints.DEFAULT;
                        String outMimeType = options.outMimeType;
                        // Only dispatcher kind 0 limits EXIF reading, to JPEG, WebP, HEIC and
                        // HEIF, and a null MIME type also turns it off; other dispatcher kinds
                        // leave allowExif true.
                        switch (mutexGuardedRunner.dispatcher.kind) {
                            case 0:
                                if (outMimeType == null || (outMimeType.equals("image/jpeg") == true || outMimeType.equals("image/webp") == true || outMimeType.equals("image/heic") == true || outMimeType.equals("image/heif") == true) == false) {
                                    allowExif = false;
                                }
                                break;
                        }
                        PackedFlags exifValues;
                        if (allowExif) {
                            boolean enabled = CacheSettings.enabled;
                            BufferPeekSource bufferPeekSource1 = new BufferPeekSource(bufferedSource);
                            BufferedSource2 peekedSource = new BufferedSource2(bufferPeekSource1);
                            InputStreamAdapter exifInput = new InputStreamAdapter(peekedSource, (byte) 1);
                            ExifStreamWrapper exifStream = new ExifStreamWrapper(exifInput);
                            CacheSettings exif = new CacheSettings(exifStream);
                            int orientation = exif.readOrientation();
                            // Orientations 2, 4, 5 and 7 mean mirrored; the switch below maps 3
                            // and 4 to 180, 5 and 8 to 270, 6 and 7 to 90 and all others to 0
                            // degrees, so 7 gives a mirror plus 90.
                            boolean flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5;
                            int degrees;
                            switch (exif.readOrientation()) {
                                case 3:
                                case 4:
                                    degrees = 180;
                                    break;
                                case 5:
                                case 8:
                                    degrees = 270;
                                    break;
                                case 6:
                                case 7:
                                    degrees = 90;
                                    break;
                                default:
                                    degrees = 0;
                                    break;
                            }
                            exifValues = new PackedFlags(degrees, flipped);
                        } else {
                            // Without EXIF reading, PackedFlags.DEFAULT supplies the rotation and
                            // mirror values.
                            exifValues = PackedFlags.DEFAULT;
                        }

                        short rotation = exifValues.value;
                        boolean mirror = exifValues.enabled;
                        Exception error2 = (Exception) result.error;
                        if (error2 != null) {
                            CloseHelpers.closeQuietly(bufferedSource, error2);
                            throw error2;
                        } else {
                            // inMutable stays false: the decoded bitmap is only read, or redrawn
                            // into a new bitmap below.
                            options.inMutable = false;
                            ColorSpace colorSpace = BitmapOptions.getColorSpace(imageOptions);
                            Context appContext = imageOptions.context;
                            if (colorSpace != null) {
                                // The color space is read again by its key, and only when
                                // getColorSpace found one.
                                options.inPreferredColorSpace = (ColorSpace) ModifierUtils.get(imageOptions, BitmapOptions.COLOR_SPACE_KEY);
                            }

                            options.inPremultiplied = (Boolean) ModifierUtils.get(imageOptions, BitmapOptions.ALLOW_HARDWARE);
                            Bitmap.Config config = (Bitmap.Config) ModifierUtils.get(imageOptions, BitmapOptions.CONFIG_KEY);
                            // A rotated or mirrored image is redrawn on a Canvas later, so a null
                            // or hardware config is replaced by ARGB_8888.
                            if ((mirror || rotation > 0) && (config == null || Distribution.isHardware(config))) {
                                config = Bitmap.Config.ARGB_8888;
                            }

                            // A JPEG with ARGB_8888 drops to RGB_565 when the DISABLE_ANIMATION
                            // option is true.
                            if ((Boolean) ModifierUtils.get(imageOptions, BitmapOptions.DISABLE_ANIMATION) && config == Bitmap.Config.ARGB_8888 && Objects2.equal(options.outMimeType, "image/jpeg")) {
                                config = Bitmap.Config.RGB_565;
                            }

                            // An RGBA_F16 source keeps F16 unless HARDWARE was chosen.
                            options.inPreferredConfig = options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE ? Bitmap.Config.RGBA_F16 : config;
                            Bitmap bitmap;
                            if (options.outWidth > 0 && options.outHeight > 0) {
                                int sourceWidth = options.outWidth;
                                int sourceHeight = options.outHeight;
                                // For 90 and 270 degrees width and height swap, so sizing uses the
                                // image as shown: a 4000x3000 source rotated 90 is treated as
                                // 3000x4000.
                                int imageWidth = rotation != 90 && rotation != 270 ? sourceWidth : sourceHeight;
                                int imageHeight = rotation != 90 && rotation != 270 ? sourceHeight : sourceWidth;
                                Size2 viewportSize = imageOptions.size;
                                ScaleMode scale = imageOptions.scale;
                                Size2 userSize = (Size2) ModifierUtils.get(imageOptions, SizeOptions.KEY);
                                long size = Lists2.computeSize(imageWidth, imageHeight, viewportSize, scale, userSize);
                                // computeSize packs the target width in the high 32 bits and the
                                // height in the low 32 bits.
                                int exactWidth = (int) (size >> 32);
                                int exactHeight = (int) (size & 4294967295L);
                                // Each ratio is floored to a power of two: 3000/700 = 4 gives 4,
                                // and 3000/500 = 6 also gives 4.
                                int floorWidth = Integer.highestOneBit(imageWidth / exactWidth);
                                int floorHeight = Integer.highestOneBit(imageHeight / exactHeight);
                                int sampleSize;
                                // Ordinal 0 takes the smaller power, so both sides stay at least
                                // the target size; ordinal 1 takes the larger.
                                switch (scale.ordinal()) {
                                    case 0:
                                        sampleSize = Math.min(floorWidth, floorHeight);
                                        break;
                                    case 1:
                                        sampleSize = Math.max(floorWidth, floorHeight);
                                        break;
                                    default:
                                        Unreachable.fail();
                                        return null;
                                }

                                // A source smaller than the target gives a ratio of 0, and
                                // highestOneBit(0) is 0, so the sample size is raised to 1.
                                if (sampleSize < 1) {
                                    sampleSize = 1;
                                }

                                options.inSampleSize = sampleSize;
                                double downSampledWidth = (double) imageWidth / (double) sampleSize;
                                double downSampledHeight = (double) imageHeight / (double) sampleSize;
                                // The scale left after sampling: 3000 wide sampled by 4 is 750,
                                // and a 700 target gives 700/750 ≈ 0.933.
                                double scaleX = (double) exactWidth / downSampledWidth;
                                double scaleY = (double) exactHeight / downSampledHeight;
                                double scale1;
                                // Matches the sample-size choice: ordinal 0 takes the larger
                                // scale, ordinal 1 the smaller.
                                switch (scale.ordinal()) {
                                    case 0:
                                        scale1 = Math.max(scaleX, scaleY);
                                        break;
                                    case 1:
                                        scale1 = Math.min(scaleX, scaleY);
                                        break;
                                    default:
                                        Unreachable.fail();
                                        return null;
                                }

                                // INEXACT mode never upscales: a scale above 1 is capped at 1.
                                if (imageOptions.mode == SamplingMode.INEXACT && scale1 > (double) 1.0F) {
                                    scale1 = (double) 1.0F;
                                }

                                boolean unscaled = scale1 == (double) 1.0F;
                                options.inScaled = !unscaled;
                                // The scale becomes an inDensity/inTargetDensity ratio with one
                                // side at Integer.MAX_VALUE; e.g. 0.933 sets inTargetDensity to
                                // about 2.0036e9 against an inDensity of MAX_VALUE.
                                if (!unscaled) {
                                    if (scale1 > (double) 1.0F) {
                                        options.inDensity = MathUtils.roundToInt(2.147483647E9 / scale1);
                                        options.inTargetDensity = Integer.MAX_VALUE;
                                    } else {
                                        options.inDensity = Integer.MAX_VALUE;
                                        options.inTargetDensity = MathUtils.roundToInt(2.147483647E9 * scale1);
                                    }
                                }
                            } else {
                                // Unknown bounds: decode at full size with no scaling.
                                options.inSampleSize = 1;
                                options.inScaled = false;
                            }

                            Bitmap bitmap2;
                            try {
                                // The real decode reads the main source with the sample size,
                                // scale and config applied; a throw closes the source and keeps
                                // the original error as the one thrown.
                                bitmap2 = BitmapFactory.decodeStream(new InputStreamAdapter(bufferedSource, (byte) 1), null, options);
                            } catch (Throwable cause) {
                                try {
                                    throw (Throwable) cause;
                                } finally {
                                    CloseHelpers.closeQuietly(bufferedSource, cause);
                                }
                            }

                            bufferedSource.close();
                            // After the close, any error that ResultHolder recorded during the
                            // decode is still rethrown.
                            Exception error3 = (Exception) result.error;
                            if (error3 != null) {
                                throw error3;
                            } else if (bitmap2 == null) {
                                ErrorReporter.warn("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.");
                                return null;
                            } else {
                                // The bitmap density is set to the display's densityDpi, the same
                                // resources the BitmapDrawable is built from below.
                                bitmap2.setDensity(appContext.getResources().getDisplayMetrics().densityDpi);
                                if (mirror || rotation > 0) {
                                    // Mirror and rotation act about the centre, then the mapped
                                    // bounds are shifted back to the origin; a 100x50 bitmap
                                    // rotated 90 about (50,25) maps to left 25, top -25, so it is
                                    // translated by (-25, 25) into the new 50x100 bitmap.
                                    Matrix matrix = new Matrix();
                                    float x = (float) bitmap2.getWidth() / (float) 2.0F;
                                    float y = (float) bitmap2.getHeight() / (float) 2.0F;
                                    if (mirror) {
                                        matrix.postScale((float) -1.0F, (float) 1.0F, x, y);
                                    }

                                    if ((float) rotation > (float) 0.0F) {
                                        matrix.postRotate((float) rotation, x, y);
                                    }

                                    float bw = (float) bitmap2.getWidth();
                                    float bh = (float) bitmap2.getHeight();
                                    RectF rect = new RectF((float) 0.0F, (float) 0.0F, bw, bh);
                                    matrix.mapRect(rect);
                                    if (rect.left != (float) 0.0F || rect.top != (float) 0.0F) {
                                        matrix.postTranslate(-rect.left, -rect.top);
                                    }

                                    // 90 and 270 swap the output's width and height; a null source
                                    // config falls back to ARGB_8888.
                                    if (rotation != 90 && rotation != 270) {
                                        int width = bitmap2.getWidth();
                                        int height = bitmap2.getHeight();
                                        Bitmap.Config sourceConfig = bitmap2.getConfig();
                                        bitmap = Bitmap.createBitmap(width, height, sourceConfig == null ? Bitmap.Config.ARGB_8888 : sourceConfig);
                                    } else {
                                        int height = bitmap2.getHeight();
                                        int width = bitmap2.getWidth();
                                        Bitmap.Config sourceConfig = bitmap2.getConfig();
                                        bitmap = Bitmap.createBitmap(height, width, sourceConfig == null ? Bitmap.Config.ARGB_8888 : sourceConfig);
                                    }

                                    Canvas canvas = new Canvas(bitmap);
                                    canvas.drawBitmap(bitmap2, matrix, Paints.DEFAULT);
                                    // The decoded bitmap is recycled once drawn, and the rotated
                                    // copy takes its place.
                                    bitmap2.recycle();
                                    bitmap2 = bitmap;
                                }

                                Resources res = appContext.getResources();
                                BitmapDrawable drawable = new BitmapDrawable(res, bitmap2);
                                ImageDrawable image = Distribution.wrap(drawable);
                                // sampled is true when the bitmap was reduced, e.g. inSampleSize
                                // 4, or when inScaled is set.
                                boolean sampled = options.inSampleSize > 1 || options.inScaled;
                                return new o71(image, sampled);
                            }
                        }
                    }
                }
                case 13:
                    return (jd5) target;
                case 14:
                    return ((Iterable) target).iterator();
                case 15: {
                    ComposeLambda1 listener = ((ListenerHolder) target).listener;
                    if (listener != null) {
                        // The listener runs only if one is set, and true is returned either way.
                        listener.run();
                    }

                    return true;
                }
                case 16:
                    return Lists3.fromNamedValue((NamedValue) target);
                case 17: {
                    View view = ((ViewHolder) target).view;
                    // When this check fails, a zero size and its converted zero are returned at
                    // the end.
                    if (Compat.isAtLeast(0L, 0L)) {
                        Context viewContext = view.getContext();
                        Context current = viewContext;

                        // Walk the wrapper chain up to the hosting activity, input method or application.
                        while (true) {
                            if (!(current instanceof ContextWrapper)) {
                                break;
                            } else {
                                // The walk stops at the first Activity, InputMethodService or
                                // Application; a context that is not a wrapper, or a null base
                                // context, ends it with nothing found.
                                if (current instanceof Activity || current instanceof InputMethodService || current instanceof Application) {
                                    activityContext = current;
                                    found = activityContext;
                                    break;
                                }

                                current = ((ContextWrapper) current).getBaseContext();
                                if (current == null) {
                                    break;
                                }
                            }
                        }

                        if (found != null) {
                            WindowSizeDefaults defaults = WindowSizeDefaults.INSTANCE;
                            WindowSizeConfig config = WindowSizeDefaults.config;
                            int sdk = Build.VERSION.SDK_INT;
                            // Window metrics come from the API 34, API 30 or legacy helper, chosen
                            // by SDK level.
                            WindowBounds bounds = (sdk >= 34 ? Api34WindowMetrics.INSTANCE : sdk >= 30 ? Api30WindowMetrics.INSTANCE : LegacyWindowMetrics.INSTANCE).compute(activityContext, config.options).bounds;
                            // Pixel width goes in the high 32 bits and height in the low 32:
                            // 1080x2400 packs to (1080L << 32) | 2400.
                            long size = (long) bounds.toRect().width() << 32 | bounds.toRect().height() & 4294967295L;
                            long sizeDp = ModifierUtils.densityOf(activityContext).convert(StreamUtils.toDuration(size));
                            return new SizeResult(size, sizeDp);
                        }

                        // With no hosting context, the size comes from the configuration's
                        // screenWidthDp and screenHeightDp converted to pixels.
                        Configuration configuration = viewContext.getResources().getConfiguration();
                        DensityFactor factor = ModifierUtils.densityOf(viewContext);
                        long unitSize = MathUtils.packSize(configuration.screenWidthDp, configuration.screenHeightDp);
                        long pixels = factor.toPixels(unitSize);
                        // toPixels returns two float bit patterns in one long; each is truncated
                        // to int and repacked with width high and height low.
                        float widthPx = Float.intBitsToFloat((int) (pixels >> 32));
                        long packedWidth = (long) (int) widthPx << 32;
                        float heightPx = Float.intBitsToFloat((int) (pixels & 4294967295L));
                        long packedHeight = (long) (int) heightPx & 4294967295L;
                        long size2 = packedWidth | packedHeight;
                        return new SizeResult(size2, unitSize);
                    } else {
                        Context context = view.getContext();
                        long zeroDuration = StreamUtils.toDuration(0L);
                        long zeroSize = ModifierUtils.densityOf(context).convert(zeroDuration);
                        return new SizeResult(0L, zeroSize);
                    }
                }
                case 18: {
                    Orientation orientation = (Orientation) target;
                    return new OrientationChange(orientation, 0.0F);
                }
                case 19:
                    return ((ItemState) target).snapshot();
                case 20:
                    return ((Provider) target).get();
                case 21: {
                    NavigationState navigationState = (NavigationState) target;
                    return navigationState.controller.current();
                }
                // Closes the resource and returns unit; a close exception leaves through
                // sneakyThrow.
                case 22: {
                    Resource resource = (Resource) target;
                    resource.close();
                    return unit;
                }
                case 23: {
                    ShapeMapState state = (ShapeMapState) target;
                    return state.restore(Lists3.toList(state.shapes));
                }
                case 24: {
                    Dialog dialog = ((SubtitleDialogFragment) target).getDialog();
                    // Dismisses only when the fragment currently has a dialog.
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    return unit;
                }
                case 25: {
                    Enum[] values = ((EnumHolder) target).values;
                    int size = values.length;
                    // Adds each enum constant's name with false, in declaration order, to a
                    // JobStatus sized to the number of constants.
                    Enumeration2 result2 = new JobStatus(size);
                    for (Enum entry : values) {
                        String name = entry.name();
                        result2.add(name, false);
                    }
                    return result2;
                }
                case 26: {
                    HostActivity hostActivity = (HostActivity) target;
                    hostActivity.release();
                    return unit;
                }
                case 27: {
                    Object gifResult = null;
                    GifRequest request = (GifRequest) target;
                    FileSystemHandle dataSource = request.source;
                    ImageOptions options2 = request.options;
                    // The source is acquired, decoded through its root directory's stream and then
                    // closed; a decode error stays the exception thrown.
                    FileSystemHandle closeable = ColorMatrices.acquire(dataSource, true);
                    Movie movie = null;
                    try {
                        movie = Movie.decodeStream(closeable.getRootDirectory().openStream());
                    } catch (Throwable cause1) {
                        try {
                            throw (Throwable) cause1;
                        } finally {
                            CoroutineScopes.closeSource(closeable, cause1);
                        }
                    }

                    CoroutineScopes.closeSource(closeable, (Throwable) null);
                    // A null movie, or one with zero width or height, is logged and null is
                    // returned.
                    if (movie != null && movie.width() > 0 && movie.height() > 0) {
                        Bitmap.Config config2;
                        chooseConfig: {
                            // An opaque movie uses RGB_565 when the DISABLE_ANIMATION option is
                            // true; otherwise a hardware config becomes ARGB_8888 and any other is
                            // read from CONFIG_KEY.
                            if (movie.isOpaque()) {
                                Boolean preferRgb565 = (Boolean) ModifierUtils.get(options2, BitmapOptions.DISABLE_ANIMATION);
                                if (preferRgb565) {
                                    config2 = Bitmap.Config.RGB_565;
                                    break chooseConfig;
                                }
                            }

                            Bitmap.Config config1 = BitmapOptions.getBitmapConfig(options2);
                            config2 = Distribution.isHardware(config1) ? Bitmap.Config.ARGB_8888 : (Bitmap.Config) ModifierUtils.get(options2, BitmapOptions.CONFIG_KEY);
                        }

                        ScaleMode scale = options2.scale;
                        jc4 drawable = new jc4(movie, config2, scale);
                        int repeatCount = ((Number) ModifierUtils.get(options2, ActivityEnhancer.REPEAT_COUNT)).intValue();
                        // repeatCount must be -1 or more; a smaller value is reported through
                        // ErrorReporter.error.
                        if (repeatCount < -1) {
                            String message = FeatureManagerHelpers.concatInt(repeatCount, "Invalid repeatCount: ");
                            ErrorReporter.error(message);
                        } else {
                            drawable.x = repeatCount;
                            ComposeLambda1 onStart = (ComposeLambda1) ModifierUtils.get(options2, ActivityEnhancer.ON_START);
                            ComposeLambda1 onEnd = (ComposeLambda1) ModifierUtils.get(options2, ActivityEnhancer.ON_END);
                            // Start and end callbacks are added as one pair, and only when at
                            // least one of them is set.
                            if (onStart != null || onEnd != null) {
                                LoadCallbackPair callbacks = new LoadCallbackPair(onStart, onEnd);
                                drawable.e.add(callbacks);
                            }

                            // With no ANIMATE option the drawable's fields are reset, it is
                            // invalidated and it is returned wrapped with sampled false.
                            if (ModifierUtils.get(options2, ActivityEnhancer.ANIMATE) == null) {
                                drawable.y = null;
                                drawable.A = ImageScale.UNCHANGED;
                                drawable.B = false;
                                drawable.invalidateSelf();
                                ImageDrawable image = Distribution.wrap(drawable);
                                boolean sampled = false;
                                return new o71(image, sampled);
                            }

                            NotSupported.fail();
                        }
                    } else {
                        ErrorReporter.warn("Failed to decode GIF.");
                    }

                    return gifResult;
                }
                default: {
                    ql2 connection = (ql2) target;
                    connection.getClass();
                    try {
                        // An IOException from this call is passed to b with PROTOCOL_ERROR as both
                        // codes, and unit is still returned.
                        connection.F.l(2, 0, false);
                    } catch (IOException e) {
                        et1 code = et1.PROTOCOL_ERROR;
                        connection.b(code, code, e);
                    }

                    return unit;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Lets checked exceptions leave run() without a throws clause.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

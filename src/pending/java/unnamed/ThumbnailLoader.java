/*
 * A suspend block that produces a thumbnail bitmap in one of two modes, chosen by the state byte
 * that each constructor fixes. Mode 0 reads a path thumbnail from the app cache, or renders it
 * with ShapedBitmapMaker and stores it as a PNG. Mode 1 sizes a MapThumbnail from an ImageView and
 * hands it to GeoAppController.loadThumbFromDisk. b copies the block with a new continuation, o
 * runs that copy, and u does the work.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public final class ThumbnailLoader extends ac6 implements v92 {
	public final byte state;
	public final Context context;
	public final String key;
	public final GeoAppController helper;
	public final int size;
	public final int padding;
	/**
	 * source, items and config hold Shape, ArrayList and RenderConfig in mode 0, and ImageView,
	 * TileSource4 and GeoPoint4 in mode 1; the casts in b and u rely on this pairing.
	 */
	public final Object source;
	public final Object items;
	public final Object config;

	public ThumbnailLoader(Context context, String key, GeoAppController geoAppController, int size, int padding, Shape shape, ArrayList arrayList, RenderConfig renderConfig, i01 continuation) {
		super(2, continuation);
		this.state = 0;
		this.context = context;
		this.key = key;
		this.helper = geoAppController;
		this.size = size;
		this.padding = padding;
		this.source = shape;
		this.items = arrayList;
		this.config = renderConfig;
	}

	@Override
	public final i01 b(i01 continuation, Object value) {
		byte state = this.state;
		Object config = this.config;
		Object items = this.items;
		Object source = this.source;
		switch (state) {
			case 0:
				Shape shape = (Shape) source;
				ArrayList arrayList = (ArrayList) items;
				RenderConfig renderConfig = (RenderConfig) config;
				return new ThumbnailLoader(this.context, this.key, this.helper, this.size, this.padding, shape, arrayList, renderConfig, continuation);
			default:
				ImageView imageView = (ImageView) source;
				TileSource4 tileSource4 = (TileSource4) items;
				GeoPoint4 geoPoint4 = (GeoPoint4) config;
				int padding = this.padding;
				return new ThumbnailLoader(imageView, this.size, this.helper, this.context, this.key, tileSource4, geoPoint4, padding, continuation);
		}
	}

	@Override
	public final Object o(Object scope, Object continuationArg) {
		byte state = this.state;
		t47 unit = t47.a;
		b31 coroutineScope = (b31) scope;
		i01 continuation = (i01) continuationArg;
		switch (state) {
			case 0:
				return ((ThumbnailLoader) b(continuation, coroutineScope)).u(unit);
			default:
				return ((ThumbnailLoader) b(continuation, coroutineScope)).u(unit);
		}
	}

	@Override
	public final Object u(Object result) {
		try {
			byte state = this.state;
			Object config = this.config;
			Object items = this.items;
			String key = this.key;
			GeoAppController geoAppController = this.helper;
			Object source = this.source;
			int size = this.size;
			switch (state) {
				case 0:
					fc.x(result);
					Context applicationContext = this.context;
					applicationContext.getClass();
					// Thumbnails are kept in a thumbs folder under the cache directory, which is
					// created on first use.
					File file = new File(applicationContext.getCacheDir(), "thumbs");
					if (!file.exists()) {
						file.mkdir();
					}
					// There is one file per key, e.g. key abc maps to thumbs/thumb_path_abc.
					File file2 = new File(file, "thumb_path_".concat(key));
					geoAppController.getClass();
					Bitmap bitmap = null;
					if (file2.exists()) {
						try {
							Bitmap decodeFile = BitmapFactory.decodeFile(file2.getAbsolutePath());
							// A cached image is used only if it decodes and its width equals size:
							// with size 128, a 96-wide file is rejected. Decode exceptions are
							// swallowed and treated the same way.
							if (decodeFile != null && decodeFile.getWidth() == size) {
								bitmap = decodeFile;
							}
						} catch (Exception unused) {
						}
						// Rejected or unreadable files are deleted so that the render below can
						// write a fresh one.
						if (bitmap == null) {
							file2.delete();
						}
					}
					if (bitmap == null) {
						bitmap = ShapedBitmapMaker.renderPath(new ShapedBitmapMaker(applicationContext, size, this.padding, (Shape) source), (ArrayList) items, (RenderConfig) config);
						// If writing fails, the stream is closed through closeQuietly with the
						// error attached and the error is rethrown; on success the stream is
						// closed normally.
						FileOutputStream fileOutputStream = new FileOutputStream(file2);
						try {
							bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
						} catch (Throwable th) {
							try {
								throw th;
							} finally {
								MapUiUtils.closeQuietly(fileOutputStream, th);
							}
						}
						fileOutputStream.close();
					}
					return bitmap;
				default:
					fc.x(result);
					View view = (ImageView) source;
					// A view that has not been laid out reports 0, so each side falls back to
					// size; an unmeasured view with size 256 gives a 256 x 256 map.
					int width = view.getWidth();
					if (width <= 0) {
						width = size;
					}
					int height = view.getHeight();
					if (height <= 0) {
						height = size;
					}
					TileSource4 tileSource4 = (TileSource4) items;
					GeoPoint4 geoPoint4 = (GeoPoint4) config;
					Context context = this.context;
					MapThumbnail mapThumbnail = new MapThumbnail(context, width, height, tileSource4, geoPoint4, this.padding);
					geoAppController.getClass();
					// Disk caching of map thumbnails is left to loadThumbFromDisk, under the
					// thumb_map_ prefix.
					return GeoAppController.loadThumbFromDisk(context, "thumb_map_", key, size, mapThumbnail);
			}
		} catch (Throwable th) {
			// Any failure, checked exceptions included, leaves without wrapping through
			// sneakyThrow.
			throw sneakyThrow(th);
		}
	}

	/**
	 * Mode 1 constructor; its argument order differs from mode 0, and state is fixed to 1.
	 */
	public ThumbnailLoader(ImageView imageView, int size, GeoAppController geoAppController, Context context, String key, TileSource4 tileSource4, GeoPoint4 geoPoint4, int padding, i01 continuation) {
		super(2, continuation);
		this.state = 1;
		this.source = imageView;
		this.size = size;
		this.helper = geoAppController;
		this.context = context;
		this.key = key;
		this.items = tileSource4;
		this.config = geoPoint4;
		this.padding = padding;
	}

	// Rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

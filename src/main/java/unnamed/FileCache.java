/*
 * Serves map tiles from files in a local directory instead of from a remote address. applyConfig
 * must run first. It takes the directory and file extension from the layer options, reports a
 * missing or nonexistent directory through the callback's title and items, and stores a suffix and
 * prefix pair. buildFilePath then joins that prefix with the level and tile coordinates as
 * level/x/y plus the extension, and createDataSource wraps that file in a BitmapLoadTask. The URL
 * and cache-key builders return null.
 */
package unnamed;

import android.content.Context;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FileCache extends TiledMapLayer {
  /**
   * second holds the directory prefix ending in a slash and first holds the file extension. The
   * field stays null until applyConfig gets a directory.
   */
  public StringPair2 pathBuilder;

  public FileCache() {
    super();
    this.baseUrl = null;
    this.tileSize = 256;
    this.overlay = true;
  }

  @Override
  public final void applyConfig(final Context ctx, final BaseTileLayer layerOpt, final MapCallback ehOpt) {
    super.applyConfig(ctx, layerOpt, ehOpt);
    final String path;
    // A null directory stops configuration before pathBuilder is set, so later path building
    // throws.
    if ((path = layerOpt.dirPrefix) == null) {
      if (ehOpt != null) {
        ehOpt.title = "An error occurred";
        ehOpt.items.add("The path to the cache is not set!");
      }
      return;
    }
    final File root = new File(path);
    // A nonexistent directory is only reported; configuration still goes on and the layer is set
    // up with that path.
    if (!root.exists() && ehOpt != null) {
      final String errMsg = "The given dir " + root.getAbsolutePath() + " does not exist!";
      ehOpt.title = "An error occurred";
      ehOpt.items.add(errMsg);
    }
    this.dirPrefix = path;
    this.hasAlpha = true;
    this.locked = false;
    // Build the local directory prefix.
    final StringBuilder pathBuilder = new StringBuilder(path);
    // Adds a slash unless the path already ends with either separator.
    if (!StringsKt.endsWith(path, "\\", false) && !StringsKt.endsWith(path, "/", false))
      pathBuilder.append("/");
    final String resPrefix;
    {
      final var mapResult = layerOpt.extension;
      // A missing extension becomes empty, so file names end with the y coordinate.
      if (mapResult == null) resPrefix = "";
      else resPrefix = mapResult;
    }
    String localDirPrefix = pathBuilder.toString();
    // File name suffix appended after the tile coordinates.
    final StringPair2 newPairs = new StringPair2();
    newPairs.first  = resPrefix;
    // Append trailing slash to local dir prefix if not already present.
    if (!StringsKt.endsWith(localDirPrefix, "/", false))
      localDirPrefix = localDirPrefix.concat("/");
    newPairs.second = localDirPrefix;
    this.pathBuilder = newPairs;
    this.overlay = false;
  }

  @Override
  public final boolean requiresNetwork() {
    return true;
  }

  /**
   * For example, prefix "/sdcard/tiles/", level 5, x 10, y 12 and extension ".png" give
   * "/sdcard/tiles/5/10/12.png".
   */
  public final String buildFilePath(final int bits, final long x, final long y) {
    final StringPair2 localPathBuilder;
    // This throws when applyConfig has not yet run with a directory set.
    if ((localPathBuilder = this.pathBuilder) == null) {
      Intrinsics.throwUninitializedPropertyAccessException("localPathBuilder");
      throw null;
    }
    return ((((new StringBuilder(localPathBuilder.second)
            .append(bits)).append("/")
            .append(x)).append("/")
            .append(y)).append(localPathBuilder.first)).toString();
  }

  @Override
  public final AbstractHandler createDataSource(final CacheKey4 key) {
    // The key's level and its two seed fields are used as level, x and y of the file path.
    return new BitmapLoadTask(key, new File(this.buildFilePath(key.level, key.seedA, key.seedB)));
  }

  @Override
  public final String buildCacheKey(final int bits, final long x, final long y)
          {final String result = null;return result;}

  public final String getFilePath(final int bits, final long x, final long y) {
    return buildFilePath(bits, x, y);
  }

  @Override
  public final String buildUrl(final int bits, final long x, final long y)
          {final String result = null;return result;}

  @Override
  public final boolean isOpaque() {
    return false;
  }
}

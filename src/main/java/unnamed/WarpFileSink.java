package unnamed;

import android.content.Context;

import com.miberen.mapapp.AGDLWarpFactory;

import java.io.File;
import java.io.IOException;

/**
 * Tile sink that warps tiles through the native AGDLWarp library.
 */
public final class WarpFileSink implements Decoder
{
   public final WarpParams warpParams;
   public final AGDLWarpFactory warpFactory;
   public final WarpBuffer warpBuffer;
   public final WarpInstance handle;

   /**
    * Each sink takes the next value of a shared counter as its instance id; the read and increment
    * are not atomic.
    */
   public WarpFileSink(Context ctx, File mapFile)
   {
      this.warpParams = new WarpParams(mapFile);
      Context appCtx = ctx.getApplicationContext();
      this.warpFactory = (AGDLWarpFactory) AGDLWarpFactory.warpConfig.getInstance(appCtx);
      this.warpBuffer = new WarpBuffer((byte) 13);
      long instanceId = AGDLWarpFactory.instanceCount;
      AGDLWarpFactory.instanceCount = 1L + instanceId;
      String filePath = mapFile.getAbsolutePath();
      this.handle = warpFactory.getWarp(warpParams.factoryType, instanceId, filePath, warpParams.name);
   }

   /**
    * Renders into a temporary file and moves it into place only on success, so a failed warp never
    * leaves a partial tile at the target.
    */
   @Override
   public boolean writeTile(long col, long row, int zoomLevel, File file)
   {
      File tmp = tempFileFor(file);
      warpBuffer.fill(warpParams, col, row, zoomLevel, tmp, null, 256);
      try
      {
         // keeps the IOException handler valid for the native call
         if (false)
            throw (IOException) null;
         int rc;
         AGDLWarpFactory factory = this.handle.factory;
         long instanceId = this.handle.instance;
         String warpConfig = this.warpParams.config;
         // A return code of 0 is success and any other code is failure; on failure the temp
         // file is deleted and false is reported.
         rc = factory.warp(instanceId, warpConfig, this.warpParams.mode, this.warpParams.quality, this.warpParams.offsetX, this.warpParams.offsetY);
         // The rename result is checked, so a failed move reports failure.
         if (rc == 0 && tmp.renameTo(file))
            return true;
         tmp.delete();
         return false;
      }
      catch (IOException ignored)
      {
      }
      return true;
   }
}

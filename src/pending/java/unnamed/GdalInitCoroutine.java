package unnamed;

import android.content.Context;

import com.miberen.mapapp.GDALAppStartInitializer;

import java.io.File;

/**
 * Runs the GDAL start initializer as a coroutine body. Both modes behave the same, and failures
 * are stored rather than thrown.
 */
public final class GdalInitCoroutine extends SuspendBlock implements BinaryFunction {
   public final byte mode;
   public final Context $context;
   public final File $gdalDataDir;
   public final ComputeState $result;

   public GdalInitCoroutine(Context context, File gdalDataDir, ComputeState result, SuspendContinuation continuation, byte mode) {
      super(2, continuation);
      this.mode = mode;
      this.$context = context;
      this.$gdalDataDir = gdalDataDir;
      this.$result = result;
   }

   @Override
   public final SuspendContinuation create(SuspendContinuation continuation, Object value) {
      // The copy keeps this instance's captures and mode and takes the new continuation.
      switch (mode) {
         case 0:
            {
               ComputeState result = this.$result;
               return new GdalInitCoroutine($context, $gdalDataDir, result, continuation, (byte) 0);
            }
         default:
            {
               ComputeState result = this.$result;
               return new GdalInitCoroutine($context, $gdalDataDir, result, continuation, (byte) 1);
            }
      }
   }

   @Override
   public final Object invoke(Object first, Object second) {
      byte mode = this.mode;
      UnitValue unit = UnitValue.INSTANCE;
      LinkHandler scope = (LinkHandler) first;
      SuspendContinuation continuation = (SuspendContinuation) second;
      // Each call builds a fresh instance and runs its body directly. The body never suspends, so
      // the result is always unit.
      switch (mode) {
         case 0:
            {
               ((GdalInitCoroutine) create(continuation, scope)).invokeSuspend(unit);
               return unit;
            }
         default:
            {
               ((GdalInitCoroutine) create(continuation, scope)).invokeSuspend(unit);
               return unit;
            }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      byte mode = this.mode;
      UnitValue unit = UnitValue.INSTANCE;
      ComputeState state = this.$result;
      File gdalDataDir = this.$gdalDataDir;
      Context context = this.$context;
      switch (mode) {
         case 0:
            // Rethrows if resumed with a failure, before any work starts.
            ResultUtil.throwOnFailure(result);
            // Only Exception is caught, and it is left in state.value for the caller. Errors still
            // propagate.
            try {
               new GDALAppStartInitializer().initialize(context, gdalDataDir);
            } catch (Exception e) {
               state.value = e;
            }
            return unit;
         default:
            ResultUtil.throwOnFailure(result);
            try {
               new GDALAppStartInitializer().initialize(context, gdalDataDir);
            } catch (Exception e) {
               state.value = e;
            }
            return unit;
      }
   }
}

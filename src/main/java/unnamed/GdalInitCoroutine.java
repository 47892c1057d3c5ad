/*
 * Runs GDALAppStartInitializer for a given context and data directory as the body of a
 * two-argument coroutine lambda. Any Exception it throws goes into a shared ComputeState instead
 * of escaping. create copies the captured context, directory and holder into a new instance bound
 * to a fresh continuation. invoke builds such an instance and runs invokeSuspend on it once with
 * Unit, and invokeSuspend does the work. Both mode values take the same steps.
 */
package unnamed;

import android.content.Context;

import com.miberen.mapapp.GDALAppStartInitializer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;

public final class GdalInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Picks the branch in create, invoke and invokeSuspend; create keeps 0 as 0 and turns any other
    * value into 1.
    */
   public final byte mode;
   public final Context $context;
   public final File $gdalDataDir;
   /**
    * Holder written only when initialization throws; on success its value is left as it was.
    */
   public final ComputeState $result;

   public GdalInitCoroutine(Context context, File gdalDataDir, ComputeState result, Continuation continuation, byte mode) {
      // Arity 2 matches the Function2 shape: a coroutine scope and a continuation.
      super(2, continuation);
      this.mode = mode;
      this.$context = context;
      this.$gdalDataDir = gdalDataDir;
      this.$result = result;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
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
      Unit unit = Unit.INSTANCE;
      CoroutineScope scope = (CoroutineScope) first;
      Continuation continuation = (Continuation) second;
      switch (mode) {
         case 0:
            {
               ((GdalInitCoroutine) create(scope, continuation)).invokeSuspend(unit);
               return unit;
            }
         default:
            {
               ((GdalInitCoroutine) create(scope, continuation)).invokeSuspend(unit);
               return unit;
            }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      byte mode = this.mode;
      Unit unit = Unit.INSTANCE;
      ComputeState state = this.$result;
      File gdalDataDir = this.$gdalDataDir;
      Context context = this.$context;
      switch (mode) {
         case 0:
            // Rethrows at once if resumed with a failed Result, so a failure never reaches the
            // initializer.
            ResultKt.throwOnFailure(result);
            try {
               new GDALAppStartInitializer().initialize(context, gdalDataDir);
            } catch (Exception e) {
               state.value = e;
            }
            return unit;
         default:
            ResultKt.throwOnFailure(result);
            try {
               new GDALAppStartInitializer().initialize(context, gdalDataDir);
            } catch (Exception e) {
               state.value = e;
            }
            return unit;
      }
   }
}

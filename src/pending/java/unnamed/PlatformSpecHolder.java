/*
 * Creates shared objects once at class load: a NoOpProvider, and a LegacyStrategy when
 * VersionInfo.sdkInt is known and below 34. Otherwise, including when sdkInt is null, it creates a
 * ModernStrategy.
 */
package unnamed;

public abstract class PlatformSpecHolder
{
   public static final NoOpProvider noOpHolder;
   public static final RandomProvider platformStrategy;
   static
   {
      NoOpProvider noOpWrapper = new NoOpProvider();
      noOpHolder = noOpWrapper;
      Integer sdk = VersionInfo.sdkInt;
      platformStrategy = sdk != null && sdk < 34
            ? new LegacyStrategy()
            : new ModernStrategy();
   }

   public PlatformSpecHolder()
   {
   }

   public PlatformSpecHolder(int i)
   {
   }
}

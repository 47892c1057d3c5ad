/*
 * Pins the application's version to 1.0.2 in one shared constant.
 */
package unnamed;

public final class AppVersion extends BaseVersion {
   public static final AppVersion VERSION = new AppVersion(1, 0, 2);

   public AppVersion(int major, int minor, int patch) {
      super(major, minor, patch);
   }
}

/*
 * Holds one shared TypeSystem, created once at class load from byte 24 and false.
 */
package unnamed;

public final class DefaultOptions
{
   public DefaultOptions()
{
   // default constructor
}

 public static final TypeSystem DEFAULT_OPTIONS;

 static {
   DEFAULT_OPTIONS = new TypeSystem((byte)24, false);
 }
}

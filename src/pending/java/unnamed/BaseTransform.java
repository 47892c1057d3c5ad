/*
 * Base for type transforms whose defaults change nothing. Both flags are false, annotations and
 * types come back unchanged after a null check, and findTransform finds nothing. isDefaultInstance
 * holds exactly for IdentityTransform instances, such as DEFAULT_INSTANCE.
 */
package unnamed;

public abstract class BaseTransform {

  public static final IdentityTransform DEFAULT_INSTANCE = new IdentityTransform();

  public boolean isDefaultInstance() {
    return this instanceof IdentityTransform;
  }

  public boolean isEnabled() {
    return false;
  }

  public boolean isActive() {
    return false;
  }

  public KeyHandle wrapAnnotations(KeyHandle keyHandle) {
    keyHandle.getClass();
    return keyHandle;
  }

  public KotlinTypeBase transformType(KotlinTypeBase kotlinTypeBase, TransformOptions transformOptions) {
    kotlinTypeBase.getClass();
    transformOptions.getClass();
    return kotlinTypeBase;
  }

  public TransformResult findTransform(KotlinTypeBase kotlinTypeBase) {
    return null;
  }

}

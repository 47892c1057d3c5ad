/*
 * Abstract type that adds nothing to PermissionHelper; subclasses inherit its behavior unchanged.
 */
package unnamed;

public abstract class BaseModel extends PermissionHelper {
}

/*
 * Tracks module names registered at runtime, using a set to catch repeats and a comma-separated
 * string that starts with one fixed entry.
 */
package unnamed;

import java.util.HashSet;

public abstract class ModuleRegistry {
    public static final HashSet<String> registeredModules = new HashSet<>();
    public static String registeredModuleNames = "media3.common";

    public static synchronized void registerModule(String moduleName) {
        // HashSet.add returns false for a name already present, so each name is appended only
        // once.
        if (registeredModules.add(moduleName)) {
            registeredModuleNames += ", " + moduleName;
        }
    }
}

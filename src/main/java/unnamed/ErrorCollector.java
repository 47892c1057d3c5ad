package unnamed;

import java.util.ArrayList;

/**
 * Collects the errors of a load or init step so the caller can check them afterwards instead of
 * catching exceptions.
 */
public final class ErrorCollector {
    private final ArrayList<String> errors = new ArrayList<>();

    public void add(String error) {
        errors.add(error);
    }

    public boolean hasErrors() {
        return !errors.isEmpty();
    }
}

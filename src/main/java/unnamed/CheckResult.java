package unnamed;

/**
 * Outcome of a system {@link Check}.
 */
public enum CheckResult {
    Ok,
    Error
}

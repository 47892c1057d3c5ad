package unnamed;

/**
 * What a wizard page answers when proceed is pressed (OnboardingStep): whether the page is valid,
 * whether the wizard moves on to the next page and whether the wizard is done.
 */
public final class ValidationResult {
    public final boolean valid;
    public final boolean hasNext;
    public final boolean completed;

    /**
     * Kotlin's default-argument form of (valid, hasNext = true, completed = false): bit 1 of mask
     * leaves hasNext at its default, bit 2 leaves completed at its default; the others take value.
     */
    public ValidationResult(int mask, boolean value) {
        this.valid = value;
        this.hasNext = (mask & 2) != 0 || value;
        this.completed = (mask & 4) == 0 && value;
    }

    public ValidationResult(boolean valid, boolean hasNext, boolean completed) {
        this.valid = valid;
        this.hasNext = hasNext;
        this.completed = completed;
    }

    /** Kotlin's (valid) form: hasNext true, completed false. */
    public ValidationResult(boolean valid) {
        this(valid, true, false);
    }
}

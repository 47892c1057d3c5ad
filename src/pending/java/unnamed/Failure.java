/*
 * Holds the Throwable behind a failure and rejects null with NullPointerException; FAILURE is a
 * shared instance made once.
 */
package unnamed;

import java.util.Objects;

/**
 * Represents a failed {@code Future}.
 */
public final class Failure {
  public static final Failure FAILURE = new Failure(new FailureThrowable(
      "Failure occurred while trying to finish a future.", (byte) 0));
  public final Throwable cause;

  public Failure(Throwable exception) {
    this.cause = Objects.requireNonNull(exception);
  }
}

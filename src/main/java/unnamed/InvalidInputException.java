/*
 * Checked exception that carries only a message, with no cause attached.
 */
package unnamed;

public final class InvalidInputException extends Exception {
  public InvalidInputException(String message) {
    super(message);
  }
}

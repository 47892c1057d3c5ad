package unnamed;

/**
 * Callback without arguments and without a result.
 */
public interface Action {

  /**
   * Takes no input and returns nothing.
   */
  void run();
}

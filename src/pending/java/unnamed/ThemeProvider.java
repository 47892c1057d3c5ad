/*
 * Gives access to a Request2 and a ChainStep through two getters.
 */
package unnamed;

public interface ThemeProvider {

    Request2 getRequest();

    ChainStep getStep();
}

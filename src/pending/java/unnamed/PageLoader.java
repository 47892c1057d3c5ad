/*
 * Loads one page, given its page number and a tag, as a PageResult.
 */
package unnamed;

public interface PageLoader {
    PageResult load(int page, String tag);
}

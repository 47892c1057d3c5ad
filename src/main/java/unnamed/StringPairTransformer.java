/*
 * Function type mapping two strings to one string result.
 */
package unnamed;

public interface StringPairTransformer {
    String transform(String first, String second);
}

/*
 * Declares one method that turns request parts into parsed HTTP response parts.
 */
package unnamed;

public interface ResolverFactory {
    HttpResponseParts parse(RequestParts request);
}

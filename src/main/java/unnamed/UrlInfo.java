/*
 * Holds a required non-null URL, an optional path, and mutable name, value and duration fields.
 */
package unnamed;

import java.util.Objects;

public final class UrlInfo {
  public final String url;
  public final String path;

  public String name;

  public String value;
  public SearchItem videoDuration;

  public UrlInfo(String url, String path) {
    Objects.requireNonNull(url);
    this.url = url;
    this.path = path;
  }

}

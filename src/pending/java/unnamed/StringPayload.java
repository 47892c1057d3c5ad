/*
 * Holds a text plus either a second string (kind 1) or a payload (kind 2). Kind records which
 * constructor ran, and the unused field stays null.
 */
package unnamed;

public final class StringPayload {

  public final byte kind;
  public final String text;
  public final String secondary;
  public final Payload payload;

  public StringPayload(String str, String b) {
    super();
    kind = (byte)1;
    this.text = str;
    this.secondary = b;
    this.payload = null;
  }

  public StringPayload(String str, Payload payload) {
    super();
    kind = (byte)2;
    this.text = str;
    this.secondary = null;
    this.payload = payload;
  }
}

package unnamed;

import java.util.regex.Pattern;

public final class CssTokenizer
{
  public static final Pattern VOICE_PATTERN;
  /**
   * Captures a number with an optional fraction, and its unit. "1.5em" gives 1.5 and em, ".5px"
   * gives .5 and px, and "5.px" does not match.
   */
  public static final Pattern UNIT_PATTERN = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");
  public final ByteCursor tokenizer = new ByteCursor();
  public final StringBuilder buffer = new StringBuilder();
  
  static
  {
    VOICE_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
  }
  
  /**
   * Example: "a{b" yields a, then {, then b, then null.
   */
  public static String nextToken(ByteCursor cursor, StringBuilder builder)
  {
    skipWhitespaceAndComments(cursor);
    if (cursor.bytesLeft() == 0) {
      return null;
    }
    String str = readWord(cursor, builder);
    if (!"".equals(str)) {
      return str;
    }
    return String.valueOf((char)cursor.readUnsignedByte());
  }
  
  public static void skipWhitespaceAndComments(ByteCursor cursor)
  {
    while (cursor.bytesLeft() > 0)
    {
      int position = cursor.position;
      byte[] data = cursor.data;
      char c = (char)data[position];
      if (c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == ' ')
      {
        cursor.skipBytes(1);
        continue;
      }
      int limit = cursor.limit;
      // 47 and 42 are the ASCII codes of / and *. A comment that is never closed swallows
      // everything up to the limit.
      if (position + 2 <= limit && data[position] == 47 && data[position + 1] == 42)
      {
        // Skip past the closing "*/", or up to the limit if the comment is not closed
        int end = limit;
        int i = position + 2;
        while (i + 1 < end)
        {
          if ((char)data[i] == '*' && (char)data[i + 1] == '/')
          {
            end = i + 2;
            i = end;
          }
          else
          {
            i++;
          }
        }
        cursor.skipBytes(end - cursor.position);
        continue;
      }
      return;
    }
  }
  
  public static String readWord(ByteCursor cursor, StringBuilder builder)
  {
    builder.setLength(0);
    int i = cursor.position;
    int limit = cursor.limit;
    while (i < limit)
    {
      char c = (char)cursor.data[i];
      // Bytes are cast as signed values, so any byte above 127 becomes a char far above 'z' and
      // never joins a word; nextToken then returns it alone.
      if (((c >= 'A') && (c <= 'Z')) || ((c >= 'a') && (c <= 'z')) || ((c >= '0') && (c <= '9')) || (c == '#') || (c == '-') || (c == '.') || (c == '_')) {
        builder.append(c);
        i += 1;
      } else {
        break;
      }
    }
    cursor.skipBytes(i - cursor.position);
    return builder.toString();
  }
}

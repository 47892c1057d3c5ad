/*
 * Renders a protobuf-lite message as indented text, one field per line, by reflection over its
 * generated methods. appendMessage finds the fields from the getters, setters and has-methods the
 * class declares, decides which are set, and passes each to appendField. appendField expands lists
 * and maps, turns camelCase names into snake_case, quotes strings and bytes, and recurses into
 * nested messages and map entries with two more spaces of indent. appendIndent writes spaces from
 * INDENT_BUFFER, which the static block fills with spaces.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class ProtoTextPrinter {
    /**
     * Read-only after the static fill, so appendIndent can append slices of it without copying.
     */
    public static final char[] INDENT_BUFFER = new char[80];

    /**
     * Lists and maps recurse per element, so a list of three prints three lines under the same
     * name and each map entry prints as its own block.
     */
    public static void appendField(StringBuilder buffer, int indent, String name, Object fieldValue) {
        if (fieldValue instanceof List) {
            for (Object element : (List) fieldValue) {
                appendField(buffer, indent, name, element);
            }
            return;
        }
        if (fieldValue instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) fieldValue).entrySet()) {
                appendField(buffer, indent, name, entry);
            }
            return;
        }
        buffer.append('\n');
        appendIndent(indent, buffer);

        if (!name.isEmpty()) {
            // Lower-cases the first letter and puts an underscore before each later capital, so
            // "legendUrl" becomes "legend_url" and "URL" becomes "u_r_l".
            StringBuilder snakeCase = new StringBuilder();
            snakeCase.append(Character.toLowerCase(name.charAt(0)));
            for (int pos = 1; pos < name.length(); pos++) {
                char ch = name.charAt(pos);
                if (Character.isUpperCase(ch)) {
                    snakeCase.append("_");
                }
                snakeCase.append(Character.toLowerCase(ch));
            }
            name = snakeCase.toString();
        }
        buffer.append(name);

        // specialChar records a backslash, backslash records a single quote, and quote records a
        // double quote.
        boolean specialChar = false;
        boolean backslash = false;
        boolean quote = false;

        if (fieldValue instanceof String) {
            String stringValue = (String) fieldValue;
            buffer.append(": \"");
            int index = 0;
            while (true) {
                if (index >= stringValue.length()) {
                    if (specialChar) {
                        // Backslashes are doubled first, so the backslashes added for quotes next
                        // are not doubled again.
                        stringValue = stringValue.replace("\\", "\\\\");
                    }
                    if (backslash) {
                        stringValue = stringValue.replace("'", "\\'");
                    }
                    if (quote) {
                        stringValue = stringValue.replace("\"", "\\\"");
                    }
                    break;
                }
                char ch = stringValue.charAt(index);
                // Any character outside printable ASCII from space to '~' sends the whole string,
                // as UTF-8 bytes, through ResourceUtils.escapeBytes, and the quote escaping below
                // is skipped.
                if (ch < ' ' || ch > '~') {
                    byte[] bytes = stringValue.getBytes(StandardCharsets.UTF_8);
                    stringValue = ResourceUtils.escapeBytes(bytes);
                    break;
                }
                if (ch != '\"') {
                    if (ch != '\'') {
                        if (ch == '\\') {
                            specialChar = true;
                        }
                    } else {
                        backslash = true;
                    }
                } else {
                    quote = true;
                }
                index++;
            }
            buffer.append(stringValue);
            buffer.append('\"');
        } else if (fieldValue instanceof ByteString) {
            buffer.append(": \"");
            ByteString byteString = (ByteString) fieldValue;
            int byteCount = byteString.size();
            byte[] copied;
            // An empty ByteString reuses the shared EMPTY_BYTES instead of allocating a
            // zero-length array.
            if (byteCount == 0) {
                copied = ByteArrayHashes.EMPTY_BYTES;
            } else {
                copied = new byte[byteCount];
                byteString.n(byteCount, copied);
            }
            buffer.append(ResourceUtils.escapeBytes(copied));
            buffer.append('\"');
            // Returns here, while the other branches reach the end of the method.
            return;
        } else if (fieldValue instanceof GeneratedMessageLite) {
            buffer.append(" {");
            // Nested fields go two spaces deeper, and the closing brace returns to the field's own
            // indent.
            appendMessage((GeneratedMessageLite) fieldValue, buffer, indent + 2);
            buffer.append("\n");
            appendIndent(indent, buffer);
            buffer.append("}");
        } else if (fieldValue instanceof Map.Entry) {
            // A map entry prints as a block with a "key" field and a "value" field, both two
            // spaces deeper.
            int nestedIndent = indent + 2;
            buffer.append(" {");
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) fieldValue;
            appendField(buffer, nestedIndent, "key", entry.getKey());
            appendField(buffer, nestedIndent, "value", entry.getValue());
            buffer.append("\n");
            appendIndent(indent, buffer);
            buffer.append("}");
        } else {
            buffer.append(": ");
            buffer.append(fieldValue);
        }
    }

    /**
     * Writes the indent in chunks of at most 80 spaces, so an indent of 170 appends 80, 80, then
     * 10.
     */
    public static void appendIndent(int indent, StringBuilder buffer) {
        while (indent > 0) {
            int chunkSize = indent > 80 ? 80 : indent;
            buffer.append(INDENT_BUFFER, 0, chunkSize);
            indent -= chunkSize;
        }
    }

    /**
     * Non-static methods of at least three letters are sorted into three groups: set* names into
     * seenMethods, public no-argument has* into getterMap, and public no-argument get* into
     * allMethods. allMethods is a TreeMap, so fields print in alphabetical order of getter name.
     * Unknown fields follow at the end.
     */
    public static void appendMessage(GeneratedMessageLite message, StringBuilder buffer, int indent) {
        HashSet<String> seenMethods = new HashSet<String>();
        HashMap<String, Method> getterMap = new HashMap<String, Method>();
        TreeMap<String, Method> allMethods = new TreeMap<String, Method>();

        Method[] methods = message.getClass().getDeclaredMethods();
        for (Method method : methods) {
            if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
                if (method.getName().startsWith("set")) {
                    seenMethods.add(method.getName());
                } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                    if (method.getName().startsWith("has")) {
                        getterMap.put(method.getName(), method);
                    } else if (method.getName().startsWith("get")) {
                        allMethods.put(method.getName(), method);
                    }
                }
            }
        }

        for (Map.Entry<String, Method> entry : allMethods.entrySet()) {
            String fieldName = entry.getKey().substring(3);
            // "getItemsList" returning List prints each element under "items"; names ending in
            // OrBuilderList, or exactly "List", fall through to the checks below.
            if (!fieldName.endsWith("List") || fieldName.endsWith("OrBuilderList") || fieldName.equals("List")) {
                // continue to map check
            } else {
                Method getter = entry.getValue();
                if (getter != null && getter.getReturnType().equals(List.class)) {
                    appendField(buffer, indent, fieldName.substring(0, fieldName.length() - 4), GeneratedMessageLite.o(getter, message));
                    continue;
                }
            }

            // "getTagsMap" returning a public, non-deprecated Map prints its entries under "tags".
            if (!fieldName.endsWith("Map") || fieldName.equals("Map")) {
                // continue to setter check
            } else {
                Method getter = entry.getValue();
                if (getter != null && getter.getReturnType().equals(Map.class) && !getter.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(getter.getModifiers())) {
                    appendField(buffer, indent, fieldName.substring(0, fieldName.length() - 3), GeneratedMessageLite.o(getter, message));
                    continue;
                }
            }

            // Other getters print only when a matching setter exists, and "getNameBytes" is
            // skipped when "getName" exists, so a string field prints once.
            if (!seenMethods.contains("set" + fieldName) || (fieldName.endsWith("Bytes") && allMethods.containsKey("get" + fieldName.substring(0, fieldName.length() - 5)))) {
                continue;
            }
            Method getter = entry.getValue();
            Method hasChecker = getterMap.get("has" + fieldName);
            if (getter == null) {
                continue;
            }
            Object fieldValue = GeneratedMessageLite.o(getter, message);
            boolean shouldPrint = true;
            // A has* method, when there is one, decides presence; otherwise a value is printed
            // unless it is false, 0, empty, ordinal 0 or all-zero bits, and any other type, such
            // as Long, always prints.
            if (hasChecker != null) {
                shouldPrint = ((Boolean) GeneratedMessageLite.o(hasChecker, message)).booleanValue();
            } else if (fieldValue instanceof Boolean) {
                shouldPrint = (Boolean) fieldValue;
            } else if (fieldValue instanceof Integer) {
                shouldPrint = ((Integer) fieldValue) != 0;
            } else if (fieldValue instanceof Float) {
                // Raw bits are compared, so -0.0 and NaN count as set and only +0.0 is skipped.
                shouldPrint = Float.floatToRawIntBits((Float) fieldValue) != 0;
            } else if (!(fieldValue instanceof Double)) {
                if (fieldValue instanceof String) {
                    shouldPrint = !fieldValue.equals("");
                } else if (fieldValue instanceof ByteString) {
                    shouldPrint = !fieldValue.equals(ByteString.EMPTY);
                } else if (fieldValue instanceof MessageLite) {
                    shouldPrint = !(fieldValue == (GeneratedMessageLite) ((GeneratedMessageLite) fieldValue).j(6));
                } else if (fieldValue instanceof Enum) {
                    shouldPrint = !(((Enum) fieldValue).ordinal() == 0);
                }
            } else {
                shouldPrint = Double.doubleToRawLongBits((Double) fieldValue) != 0;
            }

            if (shouldPrint) {
                appendField(buffer, indent, fieldName, fieldValue);
            }
        }

        // Unknown fields are named by field number, since shifting the tag right by 3 drops the
        // wire type: tag 26 prints as field 3.
        UnknownFieldSetLite unknownFields = message.unknownFields;
        if (unknownFields != null) {
            for (int i = 0; i < unknownFields.count; i++) {
                appendField(buffer, indent, String.valueOf(unknownFields.tags[i] >>> 3), unknownFields.objects[i]);
            }
        }
    }

    static {
        // Fills the buffer with 80 spaces before any indent is written.
        Arrays.fill(INDENT_BUFFER, ' ');
    }
}

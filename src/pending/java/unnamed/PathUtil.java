/*
 * Byte-level path handling that accepts both '/' and '\' as separators. resolve joins a child onto
 * a base unless the child is rooted. It takes the separator from the base first, then the child,
 * then the platform default, and passes the joined bytes to normalize. rootLength recognises a
 * leading slash, single or double leading backslashes, and drive letters. normalize rewrites the
 * leading separators or drive prefix, drops '.' and empty segments, collapses '..' when asked, and
 * rejoins the segments with one separator. The byte-string constants are built once in the static
 * initialiser.
 */
package unnamed;

import java.util.ArrayList;

public abstract class PathUtil {
    public static final ByteSeq SLASH;
    public static final ByteSeq BACKSLASH;
    public static final ByteSeq SLASH_OR_BACKSLASH;
    public static final ByteSeq DOT;
    public static final ByteSeq DOT_DOT;

    public static final PathRef resolve(PathRef base, PathRef child, boolean normalize) {
        Buffer2 buffer;
        ByteSeq sep;
        // A child with a root or a volume root replaces the base entirely, so resolving "/b"
        // against "a" gives "/b".
        if (rootLength(child) != -1 || child.getVolumeRoot() != null) {
            return child;
        }
        sep = getSlash(base);
        if (sep == null) {
            sep = getSlash(child);
            if (sep == null) {
                sep = getSeparator(PathRef.SEPARATOR);
            }
        }
        buffer = new Buffer2();
        buffer.write(base.bytes);
        // No separator follows an empty base, so resolving against "" yields only the child.
        if (buffer.size > 0L) {
            buffer.write(sep);
        }

        buffer.write(child.bytes);
        return normalize(buffer, normalize);
    }

    public static final ByteSeq getSlash(PathRef $this$slash) {
        // A path containing '/' reports '/' even if it also contains '\'; null means neither
        // separator appears.
        if (ByteSeq.indexOf($this$slash.bytes, SLASH) != -1) {
            return SLASH;
        } else {
            return ByteSeq.indexOf($this$slash.bytes, BACKSLASH) != -1 ? BACKSLASH : null;
        }
    }

    /**
     * Returns the byte length of the root prefix, or -1 when the path has no root.
     */
    public static final int rootLength(PathRef $this$rootLength) {
        ByteSeq path = $this$rootLength.bytes;
        if (path.size() == 0) {
            return -1;
        } else if (path.getByte(0) == 47) {
            return 1;
        } else if (path.getByte(0) == 92) {
            // A single leading backslash, or any path of two bytes or fewer, counts as a one-byte
            // root.
            if (path.size() <= 2 || path.getByte(1) != 92) {
                return 1;
            } else {
                // With two leading backslashes, the root runs to the next backslash after them or
                // to the end of the path; for example \\host\share gives 6.
                int backslash = path.indexOfBytes(2, BACKSLASH.data);
                return backslash == -1 ? path.size() : backslash;
            }
        } else if (path.size() > 2 && path.getByte(1) == 58 && path.getByte(2) == 92) {
            // drive letter followed by ":\"
            char c = (char)path.getByte(0);
            // The bounds '{' and '[' limit c to a-z and A-Z; for example C:\x gives 3.
            if (('a' <= c && c < '{')
                    || 'A' <= c && c < '[') {
                return 3;
            }
        }

        return -1;
    }

    public static final PathRef normalize(Buffer2 $this$normalize, boolean removeRedundantParts) {
        Buffer2 result;
        ByteSeq leadingSeparator = null;
        result = new Buffer2();
        int numLeadingSlashOrBackslash = 0;
        // Consumes every leading separator and remembers the kind of the first one.
        while ($this$normalize.rangeEquals(0L, SLASH) || $this$normalize.rangeEquals(0L, BACKSLASH)) {
            byte firstSlashOrBackslash = $this$normalize.readByte();
            if (leadingSeparator == null) {
                leadingSeparator = separatorOf(firstSlashOrBackslash);
            }

            ++numLeadingSlashOrBackslash;
        }

        // Only backslashes stay doubled, so "//a" becomes "/a" while \\a keeps both backslashes.
        boolean doubleSlash = numLeadingSlashOrBackslash >= 2
                && Intrinsics.areEqual(leadingSeparator, BACKSLASH);

        if (doubleSlash) {
            result.write(leadingSeparator);
            result.write(leadingSeparator);
        } else if (numLeadingSlashOrBackslash > 0) {
            result.write(leadingSeparator);
        } else {
            // With no leading separator, the first separator anywhere in the path decides the
            // joining separator, and a path with none falls back to the platform default.
            long separatorIndex = $this$normalize.indexOfAny(SLASH_OR_BACKSLASH);
            if (leadingSeparator == null) {
                leadingSeparator = separatorIndex == -1L ? getSeparator(PathRef.SEPARATOR) : separatorOf($this$normalize.getByte(separatorIndex));
            }

            // keep a leading drive letter such as "C:" or "C:\"
            if (Intrinsics.areEqual(leadingSeparator, BACKSLASH)
                    && $this$normalize.size >= 2L
                    && $this$normalize.getByte(1L) == 58) {
                char c = (char)$this$normalize.getByte(0L);
                if (('a' <= c && c < '{')
                        || 'A' <= c && c < '[') {
                    // Example: C:\a copies "C:\" into result, while C:a\b copies only "C:" because
                    // its first separator is at index 3.
                    if (separatorIndex == 2L) {
                        result.writeFrom($this$normalize, 3L);
                    } else {
                        result.writeFrom($this$normalize, 2L);
                    }
                }
            }
        }

        // Any root or drive prefix written so far, including a bare "C:", makes the path absolute,
        // which changes how '..' is handled.
        boolean absolute = result.size > 0L;
        ArrayList segments = new ArrayList();

        while (!$this$normalize.exhausted()) {
            long partEnd = $this$normalize.indexOfAny(SLASH_OR_BACKSLASH);
            ByteSeq part;
            // The last segment runs to the end, and earlier segments stop at a separator, which is
            // then skipped.
            if (partEnd == -1L) {
                part = $this$normalize.readByteString($this$normalize.size);
            } else {
                part = $this$normalize.readByteString(partEnd);
                $this$normalize.readByte();
            }

            ByteSeq seq = part;
            if (Intrinsics.areEqual(part, DOT_DOT)) {
                // A '..' directly under a root is dropped, so "/.." normalizes to "/".
                if (absolute && segments.isEmpty()) {
                    continue;
                }

                // When collapsing, '..' removes the previous segment unless the path is relative
                // and that segment is missing or is itself '..'; so "a/../b" becomes "b" but
                // "../.." is kept.
                if (removeRedundantParts && (absolute || !segments.isEmpty() && !Intrinsics.areEqual(CollectionUtils.last(segments), DOT_DOT))) {
                    // Under a double-backslash root, '..' never removes the first segment, so
                    // \\h\.. stays \\h.
                    if (doubleSlash && segments.size() == 1) {
                        continue;
                    }

                    CollectionUtils.removeLast(segments);
                    continue;
                }

                // Without collapsing, or when nothing can be removed, '..' is kept as a segment.
                segments.add(seq);
                continue;
            }

            // '.' and empty segments vanish, so "a//./b" becomes "a/b".
            if (!Intrinsics.areEqual(seq, DOT) && !Intrinsics.areEqual(seq, ByteSeq.EMPTY)) {
                segments.add(seq);
            }
        }

        int size = segments.size();
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                result.write(leadingSeparator);
            }

            result.write((ByteSeq) segments.get(i));
        }

        // An empty result, such as "a/.." after collapsing, becomes ".".
        if (result.size == 0L) {
            result.write(DOT);
        }
        return new PathRef(result.readByteString(result.size));
    }

    public static final ByteSeq separatorOf(byte b) {
        if (b == 47) {
            return SLASH;
        } else if (b == 92) {
            return BACKSLASH;
        } else {
            // Only bytes 47 and 92 map to separators; any other byte goes to ErrorReporter.report,
            // and null is returned if that call comes back.
            ErrorReporter.report(ConcatHelpers.concatInt(b, "not a directory separator: "));
            return null;
        }
    }

    public static final ByteSeq getSeparator(String separator) {
        if (Intrinsics.areEqual(separator, "/")) {
            return SLASH;
        }
        if (Intrinsics.areEqual(separator, "\\")) {
            return BACKSLASH;
        }
        // Any string other than "/" or "\" is reported, and null is returned if the report call
        // comes back.
        ErrorReporter.report(StringConcat.concat("not a directory separator: ", separator));
        return null;
    }

    static {
        ByteSeq empty = ByteSeq.EMPTY;
        SLASH = ComposerKey.encode("/");
        BACKSLASH = ComposerKey.encode("\\");
        SLASH_OR_BACKSLASH = ComposerKey.encode("/\\");
        DOT = ComposerKey.encode(".");
        DOT_DOT = ComposerKey.encode("..");
    }
}

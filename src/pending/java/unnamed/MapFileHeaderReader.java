/*
 * Parses and validates the header of a mapsforge binary map file, reading fields strictly in file
 * order from a HeaderBuffer. Each check reports through Failures.raise and stops at the first bad
 * value; bad coordinates and bad zoom ranges throw InvalidMapException instead. Valid values feed
 * a BundleBuilder (bounds, projection, flags and tag tables) and one ProjectionCacheKey per
 * sub-file. The keys then fill zoomTable so that a zoom level indexes its sub-file, and mapFile is
 * built last.
 */
package unnamed;

import java.io.IOException;

public final class MapFileHeaderReader {
    public MapInfo mapFile;
    /**
     * Highest and lowest zoom levels across all sub-files, filled in by readHeader.
     */
    public byte maxZoom;
    public byte minZoom;
    /**
     * Indexed by zoom level from 0 to maxZoom; levels that no sub-file covers stay null.
     */
    public ProjectionCacheKey[] zoomTable;

    /**
     * fileSize must be the real file length, because the header's declared size has to match it
     * exactly, and the buffer must start at the beginning of the file. Each read advances the
     * buffer, so reordering any read shifts every later field.
     */
    public final void readHeader(HeaderBuffer buffer, long fileSize) throws IOException {
        // The first 24 bytes hold the 20-byte magic string and the 4-byte size of the rest of the
        // header.
        if (!buffer.readFromFile(24)) {
            Failures.raise("reading magic byte has failed");
            return;
        }
        String magic = buffer.readFixedString(20);
        if (!"mapsforge binary OSM".equals(magic)) {
            Failures.raise(ConcatHelpers.concatStrings("invalid magic byte: ", magic));
            return;
        }
        int headerSize = buffer.readInt();
        // The remaining size is limited to 70..1000000 before it is used to read that many bytes
        // at once.
        if (headerSize < 70 || headerSize > 1000000) {
            Failures.raise(Helpers.concatInt(headerSize, "invalid remaining header size: "));
            return;
        }
        if (!buffer.readFromFile(headerSize)) {
            Failures.raise(Helpers.concatInt(headerSize, "reading header data has failed: "));
            return;
        }
        BundleBuilder bundleBuilder = new BundleBuilder((byte) 11, false);
        int version = buffer.readInt();
        // Only versions 3, 4 and 5 are accepted.
        if (version < 3 || version > 5) {
            Failures.raise(Helpers.concatInt(version, "unsupported file version: "));
            return;
        }
        long declaredSize = buffer.readLong();
        if (declaredSize != fileSize) {
            Failures.raise(Helpers.concatLong("invalid file size: ", declaredSize));
            return;
        }
        long mapDate = buffer.readLong();
        if (mapDate < 1200000000000L) {
            Failures.raise(Helpers.concatLong("invalid map date: ", mapDate));
            return;
        }
        // Coordinates are stored as integers with six implied decimals, so 52500000 becomes 52.5.
        // The four values go to GeoBounds in the order read.
        double coord1 = buffer.readInt() / 1000000.0d;
        double coord2 = buffer.readInt() / 1000000.0d;
        double coord3 = buffer.readInt() / 1000000.0d;
        double coord4 = buffer.readInt() / 1000000.0d;
        try {
            // A rejection by GeoBounds surfaces as InvalidMapException, so callers see a single
            // failure type.
            bundleBuilder.bounds = new GeoBounds(coord1, coord2, coord3, coord4);
        } catch (IllegalArgumentException e) {
            throw new InvalidMapException(e.toString());
        }
        // This short is read only to step past it; its value is not used.
        buffer.readShort();
        String projection = buffer.readString();
        if (!"Mercator".equals(projection)) {
            Failures.raise(ConcatHelpers.concatStrings("unsupported projection: ", projection));
            return;
        }
        bundleBuilder.projection = projection;
        // The flag byte tells which optional fields follow. Each one is read only when its flag is
        // set, since an absent field takes no bytes.
        HeaderFlags flags = new HeaderFlags(buffer.readByte());
        bundleBuilder.flags = flags;
        if (flags.hasStartPosition) {
            double coordA = buffer.readInt() / 1000000.0d;
            double coordB = buffer.readInt() / 1000000.0d;
            try {
                // The start point is built only to validate its coordinates and is then discarded.
                new GeoPoint(coordA, coordB);
            } catch (IllegalArgumentException e) {
                throw new InvalidMapException(e.toString());
            }
        }
        if (flags.hasStartZoom) {
            byte startZoom = buffer.readByte();
            if (startZoom < 0 || startZoom > 22) {
                Failures.raise(Helpers.concatInt(startZoom, "invalid map start zoom level: "));
                return;
            }
        }
        if (flags.hasFirstString) {
            buffer.readString();
        }
        if (flags.hasStoredString) {
            flags.storedString = buffer.readString();
        }
        if (flags.hasLastString) {
            buffer.readString();
        }
        // Tag counts are read as shorts; negative counts are rejected, and zero gives an empty
        // table.
        int poiTagCount = buffer.readShort();
        if (poiTagCount < 0) {
            Failures.raise(Helpers.concatInt(poiTagCount, "invalid number of POI tags: "));
            return;
        }
        MapTag[] poiTags = new MapTag[poiTagCount];
        for (int i = 0; i < poiTagCount; i++) {
            String tagName = buffer.readString();
            if (tagName == null) {
                Failures.raise(Helpers.concatInt(i, "POI tag must not be null: "));
                return;
            }
            poiTags[i] = new MapTag(tagName);
        }
        bundleBuilder.poiTags = poiTags;
        int wayTagCount = buffer.readShort();
        if (wayTagCount < 0) {
            Failures.raise(Helpers.concatInt(wayTagCount, "invalid number of way tags: "));
            return;
        }
        MapTag[] wayTags = new MapTag[wayTagCount];
        for (int i2 = 0; i2 < wayTagCount; i2++) {
            String tagName2 = buffer.readString();
            if (tagName2 == null) {
                Failures.raise(Helpers.concatInt(i2, "way tag must not be null: "));
                return;
            }
            wayTags[i2] = new MapTag(tagName2);
        }
        bundleBuilder.wayTags = wayTags;
        byte subFileCount = buffer.readByte();
        if (subFileCount < 1) {
            Failures.raise(Helpers.concatInt(subFileCount, "invalid number of sub-files: "));
            return;
        }
        ProjectionCacheKey[] projectionCacheKeyArr = new ProjectionCacheKey[subFileCount];
        // Seeded with the extreme byte values so that the first sub-file replaces both.
        this.minZoom = Byte.MAX_VALUE;
        this.maxZoom = Byte.MIN_VALUE;
        // The counter stays a byte, which cannot overflow because subFileCount is a positive byte.
        for (int i3 = 0; i3 < subFileCount; i3 = (byte) (i3 + 1)) {
            DataHeader dataHeader = new DataHeader();
            byte baseZoom = buffer.readByte();
            // Base zoom must lie in 0..20 and both minimum and maximum zoom in 0..22, with the
            // minimum not above the maximum.
            if (baseZoom < 0 || baseZoom > 20) {
                Failures.raise(Helpers.concatInt(baseZoom, "invalid base zoom level: "));
                return;
            }
            dataHeader.flags = baseZoom;
            byte minZoomLevel = buffer.readByte();
            if (minZoomLevel < 0 || minZoomLevel > 22) {
                Failures.raise(Helpers.concatInt(minZoomLevel, "invalid minimum zoom level: "));
                return;
            }
            dataHeader.status = minZoomLevel;
            byte maxZoomLevel = buffer.readByte();
            if (maxZoomLevel < 0 || maxZoomLevel > 22) {
                Failures.raise(Helpers.concatInt(maxZoomLevel, "invalid maximum zoom level: "));
                return;
            }
            dataHeader.kind = maxZoomLevel;
            if (minZoomLevel > maxZoomLevel) {
                throw new InvalidMapException("invalid zoom level range: " + ((int) minZoomLevel) + " " + ((int) maxZoomLevel));
            }
            long startAddress = buffer.readLong();
            // A start address must be at least 70 and must lie inside the file.
            if (startAddress < 70 || startAddress >= fileSize) {
                Failures.raise(Helpers.concatLong("invalid start address: ", startAddress));
                return;
            }
            dataHeader.endTime = startAddress;
            // With the address-offset flag set, startTime points 16 bytes past the raw address
            // kept in endTime, so 1000 becomes 1016.
            if (flags.hasAddressOffset) {
                startAddress += 16;
            }
            dataHeader.startTime = startAddress;
            long subFileSize = buffer.readLong();
            if (subFileSize < 1) {
                Failures.raise(Helpers.concatLong("invalid sub-file size: ", subFileSize));
                return;
            }
            dataHeader.updateTime = subFileSize;
            dataHeader.body = (GeoBounds) bundleBuilder.bounds;
            ProjectionCacheKey projectionCacheKey = new ProjectionCacheKey(dataHeader);
            projectionCacheKeyArr[i3] = projectionCacheKey;
            // The overall range spans the smallest extra and the largest level among all keys.
            byte b = this.minZoom;
            byte b2 = projectionCacheKey.extra;
            if (b > b2) {
                this.minZoom = b2;
            }
            byte b3 = this.maxZoom;
            byte b4 = projectionCacheKey.level;
            if (b3 < b4) {
                this.maxZoom = b4;
            }
        }
        // Sized maxZoom + 1 so the highest level is a valid index. Each key fills the levels from
        // its extra to its level inclusive, and a later sub-file overwrites an earlier one where
        // ranges overlap. For example, keys covering 0..7 and 8..14 give 15 slots: 0..7 point to
        // the first key and 8..14 to the second.
        this.zoomTable = new ProjectionCacheKey[this.maxZoom + 1];
        for (int i4 = 0; i4 < subFileCount; i4++) {
            ProjectionCacheKey projectionCacheKey2 = projectionCacheKeyArr[i4];
            for (int i5 = projectionCacheKey2.extra; i5 <= projectionCacheKey2.level; i5 = (byte) (i5 + 1)) {
                this.zoomTable[i5] = projectionCacheKey2;
            }
        }
        // Set only after every check has passed.
        this.mapFile = new MapInfo(bundleBuilder);
    }
}

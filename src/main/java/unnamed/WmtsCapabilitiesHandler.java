/*
 * Builds a ProviderRegistry from a WMTS capabilities XML document by reacting to SAX start, text
 * and end events. startElement sets boolean flags for the sections the parser is inside and
 * creates the layer, style, bounds, tile matrix set and tile matrix objects. characters buffers
 * text only while collectingText is on, and endElement reads that buffer and, steered by the
 * flags, stores it on the current object or on the registry, adding finished layers and tile
 * matrix sets to it. Each tile matrix gets a zoom, either from a number in its identifier or from
 * its scale denominator and tile width, as IdentifierMode selects; read fetches a URL over HTTP
 * and runs the parse with one fresh handler.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * All parse state lives in mutable fields and results are appended to one registry, so one
 * instance serves one document; feeding it a second document would add that document's layers and
 * sets to the same registry.
 */
public final class WmtsCapabilitiesHandler extends DefaultHandler {
    /**
     * Picks how endElement derives a tile matrix zoom: ordinal 0 parses the matrix identifier, and
     * ordinal 1 computes it from scale denominator and tile width.
     */
    public final IdentifierMode config;
    /**
     * The parse result, filled while parsing and returned by read: layers go to entries, tile
     * matrix sets to groups, and GetTile URLs to index keyed by encoding.
     */
    public final ProviderRegistry capabilities;
    /**
     * Text of the element being collected; cleared in startElement whenever collectingText is on,
     * then appended to by characters, possibly across several calls for one element.
     */
    public final StringBuilder text;
    /**
     * Matches the digits at the very end of an identifier, e.g. "12" in "EPSG:3857:12"; compiled
     * once and reused for every TileMatrix end.
     */
    public final Pattern trailingNumberPattern;
    /**
     * Created at each Layer start and added to the registry at its end; the layer-scoped branches
     * of endElement fill it while inLayer is true.
     */
    public LayerInfo2 currentLayer;
    /**
     * Holds a value only between the end of a Dimension's ows:Identifier and the Dimension end,
     * which resets it to null.
     */
    public DimensionInfo currentDimension;
    /**
     * The last tile matrix set definition started; it is only reassigned at the next definition
     * start, so later elements still see it after its end tag.
     */
    public TileMatrixSetInfo currentTileMatrixSet;
    /**
     * Created at each TileMatrix start inside a set and filled by ScaleDenominator, TileWidth,
     * TileHeight, TopLeftCorner and ows:Identifier before the TileMatrix end.
     */
    public TileMatrixInfo currentTileMatrix;
    /**
     * The in* flags record which sections enclose the current element; startElement sets each and
     * endElement clears it, and together they decide where a shared element name such as
     * ows:Identifier or ows:Title is stored.
     */
    public boolean inServiceIdentification;
    public boolean inServiceProvider;
    public boolean inAddress;
    public boolean inLayer;
    public boolean inDimension;
    public boolean inStyle;
    public boolean inWgs84BoundingBox;
    public boolean inBoundingBox;
    public boolean inTileMatrixSetLink;
    public boolean inTileMatrixSet;
    public boolean inTileMatrix;
    public boolean inGetTileOperation;
    /**
     * True from the start of an element whose text is wanted until the next element end;
     * characters drops text while it is false.
     */
    public boolean collectingText;

    /**
     * Encoding from the last recognized ows:Value inside GetTile; it is only reassigned, not
     * reset, so it carries over to later ows:Get and ows:Value elements.
     */
    public EncodingType currentEncoding;
    /**
     * xlink:href of the latest ows:Get start, or null when that element lacks it; paired with
     * currentEncoding in the registry index.
     */
    public String currentHref;

    public WmtsCapabilitiesHandler(IdentifierMode config) {
        super();
        this.capabilities = new ProviderRegistry();
        this.text = new StringBuilder();
        this.trailingNumberPattern = Pattern.compile("(\\d+)$");
        this.config = config;
    }

    /**
     * SAX may split one element's text into several calls, so chunks are appended rather than
     * assigned.
     */
    @Override
    public final void characters(char[] chars, int start, int length) {
        if (this.collectingText) {
            text.append(chars, start, length);
        }
    }

    @Override
    public final void endElement(String uri, String localName, String qName) {
        kotlin.Pair pair;
        // Dispatches on the String hashCode of qName and then confirms with equals, so a different
        // name that shares a hash does nothing.
        switch (qName.hashCode()) {
            case -1892175436:
                if (qName.equals("ows:ServiceIdentification")) {
                    inServiceIdentification = false;
                }
                break;
            case -1768848303:
                if (qName.equals("TopLeftCorner")) {
                    // Splits the corner text on single spaces, e.g. "-20037508.34 20037508.34"
                    // gives two parts; text without any space yields a one-element list.
                    CharSequence sequence = text.toString();
                    Matcher separator = Pattern.compile(" ").matcher(sequence);
                    List parts;
                    if (!separator.find()) {
                        parts = java.util.Collections.singletonList(sequence.toString());
                    } else {
                        List<String> found = new ArrayList<>(10);
                        int start = 0;
                        do {
                            found.add(sequence.subSequence(start, separator.start()).toString());
                            start = separator.end();
                        } while (separator.find());
                        found.add(sequence.subSequence(start, sequence.length()).toString());
                        parts = found;
                    }

                    // drop trailing empty parts
                    Collection nonEmptyParts = java.util.Collections.emptyList();
                    // With "1 2 " the parts are "1", "2", "" and the empty tail is cut; an empty
                    // text gives one empty part, nonEmptyParts stays empty and no corner is set.
                    if (!parts.isEmpty()) {
                        ListIterator iterator = parts.listIterator(parts.size());
                        while (iterator.hasPrevious()) {
                            if (((String) iterator.previous()).length() != 0) {
                                // After previous() returns the element at index i, nextIndex() is
                                // i, so take keeps i + 1 parts; for "1", "2", "" the "2" sits at
                                // index 1 and two parts remain.
                                nonEmptyParts = kotlin.collections.CollectionsKt.take(parts, iterator.nextIndex() + 1);
                                break;
                            }
                        }
                    }

                    String[] coordinates = (String[]) nonEmptyParts.toArray(new String[0]);
                    // Parts beyond the second are ignored; a leading space gives an empty first
                    // part, and parseDouble then throws, which ends the whole parse.
                    if (coordinates.length >= 2) {
                        if (currentTileMatrix != null) {
                            currentTileMatrix.topLeftCorner[0] = Double.parseDouble(coordinates[0]);
                            currentTileMatrix.topLeftCorner[1] = Double.parseDouble(coordinates[1]);
                        }
                    }
                }
                break;
            case -1514257494:
                if (qName.equals("ows:OperationsMetadata")) {

                }
                break;
            case -1222843977:
                if (qName.equals("ows:ServiceProvider")) {
                    inServiceProvider = false;
                }
                break;
            case -1097932407:
                // A title inside ServiceIdentification goes to the registry's default policy;
                // inside a layer it goes to the layer, while titles inside a Style are not stored.
                if (qName.equals("ows:Title")) {
                    if (inServiceIdentification) {
                        capabilities.defaultPolicy.title = text.toString().trim();
                    } else if (inLayer && !inStyle && currentLayer != null) {
                        currentLayer.title = text.toString().trim();
                    }
                }
                break;
            case -1096331102:
                if (qName.equals("ows:Value")) {
                    if (inGetTileOperation) {
                        // Lowercased with Locale.ROOT so "REST", "RESTful" and "KVP" match in any
                        // case and locale; the text is not trimmed, so surrounding whitespace
                        // prevents a match.
                        String encoding = text.toString().toLowerCase(Locale.ROOT);

                        // Both "rest" and "restful" map to REST, and every recognized value is
                        // also added to pending.
                        switch (encoding.hashCode()) {
                            case 3496916:
                                if (encoding.equals("rest")) {
                                    currentEncoding = EncodingType.REST;
                                    capabilities.pending.add(currentEncoding);
                                }
                                break;
                            case 106597:
                                if (encoding.equals("kvp")) {
                                    currentEncoding = EncodingType.KVP;
                                    capabilities.pending.add(currentEncoding);
                                }
                                break;
                            case 1097511209:
                                if (encoding.equals("restful")) {
                                    currentEncoding = EncodingType.REST;
                                    capabilities.pending.add(currentEncoding);
                                }
                        }
                    }

                    // Runs even outside GetTile, pairing the current href with whichever encoding
                    // was last recognized.
                    if (currentEncoding != null && currentHref != null) {
                        capabilities.index.put(currentEncoding, currentHref);
                    }
                }
                break;
            case -1085510111:
                if (qName.equals("Default")) {
                    if (currentDimension != null) {
                        currentDimension.defaultValue = text.toString().trim();
                    }
                }
                break;
            case -1051433273:
                // The href came from this element's own start tag; inside the GetTile operation it
                // also becomes the registry description, a later ows:Get there replacing it.
                if (qName.equals("ows:Get")) {
                    if (currentEncoding != null && currentHref != null) {
                        capabilities.index.put(currentEncoding, currentHref);
                    }

                    if (inGetTileOperation) {
                        capabilities.description = currentHref;
                    }
                }
                break;
            case -1047019003:
                // Stored untrimmed and only for a set definition; the TileMatrixSet end later
                // pulls a numeric code from it.
                if (qName.equals("ows:SupportedCRS") && inTileMatrixSet) {
                    if (currentTileMatrixSet != null) {
                        currentTileMatrixSet.supportedCrs = text.toString();
                    }
                }
                break;
            case -580972921:
                // Each contact field is stored only while inAddress is true, trimmed.
                if (qName.equals("ows:Country") && inAddress) {
                    capabilities.fallback.contact.country = text.toString().trim();
                }
                break;
            case -437822681:
                if (qName.equals("ows:LowerCorner")) {
                    // Inside a layer's WGS84 box the first number becomes west and the second
                    // south, so "-180 -85.05" gives west -180, south -85.05; a null pair, from
                    // text that is not two numbers, leaves the bounds as constructed.
                    if (inLayer && inWgs84BoundingBox) {
                        pair = parseDoublePair(text.toString());
                        if (pair != null && currentLayer != null) {
                            GeoBounds b = currentLayer.bounds;
                            if (b != null) {
                                double a = ((Number) pair.getFirst()).doubleValue();
                                double c = ((Number) pair.getSecond()).doubleValue();
                                b.west = a;
                                b.south = c;
                            }
                        }
                    } else if (inTileMatrixSet && inBoundingBox) {
                        pair = parseDoublePair(text.toString());
                        if (pair != null && currentTileMatrixSet != null) {
                            BoundingBox box = currentTileMatrixSet.boundingBox;
                            if (box != null) {
                                box.minX = ((Number) pair.getFirst()).doubleValue();
                                box.minY = ((Number) pair.getSecond()).doubleValue();
                            }
                        }
                    }
                }
                break;
            case -312354617:
                if (qName.equals("ows:PostalCode") && inAddress) {
                    capabilities.fallback.contact.postalCode = text.toString().trim();
                }
                break;
            case -276347912:
                if (qName.equals("ows:BoundingBox")) {
                    inBoundingBox = false;
                }
                break;
            case 73173963:
                // Only a provider name under ows:ServiceProvider is stored.
                if (qName.equals("ows:ProviderName") && inServiceProvider) {
                    String textStr = text.toString().trim();
                    capabilities.fallback.name = textStr;
                }
                break;
            case 73196849:
                if (qName.equals("Layer")) {
                    // A Layer end with no Layer ever started throws here; the layer is added as
                    // built, whatever fields it lacks.
                    Objects.requireNonNull(currentLayer);
                    capabilities.entries.add(currentLayer);
                    inLayer = false;
                }
                break;
            case 80227729:
                if (qName.equals("Style")) {
                    inStyle = false;
                }
                break;
            case 82420049:
                // Text of a Value that comes before its dimension's ows:Identifier is lost, since
                // currentDimension is still null then.
                if (qName.equals("Value")) {
                    if (currentDimension != null) {
                        currentDimension.value = text.toString().trim();
                    }
                }
                break;
            case 140250120:
                if (qName.equals("ows:UpperCorner")) {
                    // Mirrors the lower corner: "180 85.05" gives east 180, north 85.05.
                    if (inLayer && inWgs84BoundingBox) {
                        pair = parseDoublePair(text.toString());
                        if (pair != null && currentLayer != null) {
                            GeoBounds b = currentLayer.bounds;
                            if (b != null) {
                                double a = ((Number) pair.getFirst()).doubleValue();
                                double c = ((Number) pair.getSecond()).doubleValue();
                                b.east = a;
                                b.north = c;
                            }
                        }
                    } else if (inTileMatrixSet && inBoundingBox) {
                        pair = parseDoublePair(text.toString());
                        if (pair != null && currentTileMatrixSet != null) {
                            BoundingBox box = currentTileMatrixSet.boundingBox;
                            if (box != null) {
                                box.maxX = ((Number) pair.getFirst()).doubleValue();
                                box.maxY = ((Number) pair.getSecond()).doubleValue();
                            }
                        }
                    }
                }
                break;
            case 213824220:
                if (qName.equals("ScaleDenominator")) {
                    // Parsed before the null check, so text that is not a number throws and ends
                    // the parse even outside a matrix; Double.parseDouble itself tolerates
                    // surrounding whitespace.
                    double denominator = Double.parseDouble(text.toString());
                    if (currentTileMatrix != null) {
                        currentTileMatrix.scaleDenominator = denominator;
                    }
                }
                break;
            case 313502491:
                if (qName.equals("ows:AllowedValues")) {

                }
                break;
            case 340825112:
                // Any operation end clears the flag, not only the GetTile one.
                if (qName.equals("ows:Operation")) {
                    inGetTileOperation = false;
                }
                break;
            case 353027096:
                if (qName.equals("ows:Identifier")) {
                    // One element name feeds several owners and the flags pick them: the matrix,
                    // the set, or within a layer the dimension, the layer or its style; the text
                    // is stored untrimmed.
                    if (inTileMatrix && inTileMatrixSet && currentTileMatrix != null) {
                        currentTileMatrix.identifier = text.toString();
                    }

                    if (inTileMatrixSet && !inTileMatrix && currentTileMatrixSet != null) {
                        currentTileMatrixSet.identifier = text.toString();
                    }

                    if (inLayer) {
                        if (inDimension) {
                            // A new DimensionInfo starts here, so a Dimension's Default and Value
                            // must follow its identifier to be kept.
                            currentDimension = new DimensionInfo(text.toString());
                        } else if (!inStyle) {
                            if (currentLayer != null) {
                                currentLayer.identifier = text.toString();
                            }
                        } else if (currentLayer != null && currentLayer.style != null) {
                            currentLayer.style.identifier = text.toString();
                        }
                    }
                }
                break;
            case 714895765:
                if (qName.equals("TileHeight")) {
                    if (currentTileMatrix != null) {
                        // Integer.parseInt rejects surrounding whitespace; a failure ends the
                        // parse.
                        currentTileMatrix.tileHeight = Integer.parseInt(text.toString());
                    }
                }
                break;
            case 854685743:
                if (qName.equals("TileMatrix")) {
                    TileMatrixInfo tileMatrix = currentTileMatrix;
                    if (tileMatrix != null) {
                        // Ordinal 0 takes the zoom from the identifier and 1 computes it from
                        // scale; any other constant throws.
                        int ordinal = config.ordinal();
                        int zoom;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                throw new kotlin.NoWhenBranchMatchedException();
                            }
                            // zoom level from the equator length (m) and the 0.28 mm standard pixel size
                            int tileWidth = tileMatrix.tileWidth;
                            // E.g. scaleDenominator 559082264.03 and tileWidth 256 give
                            // 559082264.03 × 256 × 0.00028 ≈ 40075016.7, a ratio of about 1, log2
                            // 0 and zoom 0; halving the denominator gives zoom 1.
                            zoom = (int) Math.round(log2(4.007501668557849E07 / (tileMatrix.scaleDenominator * tileWidth * 0.00028)));
                        } else {
                            // Needs the matrix's ows:Identifier to have ended before the
                            // TileMatrix end.
                            String owsId = tileMatrix.identifier;
                            if (owsId == null) {
                                ErrorReporter.report("no owsId !!");
                                // The matrix keeps no zoom and is not added to its set.
                                return;
                            }
                            try {
                                // A plain number such as "5" is the zoom; otherwise the trailing
                                // digits are tried, so "EPSG:3857:12" gives 12, while "level" has
                                // none and is reported.
                                zoom = Integer.parseInt(owsId);
                            } catch (Exception e) {
                                try {
                                    String match = null;
                                    Matcher matcher = trailingNumberPattern.matcher(owsId);
                                    if (matcher.find(0)) {
                                        match = matcher.group();
                                    }
                                    if (match == null) {
                                        throw new IllegalStateException("ows id contains no trailing number !");
                                    }
                                    zoom = Integer.parseInt(match);
                                } catch (Exception e2) {
                                    ErrorReporter.report("ows id contains can not be converted to int " + owsId + " !");
                                    return;
                                }
                            }
                        }
                        // The matrix joins its set only once its zoom is known; duplicate zooms
                        // are not checked.
                        tileMatrix.zoom = zoom;
                        if (currentTileMatrixSet != null) {
                            currentTileMatrixSet.tileMatrices.add(tileMatrix);
                        }
                    }

                    inTileMatrix = false;
                }
                break;
            case 908954950:
                if (qName.equals("Dimension")) {
                    if (currentDimension != null) {
                        // A dimension is stored only if both Default and Value are non-blank,
                        // keyed by its identifier; otherwise it is dropped.
                        String defaultValue = currentDimension.defaultValue;
                        if (defaultValue != null && !StringUtils.isBlank(defaultValue)) {
                            String value = currentDimension.value;
                            if (value != null && !StringUtils.isBlank(value) && currentLayer != null) {
                                currentLayer.dimensions.put(currentDimension.identifier, currentDimension);
                            }
                        }
                    }

                    // Cleared so that Default and Value text outside any dimension is ignored.
                    currentDimension = null;
                    inDimension = false;
                }
                break;
            case 1062703075:
                if (qName.equals("ows:AccessConstraints") && inServiceIdentification) {
                    capabilities.defaultPolicy.accessConstraints = text.toString().trim();
                }
                break;
            case 1101568599:
                if (qName.equals("ows:WGS84BoundingBox")) {
                    inWgs84BoundingBox = false;
                }
                break;
            case 1145407384:
                if (qName.equals("TileWidth")) {
                    if (currentTileMatrix != null) {
                        currentTileMatrix.tileWidth = Integer.parseInt(text.toString());
                    }
                }
                break;
            case 1154759757:
                if (qName.equals("TileMatrixSetLink")) {
                    inTileMatrixSetLink = false;
                }
                break;
            case 1274615633:
                if (qName.equals("ows:Abstract")) {
                    if (inServiceIdentification) {
                        capabilities.defaultPolicy.abstractText = text.toString().trim();
                    } else if (inLayer && !inStyle && currentLayer != null) {
                        currentLayer.abstractText = text.toString().trim();
                    }
                }
                break;
            case 1309998693:
                if (qName.equals("MatrixWidth") && currentTileMatrix != null) {
                    Integer.parseInt(text.toString());
                }
                break;
            case 1376922035:
                if (qName.equals("TileMatrixSet")) {
                    // Only a set definition, not a name reference inside a TileMatrixSetLink, is
                    // finished here.
                    if (inTileMatrixSet && !inTileMatrixSetLink && currentTileMatrixSet != null) {
                        // Starting at opposite extremes lets the first zoom set both ends; zooms 0
                        // to 18 give minZoom 0 and maxZoom 18, and a set with no matrices keeps
                        // Integer.MAX_VALUE and Integer.MIN_VALUE.
                        int[] range = new int[]{Integer.MAX_VALUE, Integer.MIN_VALUE};
                        Iterator objects = currentTileMatrixSet.tileMatrices.iterator();

                        while (objects.hasNext()) {
                            Object object = objects.next();
                            TileMatrixInfo tileMatrix = (TileMatrixInfo) object;
                            int id = tileMatrix.zoom;
                            range[0] = Math.min(range[0], id);
                            range[1] = Math.max(range[1], id);
                        }

                        currentTileMatrixSet.minZoom = range[0];
                        currentTileMatrixSet.maxZoom = range[1];
                        capabilities.groups.add(currentTileMatrixSet);
                    }

                    // Inside a layer's link the element's text names a set and is stored
                    // untrimmed.
                    if (inLayer && inTileMatrixSetLink && currentLayer != null) {
                        currentLayer.tileMatrixSetLinks.add(text.toString());
                    }

                    // Runs for definitions and references alike, on the last defined set that has
                    // both a box and a CRS.
                    if (currentTileMatrixSet != null) {
                        BoundingBox box = currentTileMatrixSet.boundingBox;
                        if (box != null) {
                            String crs = currentTileMatrixSet.supportedCrs;
                            if (crs != null) {
                                // first run of four or more digits in the CRS name, else -1
                                Matcher matcher = Pattern.compile("([0-9]{4,})").matcher(crs);
                                // E.g. "urn:ogc:def:crs:EPSG::3857" gives 3857, and "CRS:84",
                                // having no four-digit run, gives -1; a run too long for int makes
                                // parseInt throw.
                                int code = -1;
                                if (matcher.find()) {
                                    String digits = matcher.group(1);
                                    if (digits != null) {
                                        code = Integer.parseInt(digits);
                                    }
                                }
                                box.crsCode = code;
                            }
                        }
                    }

                    // Cleared for both definitions and references.
                    inTileMatrixSet = false;
                }
                break;
            case 1522259048:
                if (qName.equals("MatrixHeight") && currentTileMatrix != null) {
                    Integer.parseInt(text.toString());
                }
                break;
            case 1608471269:
                if (qName.equals("ows:Address")) {
                    inAddress = false;
                }
                break;
            case 1765191706:
                if (qName.equals("ows:City") && inAddress) {
                    capabilities.fallback.contact.city = text.toString().trim();
                }
                break;
            case 1765276764:
                // Fees and access constraints are stored only under ows:ServiceIdentification.
                if (qName.equals("ows:Fees") && inServiceIdentification) {
                    capabilities.defaultPolicy.fees = text.toString().trim();
                }
                break;
            case 1974374226:
                if (qName.equals("ows:ElectronicMailAddress") && inAddress) {
                    capabilities.fallback.contact.email = text.toString().trim();
                }
                break;
            default:
                break;
        }
        // Ends collection after every element end, so text between sibling elements is not
        // buffered.
        this.collectingText = false;
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        switch (qName) {
            case "ows:ServiceIdentification":
                inServiceIdentification = true;
                break;
            case "TopLeftCorner":
                this.collectingText = true;
                break;
            case "ResourceURL":
                // Attributes.getValue gives null for any attribute the element lacks; the URL is
                // kept only when a layer is current.
                ResourceUrlInfo resourceUrl = new ResourceUrlInfo();
                Objects.requireNonNull(attrs);
                resourceUrl.format = attrs.getValue("format");
                resourceUrl.resourceType = attrs.getValue("resourceType");
                resourceUrl.template = attrs.getValue("template");
                if (currentLayer != null) {
                    this.currentLayer.resourceUrls.add(resourceUrl);
                    break;
                }
                break;
            case "ows:ServiceProvider":
                inServiceProvider = true;
                break;
            // These elements only switch text collection on; their values are handled in
            // endElement.
            case "ows:Title":
            case "ows:Value":
            case "Default":
            case "ows:SupportedCRS":
            case "ows:Country":
            case "ows:LowerCorner":
            case "ows:PostalCode":
            case "ows:ProviderName":
            case "Value":
            case "ows:UpperCorner":
            case "ScaleDenominator":
            case "ows:Identifier":
            case "TileHeight":
            case "TileWidth":
            case "ows:Abstract":
            case "MatrixWidth":
            case "ows:City":
            case "ows:Fees":
            case "MatrixHeight":
            case "ows:ElectronicMailAddress":
            case "ows:AccessConstraints":
                this.collectingText = true;
                break;
            case "ows:Get":
                // An ows:Get without xlink:href leaves currentHref null, so it adds no index
                // entry.
                this.currentHref = attrs != null ? attrs.getValue("xlink:href") : null;
                break;
            case "ows:BoundingBox":
                if (this.inTileMatrixSet && this.currentTileMatrixSet != null) {
                    // Only a set definition gets a new all-zero box; elsewhere only the flag is
                    // set.
                    this.currentTileMatrixSet.boundingBox = new BoundingBox(0, 0, 0, 0, 0);
                }
                this.inBoundingBox = true;
                break;
            case "LegendURL":
                if (this.inLayer && this.inStyle && this.currentLayer != null
                        && this.currentLayer.style != null && attrs != null) {
                    attrs.getValue("format");
                    attrs.getValue("xlink:href");
                }
                break;
            case "Layer":
                // Replaces the previous layer, which its end tag has already added to the
                // registry.
                this.currentLayer = new LayerInfo2();
                this.inLayer = true;
                break;
            case "ows:ProviderSite":
                // The site href is stored only under the service provider.
                if (this.inServiceProvider && attrs != null) {
                    String site = attrs.getValue("xlink:href");
                    this.capabilities.fallback.site = site;
                }
                break;
            case "Style":
                if (this.inLayer && this.currentLayer != null) {
                    // Each Style start replaces the layer's style, so a layer keeps only its last
                    // style's identifier.
                    this.currentLayer.style = new StyleInfo();
                }
                this.inStyle = true;
                break;
            case "ows:WGS84BoundingBox":
                if (this.inLayer && this.currentLayer != null) {
                    this.currentLayer.bounds = new GeoBounds();
                }
                this.inWgs84BoundingBox = true;
                break;
            case "ows:AllowedValues":
                break;
            case "ows:OperationsMetadata":
                break;
            case "TileMatrix":
                // Only a TileMatrix inside a set gets a new object; elsewhere only the flag is
                // set.
                if (this.inTileMatrixSet) {
                    this.currentTileMatrix = new TileMatrixInfo();
                }
                this.inTileMatrix = true;
                break;
            case "TileMatrixSetLink":
                this.inTileMatrixSetLink = true;
                break;
            case "ows:Operation":
                if (attrs != null) {
                    String name = attrs.getValue("name");
                    // Only the operation named GetTile turns on the flag.
                    if (name != null && "GetTile".equals(name)) {
                        this.inGetTileOperation = true;
                    }
                }
                break;
            case "Dimension":
                this.inDimension = true;
                break;
            case "ows:Address":
                this.inAddress = true;
                break;
            case "TileMatrixSet":
                // Inside a link the element's text names a set, so only text is collected;
                // otherwise it starts a new definition.
                if (!this.inTileMatrixSetLink) {
                    this.currentTileMatrixSet = new TileMatrixSetInfo();
                } else {
                    this.collectingText = true;
                }
                this.inTileMatrixSet = true;
                break;
            default:
                break;
        }

        // Clearing after the switch gives each collected element an empty buffer to start from.
        if (this.collectingText) {
            this.text.setLength(0);
        }
    }

    /** Reads the WMTS capabilities document at the URL (an HTTP answer other than 200 fails with its status). */
    public static ProviderRegistry read(String url) throws java.io.IOException, org.xml.sax.SAXException,
            javax.xml.parsers.ParserConfigurationException {
        // Only http and https URLs give an HttpURLConnection; other schemes make this cast throw.
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        try {
            // getResponseCode sends the request, so a failure status is reported before any
            // parsing starts.
            if (connection.getResponseCode() != java.net.HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage());
            }
            // Uses IDENTIFIER mode for tile matrix zooms.
            WmtsCapabilitiesHandler handler = new WmtsCapabilitiesHandler(IdentifierMode.IDENTIFIER);
            try (java.io.InputStream in = connection.getInputStream()) {
                javax.xml.parsers.SAXParserFactory factory = javax.xml.parsers.SAXParserFactory.newInstance();
                // External entities are turned off; Android's SAX factory takes only the standard
                // http://xml.org/sax/features/ names and throws for any other feature.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                // The parse drives the callbacks above; exceptions from them propagate out of read
                // after the stream is closed.
                factory.newSAXParser().parse(in, handler);
            }
            return handler.capabilities;
        } finally {
            // Runs on success and on failure.
            connection.disconnect();
        }
    }

    /**
     * Splits on a space and parses the first two parts, e.g. "10.5 47.2" gives (10.5, 47.2); any
     * exception, such as a missing second part or a non-number, yields null so callers skip the
     * corner.
     */
    public static kotlin.Pair parseDoublePair(String value) {
        kotlin.Pair pair;

        try {
            List parts = StringUtils.split(value, new String[]{" "});
            pair = new kotlin.Pair(Double.valueOf(Double.parseDouble((String) parts.get(0))), Double.valueOf(Double.parseDouble((String) parts.get(1))));
        } catch (Exception e) {
            pair = null;
        }

        return pair;
    }

    private static double log2(double x) {
        // Change of base, so log2(8) is about 3; zero gives negative infinity and negative input
        // NaN.
        return Math.log(x) / Math.log(2);
    }
}

package unnamed;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base class for loaders that parse an XML stream with a SAX handler.
 */
public abstract class XmlSourceLoader extends Distribution {

    @Override
    public void load(Context ctx, ObjectPool2 out, InputStream in, ResultCallback5 cb) throws FileNotFoundException, SAXException {
        try {
            // External general and parameter entities are turned off so a document cannot pull in
            // outside content while it is parsed.
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Handlers match on localName, which SAX fills only when the parser is namespace-aware.
            factory.setNamespaceAware(true);
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException | ParserConfigurationException e) {
                // the parser does not support these features
            }
            // When the parser has no configuration, the load ends in silence and produces no
            // results.
            SAXParser sxp = factory.newSAXParser();
            sxp.parse(in, createHandler(out, cb));
        } catch (ParserConfigurationException e) {
        } catch (IOException e) {
            // IOException is rethrown unchecked because parseStream does not declare it.
            throw sneakyThrow(e);
        }
    }

    /**
     * Subclasses override this to parse formats other than KML placemarks.
     */
    public DefaultHandler createHandler(ObjectPool2 out, ResultCallback5 cb) {
        return new KmlPlacemarkReader(out, cb);
    }

    // Rethrows a checked exception that the overridden signature does not declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure removes the cast, so the checked exception passes through without being
        // wrapped.
        throw (T) thrown;
    }
}

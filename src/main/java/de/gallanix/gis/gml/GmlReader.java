/*
 * Parses a GML document into a GeoTools feature collection by feeding SAX events through a chain
 * of GeoTools filters: document, then geometry, then feature, ending in a receiver that fills the
 * collection. SAX and parser configuration failures are wrapped in DisyIOException, while plain
 * IOExceptions propagate unchanged.
 */
package de.gallanix.gis.gml;

import de.gallanix.lib.io.DisyIOException;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.geotools.feature.FeatureCollection;
import org.geotools.feature.FeatureCollections;
import org.geotools.gml.GMLFilterDocument;
import org.geotools.gml.GMLFilterFeature;
import org.geotools.gml.GMLFilterGeometry;
import org.geotools.gml.GMLReceiver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.ParserAdapter;

public class GmlReader {

	@SuppressWarnings("unchecked")
	public static FeatureCollection parseGml(InputSource targetInputSource)
			throws DisyIOException, IOException {
		final FeatureCollection targetCollection = FeatureCollections
				.newCollection();

		try {
			// The chain is built back to front because each filter wraps the handler after it, so
			// the document filter sees events first and the receiver sees them last.
			final GMLFilterFeature featureFilter = new GMLFilterFeature(
					new GMLReceiver(targetCollection));
			final GMLFilterGeometry geometryFilter = new GMLFilterGeometry(
					featureFilter);
			final GMLFilterDocument documentFilter = new GMLFilterDocument(
					geometryFilter);

			SAXParserFactory factory = SAXParserFactory.newInstance();
			// do not resolve external entities
			factory.setFeature(
					"http://xml.org/sax/features/external-general-entities",
					false);
			factory.setFeature(
					"http://xml.org/sax/features/external-parameter-entities",
					false);
			SAXParser parser;
			parser = factory.newSAXParser();

			// The JAXP parser exposes a SAX1 parser, and ParserAdapter turns it into a SAX2 reader
			// so that the filter chain can be attached as a content handler.
			final ParserAdapter parserAdapter = new ParserAdapter(parser
					.getParser());

			parserAdapter.setContentHandler(documentFilter);
			parserAdapter.parse(targetInputSource);

		} catch (SAXException e) {
			throw new DisyIOException("Parsing error", e);
		} catch (ParserConfigurationException e) {
			throw new DisyIOException("Parsing error", e);
		}

		// Parsing runs synchronously, so the collection is complete here; if parsing fails, an
		// exception is thrown instead and no collection is returned.
		return targetCollection;
	}
}

package gis.shared.util;

import gis.services.persistence.GIStermEntityResolver;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Title:<br> GisTermXMLReaderFactory<br>
 * Description: Provides a factory method for a XMLReader capable of reading GisTerm configuration XMl files.<br>
 * Takes care of valid entity resolution for GisTerm configuration files based on the respective DDTD and provides means
 * for external XMLResolving of stylesheets etc.<br>
 * @see gis.services.persistence.GIStermEntityResolver
 * @see org.xml.sax.XMLReader
 */

public class GisTermXMLReaderFactory {

    private static SAXParserFactory saxParserFactory;

    private GisTermXMLReaderFactory() {
    }

    /**
     * The fabric method.<br>
     * @throws javax.xml.parsers.ParserConfigurationException
     * @throws org.xml.sax.SAXException
     * @return org.xml.sax.XMLReader
     */
    public static XMLReader createXMLReader() throws ParserConfigurationException, SAXException {

        final SAXParserFactory parserFactory = getSaxParserFactory();
        // A new parser and reader are made on each call, so readers are not shared between
        // callers.
        final SAXParser saxParser = parserFactory.newSAXParser();

        final XMLReader xmlReader = saxParser.getXMLReader();
        // Entity lookups for the configuration files go through this resolver.
        xmlReader.setEntityResolver(new GIStermEntityResolver());

        return xmlReader;
    }

    /**
     * Created once and shared; synchronized so that concurrent first calls create only one
     * factory. Changing the returned factory affects every later reader.
     */
    public static synchronized SAXParserFactory getSaxParserFactory() throws FactoryConfigurationError {
        if (saxParserFactory == null) {
            saxParserFactory = SAXParserFactory.newInstance();
            saxParserFactory.setValidating(false);
            saxParserFactory.setNamespaceAware(true);
        }
        return saxParserFactory;
    }
}

package gis.services.diagx;

import gis.shared.util.GisTermXMLReaderFactory;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Helper class to parse XML-files and to check whether an XML-file has the old diagram
 * root element.
 */
public class OldDiagIdentifier extends DefaultHandler {

  /** 
   * Simple XML-handler which determine if XML-file contains old diagram-root-object
   */
  private static class RootTester extends DefaultHandler {

    /**
     * Only the first element decides the result; later elements never change it.
     */
    private boolean firstTag = true;
    private boolean hasDiagramRoot = false;

    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes attr) {
      if (firstTag) {
        // The root name is compared case-insensitively, and the namespace is ignored.
        hasDiagramRoot = localName.equalsIgnoreCase("diagram");
      }
      firstTag = false;
    }

    public boolean hasDiagramRoot() {
      return hasDiagramRoot;
    }
  }

  /**
   * Do not permit to everybody to make instances of this class
   */
  private OldDiagIdentifier() {
  }

  /**
   * Check about XML-file has a diagram as root-object
   */
  public static boolean isOldDiagDescription(String filename) throws IOException {    
    // The reader is closed in every case. Only opening or closing the file can throw IOException,
    // because parse errors are swallowed below.
    Reader reader = new BufferedReader(new FileReader(filename));
    try {
      return isOldDiagDescription(reader);
    }
    finally {
      reader.close();
    }
  }

  /**
   * Check about XML-stream has a diagram as root-object
   */
  private static boolean isOldDiagDescription(Reader reader) {
    RootTester rootTester = new RootTester();    
    // Any parse failure is swallowed. If the failure comes after the root element, the root result
    // still stands; if it comes before, the result is false.
    try {  
      XMLReader xr = GisTermXMLReaderFactory.createXMLReader();
      disableExternalEntities(xr);
      xr.setContentHandler(rootTester);
      xr.parse(new InputSource(reader));
    }
    catch (Exception e) {
      //ignore - only search for a diagram-root-element while parsing
    }
    return rootTester.hasDiagramRoot();        
  }  

  // Keeps the parser from resolving external entities and DTDs
  private static void disableExternalEntities(XMLReader xr) {
    trySetFeature(xr, "http://xml.org/sax/features/external-general-entities", false);
    trySetFeature(xr, "http://xml.org/sax/features/external-parameter-entities", false);
    trySetFeature(xr, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
  }

  /**
   * SAXNotRecognizedException and SAXNotSupportedException both extend SAXException, so an
   * unsupported feature is skipped and the remaining features are still tried.
   */
  private static void trySetFeature(XMLReader xr, String feature, boolean value) {
    try {
      xr.setFeature(feature, value);
    }
    catch (SAXException e) {
      //ignore - feature not supported by this parser
    }
  }
}

/*
 * Reads a map project from an XML stream with SAX. load creates a handler, gives it a reader with
 * itself as content handler, and parses synchronously. Each mapProjectEntry start element creates
 * a new BasicMapModel and adds it to the project under the element's required name attribute. The
 * model is then handed to an MMLParser together with the same reader, this handler and the error
 * aggregator. The parser field must be set before parsing starts, because handleStartElement
 * passes it on; other start elements are ignored here.
 */
package de.gallanix.gis.gisterm.map.project;

import de.gallanix.gis.gisterm.io.IMapPersistenceConfiguration;
import de.gallanix.gis.gisterm.map.BasicMapModel;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.tools.exception.ErrorAggregator;

import gis.services.mml.MMLParser;
import gis.services.persistence.util.AbstractXmlHandler;
import gis.shared.util.GisTermXMLReaderFactory;

import java.io.FileInputStream;
import java.io.IOException;

import net.gallanix.commons.core.util.Ensure;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class MapProjectHandler extends AbstractXmlHandler implements IMapProjectPersistenceConstants
{

  private final MapProject mapProject = new MapProject();
  private final ErrorAggregator errorAggregator;
  private final IMapPersistenceConfiguration configuration;
  /**
   * Holds the reader of this handler's load so that handleStartElement can hand it to
   * MMLParser.
   */
  private XMLReader parser;

  public MapProjectHandler(IMapPersistenceConfiguration configuration, ErrorAggregator errorAggregator)
  {
    Ensure.ensureArgumentNotNull(configuration);
    Ensure.ensureArgumentNotNull(errorAggregator);
    this.configuration = configuration;
    this.errorAggregator = errorAggregator;
  }

  public static MapProject load(FileInputStream inputStream,
                                ErrorAggregator errorAggregator,
                                IMapPersistenceConfiguration configuration) throws DisyIOException,
                                                                           IOException
  {

    MapProjectHandler handler = new MapProjectHandler(configuration,errorAggregator);

    InputSource inputSource = new InputSource(inputStream);

    try
    {
      handler.parser = GisTermXMLReaderFactory.createXMLReader();
    }
    catch(Exception e1)
    {

      // Any failure to create the reader, checked or not, is reported as a DisyIOException.
      throw new DisyIOException("Unable to create XMLReader: ", e1);

    }

    handler.parser.setContentHandler(handler);

    try
    {
      // handleStartElement is called from inside this call, so the project is complete once it
      // returns.
      handler.parser.parse(inputSource);
    }
    catch(SAXException e)
    {
      // Only SAX errors are wrapped; IOExceptions from reading the stream propagate as declared.
      throw new DisyIOException(e);
    }
    return handler.getMapProject();
  }

  private MapProject getMapProject()
  {
    return this.mapProject;
  }

  @Override
  protected void handleStartElement(String nameSpaceURI,
                                    String localName,
                                    String name,
                                    Attributes attr) throws SAXException
  {
    // Compares the qualified name, not localName, so a namespace prefix on the tag would prevent a
    // match.
    if(name.equals(TAG_MAP_PROJECT_ENTRY))
    {
      IMapModel mapModel = new BasicMapModel();
      String entryName = getRequiredAttributeValue(attr, ATTRIB_NAME);
      // The entry is added before the MMLParser call and holds the same model instance that is
      // passed to it, so entries keep document order.
      this.mapProject.add(new MapProjectEntry(mapModel, entryName));
      new MMLParser(this.configuration).collect(parser,
                                                this,
                                                this.errorAggregator,
                                                mapModel);
    }

  }
}

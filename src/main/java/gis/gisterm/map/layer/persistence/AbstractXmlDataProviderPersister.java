/*
 * Turns layer data providers into XML strings and back by wrapping subclass element code in a
 * dom4j document. save asks the subclass for a root element, builds a document around it and
 * serializes that document. load parses the string and hands the document's root element to the
 * subclass.
 */
package gis.gisterm.map.layer.persistence;

import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.xml.dom4j.DocumentUtilities;

import gis.gisterm.map.layer.datasource.ILayerDataProvider;

import java.io.IOException;

import net.gallanix.commons.core.exception.MessageException;

import org.apache.commons.codec.DecoderException;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public abstract class AbstractXmlDataProviderPersister implements ILayerDataProviderPersister {

  /**
   * Final, so every subclass shares the same document wrapping and only builds or reads the
   * element.
   */
  @Override
  public final String save(ILayerDataProvider dataProvider) {
    Element element = saveXml(dataProvider);
    Document document = DocumentHelper.createDocument(element);
    return DocumentUtilities.asString(document);
  }

  protected abstract Element saveXml(ILayerDataProvider dataProvider);

  @Override
  public final ILayerDataProvider load(String content) throws DisyIOException, IOException, MessageException, DecoderException {
    Document document = DocumentUtilities.read(content);
    return load(document.getRootElement());
  }

  protected abstract ILayerDataProvider load(Element element) throws DisyIOException, IOException, MessageException, DecoderException;

}

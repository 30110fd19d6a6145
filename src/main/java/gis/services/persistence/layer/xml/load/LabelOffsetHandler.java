/*
 * Builds one label offset model from labelOffset elements, each an east and north offset keyed by
 * a feature id. The start of a labelOffset reads dx and dy; each nested keyValue adds one key; the
 * end turns the collected keys into a FeatureProxyId and stores the offset under it. The closing
 * labelOffsets tag hands the parser back to the parent. The model is created once per handler and
 * is not reset by collect.
 */
package gis.services.persistence.layer.xml.load;

import de.gallanix.gis.core.offset.WorldOffset;
import de.gallanix.gis.gisterm.map.layer.feature.id.FeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelOffsetModel;
import de.gallanix.gis.gisterm.map.layer.feature.label.IFeatureLabelOffsetModel;
import de.gallanix.lib.io.XmlParseException;

import gis.services.persistence.layer.xml.ILabelOffsetXmlConstants;
import gis.services.persistence.layer.xml.util.ObjectValuePersister;
import gis.services.persistence.util.AbstractXmlHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This handler collects the label offset configuration.
 */
public class LabelOffsetHandler extends AbstractXmlHandler implements ILabelOffsetXmlConstants {

  /**
   * The current xml reader.
   */
  private XMLReader parser;

  /**
   * The parent content handler to set on the parser when finished.
   */
  private ContentHandler parent;

  /**
   * The label offset configuration.
   */
  private final IFeatureLabelOffsetModel labelOffsetModel = new FeatureLabelOffsetModel();

  /**
   * Contains all key-values for the actual offset.
   */
  private final List keyValues = new ArrayList();

  /**
   * Contains the feature label offset of the actual feature.
   */
  private WorldOffset featureLabelOffset;

  /**
   * Installs this handler; nothing here clears the model, so a second collect adds to the same
   * offsets.
   */
  public void collect(XMLReader parser, ContentHandler parent) {
    this.parser = parser;
    this.parent = parent;
    parser.setContentHandler(this);
  }

  @Override
  public void endElement(String uri, String localName, String qName) throws SAXException {
    if ("labelOffsets".equals(localName)) {
      parser.setContentHandler(parent);
    }
    else if ("labelOffset".equals(localName)) {
      // The keys are copied and then cleared, so the next labelOffset starts with an empty key
      // list. Their order in the document becomes the order in the id.
      final Object[] keys = keyValues.toArray(new Object[keyValues.size()]);
      keyValues.clear();

      final FeatureProxyId id = new FeatureProxyId(keys);
      labelOffsetModel.setOffset(id, featureLabelOffset);
      // Cleared so that a later labelOffset cannot reuse this offset.
      featureLabelOffset = null;
    }
  }

  @Override
  protected void handleStartElement(String nameSpaceURI, String localName, String qName, Attributes attr)
          throws SAXException, XmlParseException {
    if ("labelOffset".equals(localName)) {
      final double dx = getRequiredDoubleAttributeValue(attr, "dx");
      final double dy = getRequiredDoubleAttributeValue(attr, "dy");
      this.featureLabelOffset = new WorldOffset(dx, dy);
    }
    else if ("keyValue".equals(localName)) {
      // A new persister reads each key value from the attributes of its own element.
      final Object key = new ObjectValuePersister().read(attr);
      keyValues.add(key);
    }
  }

  /**
   * Returns the same model instance, filled by every collect on this handler.
   */
  public IFeatureLabelOffsetModel getFeatureLabelOffsetModel() {
    return labelOffsetModel;
  }
}

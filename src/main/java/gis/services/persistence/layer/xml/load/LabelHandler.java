/*
 * Reads the label settings of a layer from the SAX stream and later copies them onto a feature
 * label configuration. collect reads the attributes of the opening tag, then installs an
 * SDXBuilder that wraps this handler together with a LabelSdxController, so labelDistance elements
 * go to the controller's element handler while the other elements come back here through
 * handleStartElement and endElement. A featureIdCollection briefly hands the parser to a
 * sub-handler, and the closing label tag returns it to the parent. adjustLabelConfiguration needs
 * a finished collect, because it reads the controller that collect creates.
 */
package gis.services.persistence.layer.xml.load;

import com.devsphere.xml.saxdomix.SDXBuilder;

import de.gallanix.cadenza.core.resolve.IStringResolver;
import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.cadenza.core.xml.FontAttribute;
import de.gallanix.cadenza.core.xml.SaxExceptionFactory;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelMode;
import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelRotationProperties;
import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelRotationType;
import de.gallanix.gis.gisterm.map.layer.feature.label.IFeatureLabelConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.label.LabelAttribute;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.tools.ArrayUtilities;
import de.gallanix.lib.tools.exception.ErrorAggregator;

import gis.gisterm.gcore.GraphicsConstants;
import gis.services.mml.MMLUtilities;
import gis.services.persistence.layer.xml.ILabelXmlConstants;
import gis.services.persistence.util.AbstractXmlHandler;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import net.gallanix.commons.core.util.Ensure;

import org.apache.commons.collections.Transformer;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class LabelHandler extends AbstractXmlHandler implements ILabelXmlConstants {

  /**
   * Used only to choose the label mode when the opening tag has no labelMode attribute.
   */
  private boolean layerIsLabeled = false;

  /**
   * Passed to read as the fallback value, so an absent labelIsScaled attribute keeps labels
   * scaled.
   */
  private boolean labelIsScaled = true;

  private Color labelBackgroundColor;
  private Color labelForegroundColor;

  /**
   * Filled from the labelOutlineIsVisible attribute and applied as the outline flag.
   */
  private boolean labelBgVisible = false;

  private String lAttribute = null;

  /**
   * A value of -1 means unset; adjustLabelConfiguration applies the threshold only when it is
   * positive.
   */
  private double lThreshold = -1;

  private Anchor lAnchor = null;

  /**
   * Filled from the space-separated labelAttributes element. It ranks below both labelAttribute
   * lists.
   */
  private String[] lAttributes = null;

  /**
   * labelAttribute elements without font attributes fill the name list; those with font attributes
   * fill the LabelAttribute list, which adjustLabelConfiguration prefers.
   */
  private List<String> labelAttributeNames;
  private List<LabelAttribute> labelAttributes;

  /**
   * Set at the start of a labelAttribute that carries font attributes, and used up at its end.
   */
  private Font currentLabelAttributeFont;

  /**
   * A value of -1 means no reference scale; see isLabelReferenceScaleDefined.
   */
  private double lRefScale = -1;

  private String tooltipAttr = null;

  private int fontSize = 0;

  private String fontName = null;

  /**
   * -100 marks the style as unset, because 0 is a valid Font style (plain).
   */
  private int fontStyle = -100;

  private final ErrorAggregator errorMessage;

  private ContentHandler parent;

  private XMLReader parser;

  private FeatureLabelMode labelMode;

  private FeatureProxyIdListHandler featureIdHandler;
  /**
   * The same instance is filled from rotationProperties and passed to every configuration.
   */
  private final FeatureLabelRotationProperties rotationProperties = new FeatureLabelRotationProperties();

  /**
   * Created anew on each collect, so each label block gets a fresh distance state.
   */
  private LabelSdxController sdxController;
  private SDXBuilder builder;

  private final IStringResolver resourceResolver;

  public LabelHandler(ErrorAggregator errorMessage, IStringResolver resourceResolver) {
    Ensure.ensureArgumentNotNull(errorMessage);
    Ensure.ensureArgumentNotNull(resourceResolver);

    this.errorMessage = errorMessage;
    this.resourceResolver = resourceResolver;
  }

  /**
   * Reads the opening-tag attributes first, then hands the parser to the builder. startDocument is
   * called by hand because the builder joins in the middle of the stream and would not get the
   * parser's own document start.
   */
  public void collect(XMLReader xmlReader, ContentHandler parentContentHandler, Attributes attributes, String test) throws SAXException {
    parser = xmlReader;
    parent = parentContentHandler;

    readLabelAttributes(attributes);

    sdxController = new LabelSdxController(errorMessage, resourceResolver);
    builder = new SDXBuilder(this, sdxController);

    xmlReader.setContentHandler(builder);

    builder.startDocument();
  }

  private void readLabelAttributes(Attributes attr) {
    // The current field value is passed as the default for read.
    layerIsLabeled = read(attr, "layerIsLabeled", layerIsLabeled, errorMessage);

    String labelModeName = attr.getValue("labelMode");
    if (labelModeName == null) {
      // Example: no labelMode attribute and layerIsLabeled="true" gives ALL; with the flag false
      // or missing, the mode is NONE.
      labelMode = layerIsLabeled ? FeatureLabelMode.ALL : FeatureLabelMode.NONE;
    } else {
        labelMode = FeatureLabelMode.getByName(labelModeName);
      // An unknown mode name is recorded as an error and falls back to NONE, so parsing goes on.
      if (labelMode == null) {
          errorMessage.append("Invalid value of attribute 'labelMode': " + labelModeName);
        labelMode = FeatureLabelMode.NONE;
      }
    }

    labelIsScaled = read(attr, "labelIsScaled", labelIsScaled, errorMessage);
    labelBgVisible = read(attr, "labelOutlineIsVisible", labelBgVisible, errorMessage);
  }

  @Override
  public void endElement(String uri, String localName, String qName) throws SAXException {
    super.endElement(uri, localName, qName);
    if (localName.equals("label")) {
      // The closing label tag ends this block and returns control to the parent handler.
      parser.setContentHandler(parent);

    } else if (localName.equals("labelAttr")) {
      lAttribute = getCharContents();

    } else if (localName.equals("labelAttribute")) {
      // The font from the matching start tag decides which of the two lists gets this text.
      if (currentLabelAttributeFont == null) {
        if (labelAttributeNames == null) {
          labelAttributeNames = new ArrayList<String>();
        }
        labelAttributeNames.add(getCharContents());
      }
      else {
        if (labelAttributes == null) {
          labelAttributes = new ArrayList<LabelAttribute>();
        }
        labelAttributes.add(new LabelAttribute(getCharContents(), currentLabelAttributeFont));
        // Reset so that a later labelAttribute without font attributes is not given this font.
        currentLabelAttributeFont = null;
      }

    } else if (localName.equals("labelThreshold")) {
      // The current value is passed as the fallback, so a bad threshold keeps -1 and is then
      // ignored.
      lThreshold = read("labelThreshold", getCharContents(), lThreshold, errorMessage);

    } else if (localName.equals("labelAnchor")) {
      try {
        lAnchor = MMLUtilities.parseLabelAnchor(getCharContents());
      } catch (XmlParseException e) {
        throw SaxExceptionFactory.createSaxException(e);
      }

    } else if (localName.equals("labelAttributes")) {
      lAttributes = convertLabelAttributes(getCharContents());

    } else if (localName.equals("labelRefScale")) {
      lRefScale = read("labelRefScale", getCharContents(), lRefScale, errorMessage);

    } else if (localName.equals("fontSize")) {
      fontSize = read("fontSize", getCharContents(), fontSize, errorMessage);

    } else if (localName.equals("fontName")) {
      fontName = getCharContents();

    } else if (localName.equals("fontStyle")) {
      // While fontStyle stays -100, getClassificationAttributeFont falls back to the default font.
      fontStyle = read("fontStyle", getCharContents(), fontStyle, errorMessage);

    } else if (localName.equals("tooltipAttr")) {
      tooltipAttr = getCharContents();
    }
  }

  @Override
  protected void handleStartElement(String nameSpaceURI, String localName, String qName, Attributes attr) throws SAXException, XmlParseException {
    if (localName.equals("labelForegroundColor")) {
      labelForegroundColor = MMLUtilities.readColor(attr);
    }
    else if (localName.equals("labelBackgroundColor")) {
      labelBackgroundColor = MMLUtilities.readColor(attr);
    }
    else if (localName.equals("featureIdCollection")) {
      // The sub-handler reads the ids and hands the parser back to the builder at the closing
      // featureIdCollection tag.
      featureIdHandler = new FeatureProxyIdListHandler(parser, builder, "featureIdCollection");
      // Id elements go to the sub-handler until its closing tag, so they never reach this handler.
      parser.setContentHandler(featureIdHandler);
    }
    else if (localName.equals("labelAttribute")) {
      if (FontAttribute.containsFontAttributes(attr)) {
        currentLabelAttributeFont = FontAttribute.restore(attr);
      }
    }
    else if (localName.equals("rotationProperties")) {
      // enabled and type are required attributes; attributeName may be missing and is then stored
      // as null. An unknown type id raises an XmlParseException through parseLabelRotationType.
      boolean enabled = getRequiredBooleanAttributeValue(attr, "enabled");
      String typeId = getRequiredAttributeValue(attr, "type");
      FeatureLabelRotationType rotationType = parseLabelRotationType(typeId);
      String attributeName = attr.getValue("attributeName");

      rotationProperties.setEnabled(enabled);
      rotationProperties.setType(rotationType);
      rotationProperties.setAttributeName(attributeName);
    }
  }

  private FeatureLabelRotationType parseLabelRotationType(String typeId) throws XmlParseException {
    FeatureLabelRotationType rotationType = FeatureLabelRotationType.getById(typeId);
    if (rotationType == null) {
      throw new XmlParseException("Unsupported rotation type '" + typeId + "'");
    }
    return rotationType;
  }

  /**
   * Both the -1 default and an explicit 0 count as undefined.
   */
  public boolean isLabelReferenceScaleDefined() {
    return lRefScale > 0;
  }

  public double getLabelReferenceScale() {
    return lRefScale;
  }

  /**
   * The single labelAttr attribute is set first and then replaced by any of the lists below. The
   * colors and the feature id handler are cleared after use, so a second call keeps the colors
   * already on the configuration and sets no ids.
   */
  public void adjustLabelConfiguration(IFeatureLabelConfiguration labelConfiguration) {
    labelConfiguration.setScaled(labelIsScaled);
    labelConfiguration.setOutlineEnabled(labelBgVisible);

    if (lAttribute != null) {
      labelConfiguration.setLabelAttributes(new LabelAttribute[] { new LabelAttribute(lAttribute, getClassificationAttributeFont()) });
    }

    // Non-positive thresholds, including the -1 default, leave the configuration's own threshold
    // in place.
    if (lThreshold > 0) {
      labelConfiguration.setThreshold(lThreshold);
    }

    if (lAnchor != null) {
      labelConfiguration.setAnchor(lAnchor);
    }

    // Sets the offset, the coordinate line visibility and the line style from a labelDistance
    // element, or the controller's defaults when there was none.
    sdxController.applyTo(labelConfiguration);

    if (labelForegroundColor != null) {
      labelConfiguration.setForegroundColor(labelForegroundColor);
      labelForegroundColor = null;
    }

    if (labelBackgroundColor != null) {
      labelConfiguration.setBackgroundColor(labelBackgroundColor);
      labelBackgroundColor = null;
    }

    // Precedence: attributes with their own fonts, then named attributes, then the space-separated
    // list, then the single attribute set from lAttribute above, else an empty array.
    if (labelAttributes != null) {
      final LabelAttribute[] labels = labelAttributes.toArray(new LabelAttribute[labelAttributes.size()]);
      labelConfiguration.setLabelAttributes(labels);
    }
    else if (labelAttributeNames != null) {
      final String[] labels = labelAttributeNames.toArray(new String[labelAttributeNames.size()]);
      labelConfiguration.setLabelAttributes(convertToLabelAttributes(labels));
    }
    else if (lAttributes != null) {
      labelConfiguration.setLabelAttributes(convertToLabelAttributes(lAttributes));
    }
    else if (lAttribute == null) {
      labelConfiguration.setLabelAttributes(new LabelAttribute[0]);
    }

    if (lRefScale > 0) {
      labelConfiguration.setReferenceScale(lRefScale);
    }

    if (tooltipAttr != null) {
      // The stored value "none" is replaced by a fixed display string rather than used as an
      // attribute name.
      if (tooltipAttr.equals("none")) {
        labelConfiguration.setToolTipAttributeName("kein Attribut");
      } else {
        labelConfiguration.setToolTipAttributeName(tooltipAttr);
      }
    }

    labelConfiguration.setLabelMode(labelMode);

    if (featureIdHandler != null) {
      final IFeatureProxyId[] featureProxyIds = featureIdHandler.getFeatureProxyIds();
      featureIdHandler = null;

      // An empty or null id list leaves the configuration's selected ids unchanged.
      if (featureProxyIds != null && featureProxyIds.length > 0) {
        labelConfiguration.setSelectedIds(featureProxyIds);
      }
    }

    labelConfiguration.setLabelRotationProperties(rotationProperties);
  }

  /**
   * Every name gets the same classification font, so all plain names share one font.
   */
  private LabelAttribute[] convertToLabelAttributes(final String[] labels) {
    return ArrayUtilities.transform(labels, LabelAttribute.class, new Transformer() {
      public Object transform(Object input) {
        return new LabelAttribute((String) input, getClassificationAttributeFont());
      }
    });
  }

  /**
   * All three font fields must be set. Example: size 12, name "Dialog" and style 1 give new
   * Font("Dialog", 1, 12). A size of 0, a missing name or a style of -100 gives DEFAULT_FONT.
   */
  private Font getClassificationAttributeFont() {
    if (fontSize > 0 && fontName != null && fontStyle != -100) {
      return new Font(fontName, fontStyle, fontSize);
    }
    else {
      return GraphicsConstants.DEFAULT_FONT;
    }
  }

  /**
   * Splits only on the space character, and runs of spaces give no empty tokens. Example: "name
   * area" gives {"name", "area"}, and an empty string gives an empty array.
   */
  private static String[] convertLabelAttributes(String attributes) {
    List<String> stringTokens = new ArrayList<String>();
    StringTokenizer tokenizer = new StringTokenizer(attributes, " ");

    while (tokenizer.hasMoreTokens()) {
      stringTokens.add(tokenizer.nextToken());
    }

    return stringTokens.toArray(new String[stringTokens.size()]);
  }
}

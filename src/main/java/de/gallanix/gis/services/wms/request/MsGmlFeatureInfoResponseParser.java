/*
 * Parses msGMLOutput responses. The root's first child is a layer element, its children are
 * feature elements, and each feature's non-GML child elements become string attribute values. A
 * gml boundedBy child supplies the feature's box, and the geometry is always null. parse checks
 * the element names and hands each feature to parseMsGmlFeature, which uses parseGmlWorldBox and
 * parseDouble for the box. Any structural error ends the whole parse with XmlParseException.
 */
package de.gallanix.gis.services.wms.request;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.core.srs.ISrsProvider;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureInfoData;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.gis.gml.IGmlConstants;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.attribute.TableAttributeDescription;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.gcore.WorldBox;
import gis.gisterm.map.featureview.model.FeatureAttributeValue;
import gis.gisterm.map.featureview.model.IFeatureInfoObject;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;

public class MsGmlFeatureInfoResponseParser extends AbstractFeatureInfoResponseParser {

  private static final String TAG_MS_GML_OUTPUT = "msGMLOutput";

  private static final String TAG_COORDINATES = "coordinates";

  private static final String TAG_BOUNDED_BY = "boundedBy";

  private static final String TAG_BOX = "Box";

  @Override
  public boolean canParse(final Document response) {
    final String rootName = response.getRootElement().getName();
    return TAG_MS_GML_OUTPUT.equals(rootName);
  }

  @Override
  public IFeatureInfoObject[] parse(final Document response,
                                    final ISrsProvider srsProvider,
                                    final IMapDisplayContext displayContext,
                                    final GenericLayer layer,
                                    final ThemeLayerId themeLayerId) throws XmlParseException {

    // A root without child elements yields the shared empty array.
    final List<Element> msGmlElements = ElementUtilities.getElementList(response.getRootElement());
    if (msGmlElements.isEmpty()) {
      return EMPTY;
    }

    // Only the first child is read. Its name must end in layer, ignoring case, as in roads_layer
    // or Layer, and any further children of the root are ignored.
    final Element layerElement = msGmlElements.get(0);
    if (!layerElement.getName().toLowerCase().endsWith("layer")) { //$NON-NLS-1$
      throw new XmlParseException("Illegal format for msGml, layer-Tag '" + layerElement.getName() //$NON-NLS-1$
          + "' is not valid."); //$NON-NLS-1$
    }

    final List<Element> featureElements = ElementUtilities.getElementList(layerElement);
    final List<IFeatureInfoObject> featureInfoObjects = new ArrayList<IFeatureInfoObject>();
    for (final Element featureElement : featureElements) {
      // Every child of the layer must end in feature, ignoring case. Otherwise the whole parse
      // fails rather than skipping that element.
      if (!featureElement.getName().toLowerCase().endsWith("feature")) { //$NON-NLS-1$
        throw new XmlParseException("Illegal format for msGml, feature-Tag '" + featureElement.getName() //$NON-NLS-1$
            + "' is not valid."); //$NON-NLS-1$
      }

      final IFeatureInfoObject featureInfoObject = parseMsGmlFeature(featureElement, srsProvider, layer,
          themeLayerId, displayContext);
      // Features without non-GML child elements come back as null and are dropped, so the result
      // can be shorter than the list of feature elements.
      if (featureInfoObject != null) {
        featureInfoObjects.add(featureInfoObject);
      }
    }
    return featureInfoObjects.toArray(new IFeatureInfoObject[featureInfoObjects.size()]);
  }

  private IFeatureInfoObject parseMsGmlFeature(final Element featureElement,
                                               final ISrsProvider srsProvider,
                                               final GenericLayer layer,
                                               final ThemeLayerId themeLayerId,
                                               final IMapDisplayContext displayContext) throws XmlParseException {
    final List<Element> attributeElements = ElementUtilities.getElementList(featureElement);
    final List<FeatureAttributeValue> attributes = new ArrayList<FeatureAttributeValue>();
    Geometry geometry = null;
    IWorldBox worldBox = null;
    for (final Element element : attributeElements) {
      // GML elements are never turned into attributes. Of them only boundedBy is used, and a later
      // boundedBy replaces an earlier box, even with null when it holds no Box.
      if (IGmlConstants.GML_NAMESPACE.equals(element.getNamespace())) {
        if (TAG_BOUNDED_BY.equals(element.getName())) {
          worldBox = parseGmlWorldBox(element);
        }
        continue;
      }
      final String name = element.getName();
      final TableAttributeDescription attributeDescription = new TableAttributeDescription(name, name,
          AttributeType.STRING);
      // In dom4j, getText returns the element's own text without descending into child elements.
      final String value = element.getText();
      final FeatureAttributeValue attributeValue = new FeatureAttributeValue(attributeDescription, value);
      attributes.add(attributeValue);
    }
    // A feature with only GML children, for example just boundedBy, yields null, because
    // createFeatureInfoData needs at least one value to pick a name from.
    if (attributes.size() == 0) {
      return null;
    }
    final FeatureAttributeValue[] attributeValues = attributes.toArray(new FeatureAttributeValue[attributes
        .size()]);
    final IFeatureProxyId featureProxyId = createFeatureProxyId(attributeValues);
    final IFeatureInfoData featureInfoData = createFeatureInfoData(attributeValues, geometry, worldBox);
    return new WmsFeatureInfoObject(srsProvider, layer, featureProxyId, displayContext, featureInfoData,
        themeLayerId);
  }

  private IWorldBox parseGmlWorldBox(final Element boundedByElement) throws XmlParseException {
    // A boundedBy without a Box gives no box, while a Box without coordinates is a format error.
    final Element boxElement = boundedByElement.element(TAG_BOX);
    if (boxElement == null) {
      return null;
    }
    final Element coordinatesElement = boxElement.element(TAG_COORDINATES);
    if (coordinatesElement == null) {
      throw new XmlParseException("Illegal format for msGml, box without coordinates."); //$NON-NLS-1$
    }
    final String coordinates = coordinatesElement.getText();
    // The text is split at each single comma, pipe or whitespace character. So "10,20 30,40" gives
    // four numbers, but "10, 20 30, 40" gives six parts, two of them empty, and is rejected.
    final String[] numberStrings = coordinates.split("[,|\\s]"); //$NON-NLS-1$
    if (numberStrings.length != 4) {
      throw new XmlParseException("Illegal value for box coordinates: " + coordinates); //$NON-NLS-1$
    }
    // The numbers are read as lower x, lower y, upper x and upper y. For example, 10,20 30,40
    // gives lx=10, ly=20, rx=30 and uy=40.
    final double lx = parseDouble(numberStrings[0]);
    final double ly = parseDouble(numberStrings[1]);
    final double rx = parseDouble(numberStrings[2]);
    final double uy = parseDouble(numberStrings[3]);
    return new WorldBox(lx, uy, rx, ly); // attention here: ly and uy exchanged
  }

  private double parseDouble(final String numberString) throws XmlParseException {
    try {
      return Double.parseDouble(numberString);
    }
    catch (final NumberFormatException ex) {
      // The number error is wrapped so that callers see only XmlParseException, and the failing
      // text is kept in the message.
      throw new XmlParseException("Illegal value for a double :" + numberString, ex); //$NON-NLS-1$
    }
  }

}

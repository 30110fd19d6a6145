/*
 * Parses responses whose root element is FeatureInfoResponse: each child element of the root is
 * one feature, and that child's XML attributes are its attribute values. Every value is kept as a
 * string, and features carry neither a geometry nor a box. canParse looks only at the root name,
 * which is what FeatureInfoResponseParser relies on when it tries the parsers in turn.
 */
package de.gallanix.gis.services.wms.request;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.core.srs.ISrsProvider;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureInfoData;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.attribute.TableAttributeDescription;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.featureview.model.FeatureAttributeValue;
import gis.gisterm.map.featureview.model.IFeatureInfoObject;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;

public class FeatureInfoResponseFeatureInfoResponseParser extends AbstractFeatureInfoResponseParser {

  private final static String TAG_FEATURE_INFO_RESPONSE = "FeatureInfoResponse"; //$NON-NLS-1$

  @Override
  public boolean canParse(final Document response) {
    final String rootName = response.getRootElement().getName();
    return TAG_FEATURE_INFO_RESPONSE.equals(rootName);
  }

  @Override
  public IFeatureInfoObject[] parse(final Document response, final ISrsProvider srsProvider,
                                    final IMapDisplayContext displayContext, final GenericLayer layer,
                                    final ThemeLayerId themeLayerId) {
    final Element root = response.getRootElement();
    final Element[] children = ElementUtilities.getElements(root);
    // The result has exactly one entry per child element of the root, in document order.
    final IFeatureInfoObject[] objects = new IFeatureInfoObject[children.length];
    for (int i = 0; i < children.length; i++) {
      objects[i] = parseFeatureInfoResultEntry(children[i], srsProvider, displayContext, layer, themeLayerId);
    }
    return objects;
  }

  private IFeatureInfoObject parseFeatureInfoResultEntry(final Element entryElement,
                                                         final ISrsProvider srsProvider,
                                                         final IMapDisplayContext displayContext,
                                                         final GenericLayer layer,
                                                         final ThemeLayerId themeLayerId) {

    // This format carries no geometry, so both stay null and are passed on as such to the info
    // data.
    final Geometry geometry = null;
    final IWorldBox worldBox = null;

    final FeatureAttributeValue[] attributeValues = parseFeatureAttributeValues(entryElement);
    final IFeatureProxyId featureProxyId = createFeatureProxyId(attributeValues);
    final IFeatureInfoData featureInfoData = createFeatureInfoData(attributeValues, geometry, worldBox);

    return new WmsFeatureInfoObject(srsProvider, layer, featureProxyId, displayContext, featureInfoData, themeLayerId);
  }

  private FeatureAttributeValue[] parseFeatureAttributeValues(final Element element) {
    final List<FeatureAttributeValue> attributeValueList = new ArrayList<FeatureAttributeValue>();
    final Attribute[] attributes = ElementUtilities.getAttributes(element);
    for (final Attribute attribute : attributes) {
      final String name = attribute.getName();
      // Names wrapped in underscores are dropped, for example _id_, and also a bare _ because a
      // one-character name both starts and ends with it. Names such as id_ or _id are kept.
      if (name.startsWith("_") && name.endsWith("_")) { //$NON-NLS-1$ //$NON-NLS-2$
        continue;
      }
      final String value = attribute.getValue();
      // Name and print name are both the XML attribute name, and the type is always STRING because
      // the values come from getValue as plain text.
      final TableAttributeDescription attributeDescription = new TableAttributeDescription(name, name,
          AttributeType.STRING);
      final FeatureAttributeValue attributeValue = new FeatureAttributeValue(attributeDescription, value);
      attributeValueList.add(attributeValue);
    }
    return attributeValueList.toArray(new FeatureAttributeValue[attributeValueList.size()]);
  }
}

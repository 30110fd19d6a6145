/*
 * Shared helpers for the feature-info parsers, which turn an array of parsed attribute values into
 * the proxy id and the info data that each parser passes to WmsFeatureInfoObject. The helpers keep
 * no state, so one instance can serve any number of parses. EMPTY is a shared zero-length result
 * for responses without features.
 */
package de.gallanix.gis.services.wms.request;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.cadenza.core.util.DefaultAttributeNamePatterns;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.feature.FeatureInfoData;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureInfoData;
import de.gallanix.gis.gisterm.map.layer.feature.id.FeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;
import de.gallanix.lib.basics.StringUtilities;

import gis.gisterm.map.featureview.model.FeatureAttributeValue;
import gis.gisterm.map.featureview.model.IFeatureInfoObject;

import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.ITransformer;

public abstract class AbstractFeatureInfoResponseParser implements IFeatureInfoResponseParser {

  protected static final IFeatureInfoObject[] EMPTY = new IFeatureInfoObject[0];

  /**
   * The key array holds each attribute's value in array order, nulls included, so the id depends
   * on both the values and their order.
   */
  protected final IFeatureProxyId createFeatureProxyId(final FeatureAttributeValue[] attributes) {
    final Object[] keys = ArrayUtilities.transform(attributes, Object.class,
        new ITransformer<FeatureAttributeValue, Object>() {
          @Override
          public Object transform(final FeatureAttributeValue input) {
            return input.getValue();
          }
        });
    return new FeatureProxyId(keys);
  }

  protected final IFeatureInfoData createFeatureInfoData(final FeatureAttributeValue[] attributeValues,
                                                         final Geometry geometry,
                                                         final IWorldBox worldBox) {
    final String name = getSomeKindOfName(attributeValues);
    return new FeatureInfoData(name, geometry, worldBox, attributeValues);
  }

  /**
   * The attribute names are matched against the print-name patterns, and an index of -1 falls back
   * to the first entry, so the array must not be empty. The chosen value's toString is returned,
   * or null for a null value.
   */
  protected final String getSomeKindOfName(final FeatureAttributeValue[] attributeValues) {
    final String[] attributeNames = ArrayUtilities.transform(attributeValues, String.class,
        new ITransformer<FeatureAttributeValue, String>() {
          @Override
          public String transform(final FeatureAttributeValue input) {
            return input.getAttribute().getName();
          }
        });
    final int index = StringUtilities.findBestFitIndex(attributeNames, DefaultAttributeNamePatterns
        .getPrintNameAttributeNamePatterns());
    final Object value = attributeValues[index == -1 ? 0 : index].getValue();
    return value == null ? null : value.toString();
  }
}

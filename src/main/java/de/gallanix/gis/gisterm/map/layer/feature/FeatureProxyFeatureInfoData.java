/*
 * Adapts a single feature proxy to the feature info view. Geometry and extent come straight from
 * the proxy. The attribute list is limited to the attributes the layer configuration marks
 * visible. The display name is taken from the proxy's label attribute.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;

import gis.gisterm.map.featureview.model.FeatureAttributeValue;
import gis.services.ServiceUtilities;

import net.gallanix.commons.core.util.Ensure;

public class FeatureProxyFeatureInfoData implements IFeatureInfoData {

  private final IFeatureProxy featureProxy;
  private final IFeatureAttributeConfiguration attributeConfiguration;

  public FeatureProxyFeatureInfoData(IFeatureProxy featureProxy,
      IFeatureAttributeConfiguration attributeConfiguration) {
    Ensure.ensureArgumentNotNull(featureProxy);
    Ensure.ensureArgumentNotNull(attributeConfiguration);
    this.featureProxy = featureProxy;
    this.attributeConfiguration = attributeConfiguration;
  }

  /**
   * Builds one FeatureAttributeValue per visible attribute, in configuration order, reading each
   * value by attribute name. Hidden attributes never appear.
   */
  public FeatureAttributeValue[] getAttributeValues() {
    IColumnAttribute[] attributes = attributeConfiguration.getVisibleAttributes();
    FeatureAttributeValue[] attributeValues = new FeatureAttributeValue[attributes.length];
    for (int index = 0; index < attributes.length; index++) {
      IColumnAttribute attribute = attributes[index];
      attributeValues[index] =
          new FeatureAttributeValue(attribute, featureProxy.getAttributeValue(attribute.getName()));
    }
    return attributeValues;
  }

  public Geometry getGeometry() {
    return featureProxy.getGeometry();
  }

  /**
   * Falls back in stages. No label attribute gives the proxy's toString. A null label value gives
   * the service's null placeholder text. Otherwise the value's string form is used.
   */
  public String getName() {
    final String labelAttributeName = featureProxy.getLabelAttributeName();
    if (labelAttributeName == null) {
      return featureProxy.toString();
    }
    final Object value = featureProxy.getAttributeValue(labelAttributeName);
    if (value == null) {
      return ServiceUtilities.getNullValueDisplayText();
    }
    return value.toString();
  }

  public IWorldBox getWorldBox() {
    return featureProxy.getExtent();
  }
  
  public IFeatureProxy getFeatureProxy() {
    return featureProxy;
  }

}

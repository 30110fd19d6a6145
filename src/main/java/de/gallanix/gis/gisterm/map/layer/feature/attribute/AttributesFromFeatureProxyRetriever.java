/*
 * Builds column attributes for the geo attribute names of one feature proxy, taking each
 * attribute's type and display name from the proxy's attribute index. An attribute without a
 * display name is marked invisible and labelled with its raw name.
 */
package de.gallanix.gis.gisterm.map.layer.feature.attribute;

import de.gallanix.cadenza.core.result.ColumnAttribute;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.lib.attribute.AttributeType;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class AttributesFromFeatureProxyRetriever {

  public static IColumnAttribute[] retrieveGeoAttributesFrom(IFeatureProxy featureProxy) {
    Ensure.ensureArgumentNotNull(featureProxy);
    List<IColumnAttribute> geoAttributes = new ArrayList<IColumnAttribute>();
    String[] geoAttributeNames = featureProxy.getGeoAttributeNames();
    for (String attributeName : geoAttributeNames) {
      // The type is fetched first and throws IllegalArgumentException for a name the proxy cannot
      // index, which aborts the whole call; that also means the two helpers below never see an
      // unknown name.
      AttributeType type = getAttributeType(featureProxy, attributeName);
      String displayName = getDisplayName(featureProxy, attributeName);
      // Only a null display name reaches here, which is the hidden case; for example, name X with
      // a null display name gives visible false and print name X.
      if (displayName == null) {
        displayName = attributeName;
      }
      // No format pattern is derived from the proxy.
      String formatPattern = null;
      geoAttributes.add(new ColumnAttribute(attributeName, !isHiddenAttribute(
          featureProxy,
          attributeName), displayName, type, formatPattern));
    }
    return geoAttributes.toArray(new IColumnAttribute[geoAttributes.size()]);
  }

  private static boolean isHiddenAttribute(IFeatureProxy featureProxy, String attributeName) {
    int attributeIndex = featureProxy.getAttributeIndex(attributeName);
    // An index of -1 means the proxy does not know the name.
    if (attributeIndex != -1) {
      return featureProxy.getAttributeDisplayName(attributeIndex) == null;
    }
    return false;
  }

  private static String getDisplayName(IFeatureProxy featureProxy, String attributeName) {
    int attributeIndex = featureProxy.getAttributeIndex(attributeName);
    if (attributeIndex != -1) {
      return featureProxy.getAttributeDisplayName(attributeIndex);
    }
    // The empty string is returned for a name the proxy cannot index; a null from the proxy, by
    // contrast, marks the attribute as hidden.
    return "";
  }

  private static AttributeType getAttributeType(IFeatureProxy featureProxy, String attributeName) {
    int attributeIndex = featureProxy.getAttributeIndex(attributeName);
    if (attributeIndex != -1) {
      return featureProxy.getAttributeType(attributeIndex);
    }
    throw new IllegalArgumentException("No such attribute " + attributeName);
  }
}

/*
 * Holds one feature as an ordered array of name-value fields. Identity comes from all fields:
 * equality compares them position by position, and getId wraps every pair into a FeatureProxyId. A
 * field named #ID#, if present at construction, becomes the label attribute.
 */
package de.gallanix.gis.services.arcims.model;

import de.gallanix.gis.gisterm.map.layer.feature.id.FeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;
import de.gallanix.lib.tools.NameValuePair;

import net.gallanix.commons.core.util.ObjectUtilities;

public class ArcFeature {

  private static final String DEFAULT_ID_ATTRIBUTE_NAME = "#ID#"; //$NON-NLS-1$

  private final NameValuePair[] fields;
  private String labelAttributeName;

  public ArcFeature(NameValuePair[] fields) {
    this.fields = fields;
    // Without such a field the label attribute name stays null, which ArcFeatureInfoObject treats
    // as having no label.
    if (getAttributeIndex(DEFAULT_ID_ATTRIBUTE_NAME) != -1) {
      labelAttributeName = DEFAULT_ID_ATTRIBUTE_NAME;
    }
  }

  /**
   * Linear search by exact name. It returns the first match, so with duplicate names the later
   * fields are never found, and it returns -1 when the name is absent.
   */
  public int getAttributeIndex(String attributeName) {
    for (int columnIndex = 0; columnIndex < fields.length; columnIndex++) {
      if (attributeName.equals(fields[columnIndex].getName())) {
        return columnIndex;
      }
    }
    return -1;
  }

  public NameValuePair[] getFields() {
    return fields;
  }

  @Override
  public int hashCode() {
    // Summing the field hashes ignores order, which stays consistent with equals because equal
    // arrays give equal sums.
    int hashCode = 0;
    for (int i = 0; i < fields.length; i++) {
      hashCode += fields[i].hashCode();
    }
    return hashCode;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof ArcFeature)) {
      return false;
    }
    ArcFeature other = (ArcFeature) obj;
    if (fields.length != other.fields.length) {
      return false;
    }
    for (int i = 0; i < fields.length; i++) {
      if (!ObjectUtilities.equals(fields[i], other.fields[i])) {
        return false;
      }
    }
    return true;
  }

  public String getLabelAttributeName() {
    return labelAttributeName;
  }

  public IFeatureProxyId getId() {
    return new FeatureProxyId(getKeyValues());
  }

  private Object[] getKeyValues() {
    Object[] values = new Object[fields.length];
    for (int i = 0; i < values.length; i++) {
      values[i] = fields[i];
    }
    return values;
  }
}

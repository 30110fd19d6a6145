/*
 * Stateless helpers that derive a feature's label inputs: the default label position, one text per
 * label attribute, one font per label attribute, and a column lookup by name. Texts and fonts are
 * built index for index from the same LabelAttribute array, so line i of a label pairs its text
 * with its font.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.label;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.label.LabelAttribute;
import de.gallanix.lib.tools.ArrayUtilities;

import java.awt.Font;

import org.apache.commons.collections.Transformer;

public final class FeatureLabelUtilities {

  /**
   * Uses the feature's predefined position if there is one, returned as a clone so the caller can
   * move it without changing the feature. Otherwise it falls back to the anchor coordinate of the
   * feature's geometry.
   */
  public static Point getLabelDefaultPosition(IFeatureProxy feature) {
    Point predefinedLabelPosition = feature.getPredefinedLabelPosition();
    if (predefinedLabelPosition != null) {
      return (Point) predefinedLabelPosition.clone();
    }
    Geometry geometry = feature.getGeometry();
    return JtsGeometryUtilities.getAnchorCoordinate(geometry);
  }

  public static String[] getLabels(
      IFeatureProxy feature,
      LabelAttribute[] labelAttributes,
      String nullValueDisplayText) {

    String[] result = new String[labelAttributes.length];
    for (int i = 0; i < labelAttributes.length; i++) {
      // An empty slot still yields a line filled with the null display text, so the result always
      // has the same length as labelAttributes.
      if (labelAttributes[i] == null) {
        result[i] = nullValueDisplayText;
      }
      else {
        Object attributeValue = feature.getAttributeValue(labelAttributes[i].getName());
        String labelText = nullValueDisplayText;
        if (attributeValue != null) {
          labelText = attributeValue.toString();
        }
        result[i] = labelText;
      }
    }
    return result;
  }

  public static Font[] getFonts(LabelAttribute[] labelAttributes) {
    return ArrayUtilities.transform(labelAttributes, Font.class, new Transformer() {
      @Override
      public Object transform(Object input) {
        return ((LabelAttribute) input).getFont();

      }
    });
  }

  /**
   * Searches linearly for an exact name match and returns the first hit, or null when no column
   * has that name.
   */
  public static IColumnAttribute getAttribute(
      IFeatureAttributeConfiguration attributeConfiguration,
      String name) {
    IColumnAttribute[] columnAttributes = attributeConfiguration.getAllColumnAttributes();
    for (int index = 0; index < columnAttributes.length; index++) {
      if (columnAttributes[index].getName().equals(name)) {
        return columnAttributes[index];
      }
    }
    return null;

  }
}

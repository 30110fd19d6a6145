/*
 * Helpers that look up a WFS layer's attributes by name and turn its attribute descriptions into
 * the column attribute list used by a map layer, giving date columns a fixed display pattern.
 */
package de.gallanix.gis.services.wfs.capabilities.attribute;

import de.gallanix.cadenza.core.result.ColumnAttribute;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.LayerAttributeList;
import de.gallanix.gis.services.wfs.capabilities.layer.IWfsLayerDescription;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.attribute.IAtomicAttributeDescription;

import java.text.SimpleDateFormat;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.ArrayUtilities;

public class WfsAttributeUtilities {

  /**
   * Only its pattern string is read here, to attach to date columns: day first, then month and
   * year, then the time on a 24-hour clock.
   */
  public final static SimpleDateFormat VIEW_DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");

  /**
   * Returns null when no attribute has the name, mapping the -1 from getAttributeIndex.
   */
  public static IAtomicAttributeDescription getAttribute(
      IAtomicAttributeDescription[] attributes,
      final String attributeName) {
    int index = getAttributeIndex(attributes, attributeName);
    return index == -1 ? null : attributes[index];
  }

  /**
   * Names are matched with String.equals, so the match is exact and case-sensitive; -1 means no
   * attribute matched.
   */
  public static int getAttributeIndex(IAtomicAttributeDescription[] attributes,
      final String attributeName) {
    return ArrayUtilities.indexOf(attributes,
        new IPredicate<IAtomicAttributeDescription>() {

          @Override
          public boolean evaluate(IAtomicAttributeDescription object) {
            return object.getName().equals(attributeName);
          }
        });
  }

  /**
   * Builds one column per attribute in the same order, using the attribute name for both name
   * arguments and keeping the attribute type; an empty attribute array gives an empty list.
   */
  public static ILayerAttributeList createLayerAttributeList(
      IWfsLayerDescription layerDescription) {
    IAtomicAttributeDescription[] attributes = layerDescription
        .getAttributes();
    IColumnAttribute[] layerAttributes = new IColumnAttribute[attributes.length];
    for (int i = 0; i < attributes.length; i++) {
      IAtomicAttributeDescription attribute = attributes[i];
      String formatPattern = getAppropriateFormatPattern(attribute);
      layerAttributes[i] = new ColumnAttribute(
          attribute.getName(),
          true,
          attribute.getName(),
          attribute.getType(),
          formatPattern);
    }
    return new LayerAttributeList(layerAttributes);
  }

  /**
   * Only DATE attributes get a pattern; every other type gets null, which is handed to the column
   * attribute unchanged.
   */
  private static String getAppropriateFormatPattern(
      IAtomicAttributeDescription attribute) {
    String formatPattern;
    if (attribute.getType() == AttributeType.DATE) {
      formatPattern = VIEW_DATE_FORMAT.toPattern();
    }
    else {
      formatPattern = null;
    }
    return formatPattern;
  }
}

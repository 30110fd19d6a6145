/*
 * Pairs a table attribute description, held as the first object, with its value, held as the
 * second; lookups by name go through the description.
 */
package de.gallanix.gis.gisterm.map.layer.feature.attribute;

import de.gallanix.lib.attribute.ITableAttributeDescription;
import de.gallanix.lib.tools.object.ObjectPair;

public class AttributeValuePair extends ObjectPair<ITableAttributeDescription, Object> {

  public AttributeValuePair(ITableAttributeDescription attribute, Object value) {
    super(attribute, value);
  }
}

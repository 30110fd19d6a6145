/*
 * A shape entry whose attribute values come first from a list of edited values and fall back to a
 * wrapped entry; subclasses supply only the geometry. Lookup is by name, so an edited pair shadows
 * the wrapped value even when the edited value is null.
 */
package de.gallanix.gis.shapefile.edit;

import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePair;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePairList;
import de.gallanix.gis.shapefile.IShapeEntry;

import net.gallanix.commons.core.util.Ensure;

public abstract class AbstractModifiedAttributesShapeEntry implements IShapeEntry {

  /**
   * The wrapped entry is consulted for names not in the edited list. It may be null, in which case
   * such names read as null.
   */
  private final IShapeEntry originalEntry;
  private final AttributeValuePairList modifiedAttributeValues;

  /**
   * Used for entries with no original, such as newly inserted shapes, where every attribute absent
   * from the list reads as null.
   */
  public AbstractModifiedAttributesShapeEntry(AttributeValuePairList modifiedAttributeValues) {
    this(null, modifiedAttributeValues);
  }

  public AbstractModifiedAttributesShapeEntry(
      IShapeEntry originalEntry,
      AttributeValuePairList modifiedAttributeValues) {
    super();
    Ensure.ensureArgumentNotNull(modifiedAttributeValues);
    this.originalEntry = originalEntry;
    this.modifiedAttributeValues = modifiedAttributeValues;
  }

  @Override
  public final Object getAttributeValue(String attributeName) {
    AttributeValuePair element = modifiedAttributeValues.getElementByName(attributeName);
    if (element != null) {
      return element.getSecondObject();
    }
    if (originalEntry != null) {
      return originalEntry.getAttributeValue(attributeName);
    }
    else {
      return null;
    }
  }
}

package de.gallanix.gis.sdo.management.layer.interchange.wizard.attributemapping;

import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;

/**
 * Changes the mapping of an SDO attribute in an {@link AttributeMappingModel}.
 */
public interface ISdoToShapefileAttributeMappingModifier {

  /**
   * Lets renderers tell the remove entry from add entries without type checks.
   */
  public void accept(ISdoToShapefileAttributeMappingModifierVisitor visitor);

  /**
   * Applies this entry's change to the mapping of the given SDO attribute.
   */
  public void apply(AttributeMappingModel attributeMappingModel, ISdoAttributeDescription sdoAttributeDescription);
}

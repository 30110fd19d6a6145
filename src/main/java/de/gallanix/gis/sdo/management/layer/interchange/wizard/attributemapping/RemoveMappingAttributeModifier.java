/*
 * Stateless modifier that deletes the mapping of one SDO attribute. The private constructor leaves
 * INSTANCE as the single object, and accept dispatches to visitRemoveMapping so visitors can tell
 * it apart from an add.
 */
package de.gallanix.gis.sdo.management.layer.interchange.wizard.attributemapping;

import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;

public class RemoveMappingAttributeModifier implements
    ISdoToShapefileAttributeMappingModifier {

  public static final RemoveMappingAttributeModifier INSTANCE = new RemoveMappingAttributeModifier();

  private RemoveMappingAttributeModifier() {
    // private constructor
  }

  @Override
  public void accept(ISdoToShapefileAttributeMappingModifierVisitor visitor) {
    visitor.visitRemoveMapping(this);
  }

  @Override
  public void apply(
      AttributeMappingModel attributeMappingModel,
      ISdoAttributeDescription sdoAttributeDescription) {
    attributeMappingModel.removeMapping(sdoAttributeDescription);
  }

}

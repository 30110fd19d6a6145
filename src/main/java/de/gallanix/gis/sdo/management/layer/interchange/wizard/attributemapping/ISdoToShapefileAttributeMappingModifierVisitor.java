/*
 * Double dispatch target for mapping modifiers: each modifier's accept calls the matching visit
 * method here.
 */
package de.gallanix.gis.sdo.management.layer.interchange.wizard.attributemapping;

public interface ISdoToShapefileAttributeMappingModifierVisitor {

  public void visitRemoveMapping(RemoveMappingAttributeModifier remove);

  public void visitAddMapping(AddMappingForShapeAttributeModifier addMapping);

}

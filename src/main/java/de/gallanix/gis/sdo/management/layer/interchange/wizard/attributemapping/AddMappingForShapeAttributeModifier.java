/*
 * Combo-box choice that maps an SDO attribute to one particular shapefile attribute. It dispatches
 * to a visitor for display and, when applied, writes that pair into the mapping model. Equality
 * and hash code use only the shapefile attribute, so two instances for the same attribute count as
 * one choice.
 */
package de.gallanix.gis.sdo.management.layer.interchange.wizard.attributemapping;

import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.shapefile.layer.IShapefileAttributeDescription;

public class AddMappingForShapeAttributeModifier implements ISdoToShapefileAttributeMappingModifier {

  private final IShapefileAttributeDescription shapefileAttributeDescription;

  public AddMappingForShapeAttributeModifier(IShapefileAttributeDescription shapefileAttributeDescription) {
    this.shapefileAttributeDescription = shapefileAttributeDescription;
  }

  @Override
  public void accept(ISdoToShapefileAttributeMappingModifierVisitor visitor) {
    visitor.visitAddMapping(this);
  }

  public IShapefileAttributeDescription getAttributeDescription() {
    return shapefileAttributeDescription;
  }

  @Override
  public void apply(AttributeMappingModel attributeMappingModel, ISdoAttributeDescription sdoAttributeDescription) {
    // Replaces any earlier mapping for the SDO attribute, since the model keeps one shapefile
    // attribute per key.
    attributeMappingModel.addMapping(sdoAttributeDescription, shapefileAttributeDescription);
  }

  @Override
  public boolean equals(Object object) {
    // The instanceof check also rejects null.
    if (!(object instanceof AddMappingForShapeAttributeModifier)) {
      return false;
    }
    final AddMappingForShapeAttributeModifier other = (AddMappingForShapeAttributeModifier) object;
    return other.getAttributeDescription().equals(getAttributeDescription());
  }

  @Override
  public int hashCode() {
    return getAttributeDescription().hashCode();
  }

}

/*
 * Supplies the icon and label for the entries of the mapping combo box. Each method picks its
 * result by visiting the modifier: an add entry borrows the shapefile attribute's own icon and
 * label, while the remove entry shows no icon and a single space. No tool tip is given.
 */
package de.gallanix.gis.sdo.management.layer.interchange.wizard.attributemapping;

import javax.swing.Icon;

import net.gallanix.commons.swing.ui.IObjectUi;

public class AttributeMappingModifierObjectUi implements IObjectUi<ISdoToShapefileAttributeMappingModifier> {

  @Override
  public Icon getIcon(ISdoToShapefileAttributeMappingModifier value) {
    // A null value gets no icon, in line with the empty label below.
    if (value == null) {
      return null;
    }

    // The local visitor stores its result in a field because the visit methods return nothing;
    // finish reads it after accept.
    class IconVisitor implements ISdoToShapefileAttributeMappingModifierVisitor {

      private Icon icon;

      @Override
      public void visitRemoveMapping(RemoveMappingAttributeModifier removeMappingAttributemodifier) {
        icon = null;
      }

      @Override
      public void visitAddMapping(AddMappingForShapeAttributeModifier addMappingForShapeAttributeModifier) {
        icon = new ShapefileAttributeDescriptionObjectUi().getIcon(addMappingForShapeAttributeModifier.getAttributeDescription());
      }

      public Icon finish() {
        return icon;
      }
    }

    final IconVisitor visitor = new IconVisitor();
    value.accept(visitor);
    return visitor.finish();
  }

  @Override
  public String getLabel(ISdoToShapefileAttributeMappingModifier value) {
    if (value == null) {
      return "";
    }

    class IconVisitor implements ISdoToShapefileAttributeMappingModifierVisitor {

      private String label;

      @Override
      public void visitRemoveMapping(RemoveMappingAttributeModifier removeMappingAttributemodifier) {
        // The remove entry shows as one blank space, unlike a null value, which gets an empty
        // string.
        label = " ";
      }

      @Override
      public void visitAddMapping(AddMappingForShapeAttributeModifier addMappingForShapeAttributeModifier) {
        label = new ShapefileAttributeDescriptionObjectUi().getLabel(addMappingForShapeAttributeModifier.getAttributeDescription());
      }

      public String finish() {
        return label;
      }
    }

    final IconVisitor visitor = new IconVisitor();
    value.accept(visitor);
    return visitor.finish();

  }

  @Override
  public String getToolTipText(ISdoToShapefileAttributeMappingModifier value) {
    return null;
  }
}

/*
 * Renders a Shapefile attribute description with its column name as the label, no tooltip, and an
 * icon picked by a visitor over its type. Unlike the SDO variant, each visit method returns the
 * icon directly, so accept gives the result with no extra state. Integer and long share one icon,
 * as do float and double. A null description gives a null icon and label.
 */
package de.gallanix.gis.sdo.management.layer.interchange.wizard.attributemapping;

import de.gallanix.gis.shapefile.layer.IShapefileAttributeDescription;
import de.gallanix.gis.shapefile.layer.interchange.IShapefileAttributeTypeVisitor;

import javax.swing.Icon;

import net.gallanix.commons.swing.ui.IObjectUi;

public class ShapefileAttributeDescriptionObjectUi implements IObjectUi<IShapefileAttributeDescription> {

  @Override
  public Icon getIcon(IShapefileAttributeDescription value) {
    // Every Shapefile type listed here returns a non-null icon.
    IShapefileAttributeTypeVisitor<Icon, RuntimeException> visitor = new IShapefileAttributeTypeVisitor<Icon, RuntimeException>() {
      @Override
      public Icon visitString() throws RuntimeException {
        return IAttributeIconConstants.STRING_ICON;
      }

      @Override
      public Icon visitShape() throws RuntimeException {
        return IAttributeIconConstants.GEOMETRY_ICON;
      }

      @Override
      public Icon visitLong() throws RuntimeException {
        return IAttributeIconConstants.INTEGER_ICON;
      }

      @Override
      public Icon visitInteger() throws RuntimeException {
        return IAttributeIconConstants.INTEGER_ICON;
      }

      @Override
      public Icon visitFloat() throws RuntimeException {
        return IAttributeIconConstants.DOUBLE_ICON;
      }

      @Override
      public Icon visitDouble() throws RuntimeException {
        return IAttributeIconConstants.DOUBLE_ICON;
      }

      @Override
      public Icon visitDate() throws RuntimeException {
        return IAttributeIconConstants.DATE_ICON;
      }

      @Override
      public Icon visitBoolean() throws RuntimeException {
        return IAttributeIconConstants.BOOLEAN_ICON;
      }
    };
    // The null check comes first, because getType cannot be called on a null value.
    return value == null ? null : value.getType().accept(visitor);
  }

  @Override
  public String getLabel(IShapefileAttributeDescription value) {
    return value == null ? null : value.getColumnName();
  }

  @Override
  public String getToolTipText(IShapefileAttributeDescription value) {
    return null;
  }

}

/*
 * Renders an SDO attribute description in lists and combo boxes. The label is its column name and
 * there is no tooltip. The icon is chosen by a visitor over the attribute type, which stores its
 * choice in a field during accept; getIcon reads it afterwards through getResult. A null
 * description gives null for both icon and label.
 */
package de.gallanix.gis.sdo.management.layer.interchange.wizard.attributemapping;

import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.attribute.ISdoAttributeTypeVisitor;

import javax.swing.Icon;

import net.gallanix.commons.swing.ui.IObjectUi;

public class SdoAttributeDescriptionObjectUi implements IObjectUi<ISdoAttributeDescription> {

  @Override
  public Icon getIcon(final ISdoAttributeDescription value) {
    // The visitor is built even for a null value, but it is used only after the null check below.
    ISdoAttributeTypeVisitor<Icon, RuntimeException> visitor = new ISdoAttributeTypeVisitor<Icon, RuntimeException>() {
      private Icon result;

      @Override
      public void visitVarChar() throws RuntimeException {
        this.result = IAttributeIconConstants.STRING_ICON;
      }

      @Override
      public void visitTimeStamp() throws RuntimeException {
        this.result = IAttributeIconConstants.DATE_ICON;
      }

      @Override
      public void visitSdoGeometry() throws RuntimeException {
        this.result = IAttributeIconConstants.GEOMETRY_ICON;
      }

      // ROWID and other types have no icon, so null is returned for them.
      @Override
      public void visitRowId() throws RuntimeException {
        this.result = null;
      }

      @Override
      public void visitOther() throws RuntimeException {
        this.result = null;
      }

      @Override
      public void visitNumber() throws RuntimeException {
        this.result = getNumberIcon();
      }

      // A scale of zero or below means whole numbers. For example, NUMBER(1,0) gets the boolean
      // icon, NUMBER(10,0) and NUMBER(10,-2) the integer icon, and NUMBER(10,2) the double icon.
      private Icon getNumberIcon() {
        if (value.getScale() <= 0) {
          if (value.getScale() == 0 && value.getPrecision() == 1) {
            return IAttributeIconConstants.BOOLEAN_ICON;
          }
          return IAttributeIconConstants.INTEGER_ICON;
        }
        return IAttributeIconConstants.DOUBLE_ICON;
      }

      @Override
      public void visitDate() throws RuntimeException {
        this.result = IAttributeIconConstants.DATE_ICON;
      }

      @Override
      public void visitChar() throws RuntimeException {
        this.result = IAttributeIconConstants.STRING_ICON;
      }

      @Override
      public void visitBigInt() throws RuntimeException {
        this.result = IAttributeIconConstants.INTEGER_ICON;
      }

      @Override
      public Icon getResult() {
        return result;
      }
    };
    if (value == null) {
      return null;
    }

    // accept must run before getResult, or the result field is still null.
    value.getType().accept(visitor);
    return visitor.getResult();
  }

  @Override
  public String getLabel(ISdoAttributeDescription value) {
    return value == null ? null : value.getColumnName();
  }

  @Override
  public String getToolTipText(ISdoAttributeDescription value) {
    return null;
  }

}

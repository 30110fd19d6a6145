/*
 * Fills the shape-type combo of the creation page. getItems offers four plain types, and the
 * object UI looks up a German label and an icon for each in two static maps keyed by the same four
 * types. The icons are borrowed from the edit geometry type that each shape type is edited as:
 * POLY_LINE uses MULTI_LINE and POLYGON uses MULTI_POLYGON. A type missing from the maps would get
 * a null label and icon.
 */
package de.gallanix.gis.shapefile.edit.createfile;

import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.EditGeometryTypeUi;
import de.gallanix.gis.gisterm.shapefile.ShapeType;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

import net.gallanix.commons.swing.dialog.input.ISelectableItemsPanelConfiguration;
import net.gallanix.commons.swing.ui.AbstractObjectUi;
import net.gallanix.commons.swing.ui.IObjectUi;

final class ShapeTypeSelectionPanelConfiguration implements ISelectableItemsPanelConfiguration<ShapeType> {

  /**
   * Double-brace initialisation: an anonymous HashMap subclass filled in its instance initialiser.
   */
  private static final Map<ShapeType, String> LABELS_BY_SHAPE_TYPE = new HashMap<ShapeType, String>() {
    {
      put(ShapeType.POINT, "Punkte");
      put(ShapeType.MULTI_POINT, "Multipunkte");
      put(ShapeType.POLY_LINE, "Linien");
      put(ShapeType.POLYGON, "Flächen");
    }
  };

  /**
   * The icons are fetched once, when the class is initialised, from the EditGeometryTypeUi
   * singleton.
   */
  private static final Map<ShapeType, Icon> ICONS_BY_SHAPE_TYPE = new HashMap<ShapeType, Icon>() {
    {
      put(ShapeType.POINT, EditGeometryTypeUi.getInstance().getIcon(
          EditGeometryType.POINT));
      put(ShapeType.MULTI_POINT, EditGeometryTypeUi.getInstance().getIcon(
          EditGeometryType.MULTI_POINT));
      put(ShapeType.POLY_LINE, EditGeometryTypeUi.getInstance().getIcon(
          EditGeometryType.MULTI_LINE));
      put(ShapeType.POLYGON, EditGeometryTypeUi.getInstance().getIcon(
          EditGeometryType.MULTI_POLYGON));
    }
  };

  public IObjectUi<ShapeType> getObjectUi() {
    return new AbstractObjectUi<ShapeType >() {
      @Override
      public String getLabel(ShapeType value) {
        return LABELS_BY_SHAPE_TYPE.get(value);
      }

      @Override
      public Icon getIcon(ShapeType value) {
        return ICONS_BY_SHAPE_TYPE.get(value);
      }
    };
  }

  @Override
  public ShapeType[] getItems() {
    // A new array on each call; its order is the order of the entries in the combo.
    return new ShapeType[] {
        ShapeType.POINT,
        ShapeType.MULTI_POINT,
        ShapeType.POLY_LINE,
        ShapeType.POLYGON
    };
  }
}

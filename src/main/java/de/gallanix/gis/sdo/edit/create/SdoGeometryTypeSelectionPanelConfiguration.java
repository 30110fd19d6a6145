/*
 * Supplies the six SDO geometry types offered for selection, in the order point, multipoint,
 * curve, multicurve, polygon, multipolygon, together with German labels and icons taken from the
 * matching edit geometry types.
 */
package de.gallanix.gis.sdo.edit.create;

import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.EditGeometryTypeUi;
import de.gallanix.gis.sdo.SdoGeometryType;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

import net.gallanix.commons.swing.dialog.input.ISelectableItemsPanelConfiguration;
import net.gallanix.commons.swing.ui.AbstractObjectUi;
import net.gallanix.commons.swing.ui.IObjectUi;

final class SdoGeometryTypeSelectionPanelConfiguration implements ISelectableItemsPanelConfiguration<SdoGeometryType> {

  /**
   * Both maps are filled once, in the instance initializers of anonymous HashMap subclasses; a
   * type missing from them would get a null label or icon.
   */
  private static final Map<SdoGeometryType, String> LABELS_BY_GEOMETRY_TYPE = new HashMap<SdoGeometryType, String>() {
    {
      put(SdoGeometryType.POINT, "Punkte");
      put(SdoGeometryType.MULTIPOINT, "Multipunkte");
      put(SdoGeometryType.CURVE, "Linien");
      put(SdoGeometryType.MULTICURVE, "Multilinien");
      put(SdoGeometryType.POLYGON, "Flächen");
      put(SdoGeometryType.MULTIPOLYGON, "Multiflächen");
    }
  };

  /**
   * Icons are fetched when the class is initialised; curves map to the LINE and MULTI_LINE edit
   * types.
   */
  private static final Map<SdoGeometryType, Icon> ICONS_BY_GEOMETRY_TYPE = new HashMap<SdoGeometryType, Icon>() {
    {
      put(SdoGeometryType.POINT, EditGeometryTypeUi.getInstance().getIcon(EditGeometryType.POINT));
      put(SdoGeometryType.MULTIPOINT, EditGeometryTypeUi.getInstance().getIcon(EditGeometryType.MULTI_POINT));
      put(SdoGeometryType.CURVE, EditGeometryTypeUi.getInstance().getIcon(EditGeometryType.LINE));
      put(SdoGeometryType.MULTICURVE, EditGeometryTypeUi.getInstance().getIcon(EditGeometryType.MULTI_LINE));
      put(SdoGeometryType.POLYGON, EditGeometryTypeUi.getInstance().getIcon(EditGeometryType.POLYGON));
      put(SdoGeometryType.MULTIPOLYGON, EditGeometryTypeUi.getInstance().getIcon(EditGeometryType.MULTI_POLYGON));
    }
  };

  /**
   * A new object UI is created on each call; it only reads the two static maps.
   */
  public IObjectUi<SdoGeometryType> getObjectUi() {
    return new AbstractObjectUi<SdoGeometryType>() {
      @Override
      public String getLabel(SdoGeometryType value) {
        return LABELS_BY_GEOMETRY_TYPE.get(value);
      }

      @Override
      public Icon getIcon(SdoGeometryType value) {
        return ICONS_BY_GEOMETRY_TYPE.get(value);
      }
    };
  }

  @Override
  public SdoGeometryType[] getItems() {
    // A fresh array is returned on each call, so a caller may change it without affecting later
    // calls.
    return new SdoGeometryType[] {
        SdoGeometryType.POINT,
        SdoGeometryType.MULTIPOINT,
        SdoGeometryType.CURVE,
        SdoGeometryType.MULTICURVE,
        SdoGeometryType.POLYGON,
        SdoGeometryType.MULTIPOLYGON,
    };
  }
}

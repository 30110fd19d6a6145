/*
 * Offers the six SDO geometry types a new layer may have, in a fixed order, each with a label and
 * an icon. Labels come from the message bundle. Icons are taken from the editor's geometry type
 * UI, with curve types shown using the line icons. Both lookup maps are filled once, in the static
 * initialisers of anonymous HashMap subclasses.
 */
package de.gallanix.gis.sdo.management.layer.create;

import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.EditGeometryTypeUi;
import de.gallanix.gis.sdo.SdoGeometryType;
import de.gallanix.gis.sdo.management.messages.GisSdoManagementMessages;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

import net.gallanix.commons.swing.dialog.input.ISelectableItemsPanelConfiguration;
import net.gallanix.commons.swing.ui.AbstractObjectUi;
import net.gallanix.commons.swing.ui.IObjectUi;

final class SdoGeometryTypeSelectionPanelConfiguration implements
    ISelectableItemsPanelConfiguration<SdoGeometryType> {

  /**
   * Keyed by the same six types that getItems returns; any other value gets a null label.
   */
  private static final Map<SdoGeometryType, String> LABELS_BY_GEOMETRY_TYPE = new HashMap<SdoGeometryType, String>() {
    {
      put(SdoGeometryType.POINT, GisSdoManagementMessages.SdoGeometryTypeSelectionPanelConfiguration_PointLabel);
      put(SdoGeometryType.MULTIPOINT, GisSdoManagementMessages.SdoGeometryTypeSelectionPanelConfiguration_MultiPointLabel);
      put(SdoGeometryType.CURVE, GisSdoManagementMessages.SdoGeometryTypeSelectionPanelConfiguration_CurveLabel);
      put(SdoGeometryType.MULTICURVE, GisSdoManagementMessages.SdoGeometryTypeSelectionPanelConfiguration_MultiCurveLabel);
      put(SdoGeometryType.POLYGON, GisSdoManagementMessages.SdoGeometryTypeSelectionPanelConfiguration_PolygonLabel);
      put(SdoGeometryType.MULTIPOLYGON, GisSdoManagementMessages.SdoGeometryTypeSelectionPanelConfiguration_MultiPolygonLabel);
    }
  };

  /**
   * CURVE maps to the LINE icon and MULTICURVE to MULTI_LINE. All icons are fetched once when the
   * class loads, so EditGeometryTypeUi must be usable at that point.
   */
  private static final Map<SdoGeometryType, Icon> ICONS_BY_GEOMETRY_TYPE = new HashMap<SdoGeometryType, Icon>() {
    {
      put(SdoGeometryType.POINT, EditGeometryTypeUi.getInstance().getIcon(EditGeometryType.POINT));
      put(
          SdoGeometryType.MULTIPOINT,
          EditGeometryTypeUi.getInstance().getIcon(EditGeometryType.MULTI_POINT));
      put(SdoGeometryType.CURVE, EditGeometryTypeUi.getInstance().getIcon(EditGeometryType.LINE));
      put(
          SdoGeometryType.MULTICURVE,
          EditGeometryTypeUi.getInstance().getIcon(EditGeometryType.MULTI_LINE));
      put(SdoGeometryType.POLYGON, EditGeometryTypeUi.getInstance().getIcon(EditGeometryType.POLYGON));
      put(
          SdoGeometryType.MULTIPOLYGON,
          EditGeometryTypeUi.getInstance().getIcon(EditGeometryType.MULTI_POLYGON));
    }
  };

  /**
   * Each call returns a new object UI, and its label and icon come from the lookup maps.
   */
  public IObjectUi<SdoGeometryType> getObjectUi() {
    return new AbstractObjectUi<SdoGeometryType>() {
      @Override
      public String getLabel(final SdoGeometryType value) {
        return LABELS_BY_GEOMETRY_TYPE.get(value);
      }

      @Override
      public Icon getIcon(final SdoGeometryType value) {
        return ICONS_BY_GEOMETRY_TYPE.get(value);
      }
    };
  }

  @Override
  public SdoGeometryType[] getItems() {
    // This array order is the display order; a new array is built on each call.
    return new SdoGeometryType[] {
      SdoGeometryType.POINT,
      SdoGeometryType.MULTIPOINT,
      SdoGeometryType.CURVE,
      SdoGeometryType.MULTICURVE,
      SdoGeometryType.POLYGON,
      SdoGeometryType.MULTIPOLYGON
    };
  }
}

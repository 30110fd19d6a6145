/*
 * Supplies the label and icon that the geometry tree shows for a GeometryTreeItem. The base icon
 * is chosen from the geometry's concrete JTS type and is then overlaid with an M marker, a Z
 * marker or both when the geometry carries those ordinates. The label is the optional name
 * followed by the geometry's text, cut to 100 characters.
 */
package gis.gisterm.map.featureview.dialog.geometry;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.cadenza.pro.view.icon.IconDecoration;
import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.EditGeometryTypeUi;

import gis.gisterm.GIStermResources;

import javax.swing.Icon;

import net.gallanix.commons.swing.ui.AbstractObjectUi;

public class GeometryTreeItemUi extends AbstractObjectUi<GeometryTreeItem> {
  private static final Icon M_ICON = GIStermResources.getInstance().getImageIcon(
      "geometry/m_decoration.gif"); //$NON-NLS-1$
  private static final Icon Z_ICON = GIStermResources.getInstance().getImageIcon(
      "geometry/z_decoration.gif"); //$NON-NLS-1$

  @Override
  public Icon getIcon(final GeometryTreeItem value) {
    final Geometry geometry = value.getGeometry();
    // Decorations stack: with both M and Z values, the Z marker is drawn over the icon that
    // already carries the M marker.
    Icon icon = getIcon(geometry);
    if (JtsGeometryUtilities.isMValuesAvailable(geometry)) {
      icon = IconDecoration.createDecoratedIcon(icon, M_ICON);
    }
    if (JtsGeometryUtilities.isZValuesAvailable(geometry)) {
      icon = IconDecoration.createDecoratedIcon(icon, Z_ICON);
    }
    return icon;
  }

  /**
   * Single types are tested before multi types. Since a JTS LinearRing is a LineString, polygon
   * rings get the line icon. Any other type, such as a plain GeometryCollection, yields null.
   */
  private Icon getIcon(final Geometry geometry) {
    if (geometry instanceof Point) {
      return EditGeometryTypeUi.getInstance().getIcon(EditGeometryType.POINT);
    }
    if (geometry instanceof Polygon) {
      return EditGeometryTypeUi.getInstance().getIcon(EditGeometryType.POLYGON);
    }
    if (geometry instanceof LineString) {
      return EditGeometryTypeUi.getInstance().getIcon(EditGeometryType.LINE);
    }
    if (geometry instanceof MultiPoint) {
      return EditGeometryTypeUi.getInstance().getIcon(EditGeometryType.MULTI_POINT);
    }
    if (geometry instanceof MultiPolygon) {
      return EditGeometryTypeUi.getInstance().getIcon(EditGeometryType.MULTI_POLYGON);
    }
    if (geometry instanceof MultiLineString) {
      return EditGeometryTypeUi.getInstance().getIcon(EditGeometryType.MULTI_LINE);
    }
    return null;
  }

  @Override
  public String getLabel(final GeometryTreeItem value) {
    final String name = value.getName();
    final Geometry geometry = value.getGeometry();
    // Example: an exterior ring child reads "Äußerer Ring: " followed by its text, while an
    // unnamed item shows only the text.
    return name == null ? getGeometryText(geometry) : name + ": " + getGeometryText(geometry); //$NON-NLS-1$
  }

  private String getGeometryText(final Geometry geometry) {
    final String string = geometry.toString();
    // Example: a 250-character text becomes its first 100 characters plus "...", 103 characters in
    // all. Text of 100 characters or fewer is kept as is.
    return string.length() > 100 ? string.substring(0, 100) + "..." : string; //$NON-NLS-1$
  }
}

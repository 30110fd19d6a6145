/*
 * Wraps a non-null JTS geometry with an optional name so that it can serve as a node in the
 * geometry tree. Equality and hash code compare both fields by reflection, so an item built afresh
 * from the same name and geometry can match one built earlier.
 */
package gis.gisterm.map.featureview.dialog.geometry;

import com.vividsolutions.jts.geom.Geometry;

import net.gallanix.commons.core.util.Ensure;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class GeometryTreeItem {
  private final Geometry geometry;
  private final String name;

  public GeometryTreeItem(final Geometry geometry) {
    this(null, geometry);
  }

  public GeometryTreeItem(final String name, final Geometry geometry) {
    // The name may stay null; GeometryTreeItemUi then labels the item with the geometry text
    // alone.
    Ensure.ensureArgumentNotNull(geometry);
    this.name = name;
    this.geometry = geometry;
  }

  @Override
  public boolean equals(final Object obj) {
    return EqualsBuilder.reflectionEquals(this, obj);
  }

  @Override
  public int hashCode() {
    return HashCodeBuilder.reflectionHashCode(this);
  }

  public Geometry getGeometry() {
    return geometry;
  }

  public String getName() {
    return name;
  }
}

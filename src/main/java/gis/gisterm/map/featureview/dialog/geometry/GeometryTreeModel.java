/*
 * Presents the geometry held in an ObjectModel as a read-only Swing tree. A string root has the
 * whole geometry as its only child, collections expand into their member geometries, and polygons
 * expand into the exterior ring followed by the interior rings. Nodes are built anew on every
 * getChild call, so getIndexOfChild relies on GeometryTreeItem's value equality rather than on
 * identity. Any change to the model reports a structure change from the root.
 */
package gis.gisterm.map.featureview.dialog.geometry;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.lib.gui.tree.AbstractTreeModel;

import javax.swing.tree.TreePath;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;

public class GeometryTreeModel extends AbstractTreeModel {

  /**
   * Root sentinel, recognised by equals. Its children are always derived from the model's current
   * value.
   */
  private static final String ROOT = "root"; //$NON-NLS-1$

  private final ObjectModel<Geometry> model;

  public GeometryTreeModel(final ObjectModel<Geometry> model) {
    Ensure.ensureArgumentNotNull(model);
    this.model = model;
    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        // The whole tree is reported as changed because every node below the root is recomputed
        // from the new value.
        fireTreeStructureChanged(this, new Object[] { ROOT }, null, null);
      }
    });
  }

  @Override
  public GeometryTreeItem getChild(final Object parent, final int index) {
    if (ROOT.equals(parent)) {
      // The index is ignored, because the root has at most one child.
      return new GeometryTreeItem(model.getValue());
    }
    final Geometry geometry = ((GeometryTreeItem) parent).getGeometry();
    // Polygons are handled before the collection cast, since a Polygon is not a
    // GeometryCollection. Index 0 is the exterior ring and index k is interior ring k-1; for
    // example, a polygon with two holes has children 0 to 2.
    if (geometry instanceof Polygon) {
      final Polygon polygon = (Polygon) geometry;
      if (index == 0) {
        return new GeometryTreeItem("Äußerer Ring", polygon.getExteriorRing()); //$NON-NLS-1$
      }
      else {
        return new GeometryTreeItem("Innerer Ring", polygon.getInteriorRingN(index - 1)); //$NON-NLS-1$
      }
    }
    // Reached only for collections, because getChildCount returns 0 for every other type, so a
    // JTree never asks for their children.
    final Geometry geometryChild = ((GeometryCollection) geometry).getGeometryN(index);
    return new GeometryTreeItem(geometryChild);
  }

  @Override
  public int getChildCount(final Object parent) {
    if (ROOT.equals(parent)) {
      final Geometry geometry = model.getValue();
      // With no geometry the root has no children, so the tree shows nothing.
      if (geometry == null) {
        return 0;
      }
      return 1;
    }
    final Geometry geometry = ((GeometryTreeItem) parent).getGeometry();
    if (geometry instanceof GeometryCollection) {
      return ((GeometryCollection) geometry).getNumGeometries();
    }
    if (geometry instanceof Polygon) {
      final Polygon polygon = (Polygon) geometry;
      return polygon.getNumInteriorRing() + 1;
    }

    return 0;
  }

  @Override
  public int getIndexOfChild(final Object parent, final Object child) {
    // Each candidate child is rebuilt and compared in turn. The method returns -1 when no child is
    // equal, for example for an item from a geometry that has since been replaced.
    final int childCount = getChildCount(parent);
    for (int i = 0; i < childCount; i++) {
      if (getChild(parent, i).equals(child)) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public Object getRoot() {
    return ROOT;
  }

  @Override
  public boolean isLeaf(final Object node) {
    return getChildCount(node) == 0;
  }

  @Override
  public void valueForPathChanged(final TreePath path, final Object newValue) {
    throw new UnsupportedOperationException();
  }
}

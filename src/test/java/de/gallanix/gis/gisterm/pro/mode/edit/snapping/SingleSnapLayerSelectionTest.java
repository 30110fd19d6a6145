/*
 * Checks that a SingleSnapLayerSelection tells its snapping listeners which layer became current,
 * through both forms of setSnapLayer.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.snapping;

import static org.junit.Assert.assertSame;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.gfx.core.INearestPointFinder;
import de.gallanix.gis.gisterm.gfx.core.ISnapItem;
import de.gallanix.gis.gisterm.gfx.core.NullNearestPointFinder;

import org.junit.Test;

public class SingleSnapLayerSelectionTest {

  /**
   * Builds a minimal ISnapItem that differs from others only by name. Its finders are
   * NullNearestPointFinder instances and it reports GeometryType.NONE, so the test compares the
   * items by identity alone.
   */
  private static ISnapItem createItem(final String name) {
    return new ISnapItem() {
      public String getName() {
        return name;
      }

      public GeometryType getGeometryType() {
        return GeometryType.NONE;
      }

      public INearestPointFinder getNearestPointFinder(double maxDistance) {
        return new NullNearestPointFinder();
      }

      public INearestPointFinder getNearestLinePointFinder(double scale) {
        return new NullNearestPointFinder();
      }

      public void setSupportingPointsVisible(boolean visible) {
      }

      public boolean isSupportingPointsVisible() {
        return false;
      }
    };
  }

  @Test
  public void eventNamesTheNewlySelectedLayer() {
    SingleSnapLayerSelection selection = new SingleSnapLayerSelection();
    // A one-element array lets the anonymous listener store the event, because a captured local
    // must be effectively final. Each event overwrites the one before, so fired[0] always holds
    // the latest.
    final SnappingLayerEvent[] fired = new SnappingLayerEvent[1];
    selection.addSnappingListener(new ISnappingListener() {
      public void snappingLayerChanged(SnappingLayerEvent event) {
        fired[0] = event;
      }
    });
    ISnapItem first = createItem("first");
    ISnapItem second = createItem("second");

    selection.setSnapLayer(first);
    assertSame(first, fired[0].getCurrentLayer());
    // The second call uses the overload with a boolean flag. The assertion only checks that the
    // event still names the layer just set.
    selection.setSnapLayer(second, true);
    assertSame(second, fired[0].getCurrentLayer());
  }
}

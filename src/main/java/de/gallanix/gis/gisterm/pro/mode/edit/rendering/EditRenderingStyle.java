/*
 * Holds the fixed look of edited geometries in three static property objects. The static block
 * configures them once, and the getters hand the same instances to every caller. A change made
 * through a returned object therefore affects all later rendering.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.rendering;

import de.gallanix.gis.gisterm.gfx.common.fill.FillStyle;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.SurfaceSketchGraphicsProperties;

import java.awt.Color;

public class EditRenderingStyle {

  /**
   * Shared, mutable singletons: the getters return these objects themselves, not copies.
   */
  private static final PointSketchGraphicsProperties POINT_PROPERTIES = new PointSketchGraphicsProperties();
  private static final LineSketchGraphicsProperties LINE_PROPERTIES = new LineSketchGraphicsProperties();
  private static final SurfaceSketchGraphicsProperties SURFACE_PROPERTIES = new SurfaceSketchGraphicsProperties();

  static {
    // Points and surfaces share a red fill at alpha 128 of 255, about half transparent, so the map
    // below stays visible, and a black outline.
    POINT_PROPERTIES.setFilled(true);
    POINT_PROPERTIES.setForegroundColor(new Color(255, 64, 64, 128));
    POINT_PROPERTIES.setBorderColor(Color.BLACK);

    // Lines only get a black color; everything else stays at the defaults of the properties class.
    LINE_PROPERTIES.setForegroundColor(Color.BLACK);

    SURFACE_PROPERTIES.setFillStyle(FillStyle.SOLID);
    SURFACE_PROPERTIES.setForegroundColor(new Color(255, 64, 64, 128));
    SURFACE_PROPERTIES.setBorderColor(Color.BLACK);
  }

  /**
   * Returns the point properties, which give both the edit circles and the vertex squares their
   * look.
   */
  public static PointSketchGraphicsProperties getRenderGraphicsContext() {
    return POINT_PROPERTIES;
  }

  public static SurfaceSketchGraphicsProperties getSurfaceProperties() {
    return SURFACE_PROPERTIES;
  }

  public static LineSketchGraphicsProperties getLineProperties() {
    return LINE_PROPERTIES;
  }
}

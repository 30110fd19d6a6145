/*
 * Collects debug sketch objects on one SketchLayer and then publishes that layer as a theme of a
 * map model. Objects should be added before createLayer, which wraps the layer in a new theme,
 * adds it to the theme model and selects it. Each call to createLayer adds another theme around
 * the same layer.
 */
package de.gallanix.gis.services.pro.debug;

import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.layer.sketch.SketchLayer;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.PointSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.WorldBoxSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.object.RectangleSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.TextSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.SurfaceSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.TextSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.lib.gui.color.ColorUtilities;

import java.awt.Color;

public class DebugObjectsLayerBuilder {

  private final SketchLayer sketchLayer = new SketchLayer();

  public DebugObjectsLayerBuilder(String layerName) {
    sketchLayer.setName(layerName);
  }

  public void addWorldBox(IWorldBox worldBox, Color color, String name) {
    double x = worldBox.getUlx();
    // y is lry plus the box height, which is the top edge when height measures upward from lry.
    // For example, a box with ulx 10, lry 0 and height 5 gets its label point at (10, 5).
    double y = worldBox.getLry() + worldBox.getHeight();
    {
      SurfaceSketchGraphicsProperties props = new SurfaceSketchGraphicsProperties();
      props.setBorderColor(color);
      // The border keeps the full color, and the fill uses a transparent variant of it.
      props.setForegroundColor(ColorUtilities.getTransparentColor(color, 40));
      sketchLayer.getGraphicsObjectList().add(
          new RectangleSketchObject(new WorldBoxSketchGeometry(worldBox), props));
    }
    {
      TextSketchGraphicsProperties props = new TextSketchGraphicsProperties();
      props.setTextLine(name);
      props.setForegroundColor(color);
      // With a south-west anchor the text starts at (x, y), so the label sits at the box's
      // top-left corner.
      props.setAnchor(Anchor.SOUTH_WEST);
      sketchLayer.getGraphicsObjectList().add(
          new TextSketchObject(new PointSketchGeometry(new BasicPoint(x, y)), props));
    }
  }

  public void createLayer(IMapModel mapModel) {
    LayerTheme layerTheme = new LayerTheme(sketchLayer);
    mapModel.getThemeModel().addTheme(layerTheme);
    mapModel.getSelectionModel().setSelectedTheme(layerTheme);
  }

}

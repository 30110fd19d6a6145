/*
 * Preview for the text style dialog: the base class asks for sketch objects to draw, and this
 * class answers with a single text object at a fixed point that uses the given properties.
 */
package de.gallanix.gisterm.pro.sketchlayer.properties.text;

import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.PointSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.object.ISketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.TextSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ISketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.TextSketchGraphicsProperties;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.AbstractStyleEditModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.AbstractStylePreviewPanel;

public class TextStylePreviewPanel extends AbstractStylePreviewPanel {

  public TextStylePreviewPanel(TextStyleEditModel model) {
    super(model);
  }

  @Override
  protected ISketchObject[] createSketchObjects(ISketchGraphicsProperties properties) {
    // The point is a fixed preview location and does not depend on the properties.
    BasicPoint basicPoint = new BasicPoint(2.0, 3.0);
    PointSketchGeometry geometry = new PointSketchGeometry(basicPoint);
    // The cast requires text properties.
    TextSketchGraphicsProperties textProperties = (TextSketchGraphicsProperties) properties;
    return new ISketchObject[]
    { new TextSketchObject(geometry, textProperties) };
  }

  @Override
  protected boolean isModelValid(AbstractStyleEditModel styleModel) {
    // Every text setting is treated as valid.
    return true;
  }
}

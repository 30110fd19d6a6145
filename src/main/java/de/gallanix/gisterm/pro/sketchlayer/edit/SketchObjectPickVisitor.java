/*
 * Hit-tests a single sketch object against a selection polygon and, on a hit, wraps it as an
 * editable object carrying its edit box. Each shape type is tested with its own geometry. Ovals,
 * rectangles and images are tested with box-shaped geometry. Points and texts are tested with a
 * box derived from the world graphics. The result persists until reset, so callers reusing one
 * visitor across objects must reset it before each accept.
 */
package de.gallanix.gisterm.pro.sketchlayer.edit;

import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.core.geometry.util.GeometryUtilities;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.layer.edit.IEditableGraphicsObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.ISketchObjectVisitor;
import de.gallanix.gis.gisterm.map.layer.sketch.object.ImageSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.LineSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.OvalSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.PointSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.PolygonSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.PolylineSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.RectangleSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.TextSketchObject;
import de.gallanix.gisterm.pro.map.sketch.SketchObjectMeteringUtilities;

import gis.gisterm.gcore.IWorldGraphics;

import net.gallanix.commons.core.util.Ensure;

public class SketchObjectPickVisitor implements ISketchObjectVisitor {

  /**
   * This stays null after a miss only if it was null before the visit, because no visit method
   * clears it.
   */
  private IEditableGraphicsObject pickedObject;
  private final IWorldGraphics worldGraphics;
  private final Polygon selectionGeometry;
  
  public SketchObjectPickVisitor(Polygon selectionGeometry, IWorldGraphics worldGraphics) {
    Ensure.ensureArgumentNotNull(worldGraphics);
    Ensure.ensureArgumentNotNull(selectionGeometry);
    this.selectionGeometry = selectionGeometry;
    this.worldGraphics = worldGraphics;
  }

  @Override
  public void visitLineObject(LineSketchObject line) {
    if (GeometryUtilities.crosses(
        line.getLineGeometry().getGeometry(),
        selectionGeometry)) {
      pickedObject = new SketchObjectEditableGraphicsObject(line, line.getGeometry().getExtent());
    }
  }

  @Override
  public void visitOvalObject(OvalSketchObject oval) {
    // The test uses the oval's bounding box, not its curved outline, so a selection near a box
    // corner still picks the oval.
    if (GeometryUtilities.crosses(
        WorldBoxUtilities.asGeometry(oval.getOvalGeometry().getExtent()),
        selectionGeometry)) {
      pickedObject = new SketchObjectEditableGraphicsObject(oval, oval.getGeometry().getExtent());
    }
  }

  @Override
  public void visitPolygonObject(PolygonSketchObject polygon) {
    if (GeometryUtilities.crosses(
        polygon.getPolygonGeometry().getPolygon(),
        selectionGeometry)) {
      pickedObject = new SketchObjectEditableGraphicsObject(
          polygon,
          polygon.getGeometry().getExtent());
    }
  }

  @Override
  public void visitRectangleObject(RectangleSketchObject rectangle) {
    if (GeometryUtilities.crosses(
        rectangle.getWorldBoxGeometry().getGeometry(),
        selectionGeometry)) {
      pickedObject = new SketchObjectEditableGraphicsObject(
          rectangle,
          rectangle.getGeometry().getExtent());
    }
  }

  @Override
  public void visitPolylineObject(PolylineSketchObject polyline) {
    // Polylines are tested with their line string, and a hit keeps the geometry's extent as the
    // edit box.
    if (GeometryUtilities.crosses(polyline.getPolylineGeometry().getLineString(), selectionGeometry)) {
      pickedObject = new SketchObjectEditableGraphicsObject(polyline, polyline.getGeometry().getExtent());
    }
  }

  @Override
  public void visitImageObject(ImageSketchObject image) {
    if (GeometryUtilities.crosses(image.getWorldBoxGeometry().getGeometry(), selectionGeometry)) {
      pickedObject = new SketchObjectEditableGraphicsObject(image, image.getGeometry().getExtent());
    }
  }

  @Override
  public void visitPointObject(PointSketchObject point) {
    // Point size on screen depends on rendering, so the box comes from the world graphics rather
    // than from the geometry. The same box is used for both the hit test and the edit box.
    IWorldBox worldBox = SketchObjectMeteringUtilities.getWorldBox(worldGraphics, point);
    if (GeometryUtilities.crosses(WorldBoxUtilities.asGeometry(worldBox), selectionGeometry)) {
      pickedObject = new SketchObjectEditableGraphicsObject(point, worldBox);
    }
  }

  @Override
  public void visitTextObject(TextSketchObject text) {
    // Text is treated like points: its box depends on the world graphics and is reused as the edit
    // box.
    IWorldBox worldBox = SketchObjectMeteringUtilities.getWorldBox(worldGraphics, text);
    if (GeometryUtilities.crosses(WorldBoxUtilities.asGeometry(worldBox), selectionGeometry)) {
      pickedObject = new SketchObjectEditableGraphicsObject(text, worldBox);
    }
  }

  /**
   * Returns the last hit since the previous reset, or null.
   */
  public IEditableGraphicsObject getPickedEditableObject() {
    return pickedObject;
  }

  /**
   * Must be called before visiting the next object, or an earlier hit would be reported for it.
   */
  public void reset() {
    pickedObject = null;
  }
  
  

}

/*
 * Computes the world-coordinate bounding box of a sketch object. Most kinds simply return the
 * extent of their stored geometry. Point and text objects have a size that depends on their symbol
 * or font at the current resolution, so they are measured by running their renderers against the
 * supplied world graphics.
 */
package de.gallanix.gisterm.pro.map.sketch;

import de.gallanix.gis.core.offset.WorldOffset;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.layer.label.LabelRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.label.NullFeatureLabelRotationAngleProvider;
import de.gallanix.gis.gisterm.gfx.render.layer.label.WorldBoxRetrievingLabelRenderingHandler;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.IPointSignatureRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.PointSignatureRendererFactory;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.image.IRepositoryImageProviderFactory;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.image.StaticGistermRepositoryImageProviderFactory;
import de.gallanix.gis.gisterm.map.layer.sketch.object.ISketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.ISketchObjectVisitor;
import de.gallanix.gis.gisterm.map.layer.sketch.object.ImageSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.LineSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.OvalSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.PointSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.PolygonSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.PolylineSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.RectangleSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.TextSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.render.TextSketchRenderer;

import gis.gisterm.gcore.IWorldGraphics;

import java.awt.Font;

public class SketchObjectMeteringUtilities {

  /**
   * The signature renderer is built from the point's properties and must be initialized with the
   * graphics before getBoundingBox is called. The box then comes from the device transformation
   * and resolution of that same graphics, around the point's location.
   */
  private static IWorldBox getPointWorldBox(IWorldGraphics worldGraphics, PointSketchObject point) {
    final IRepositoryImageProviderFactory imageProviderFactory = new StaticGistermRepositoryImageProviderFactory();
    final PointSignatureRendererFactory factory = new PointSignatureRendererFactory(imageProviderFactory);
    final IPointSignatureRenderer renderer = factory.createRenderer(point.getPointProperties(), false);
    renderer.initialize(worldGraphics);
    return renderer.getBoundingBox(worldGraphics.getDeviceTransformation(), worldGraphics.getResolution(), point.getPointGeometry().getPoint());
  }

  /**
   * The text is laid out with the real label renderer, but the handler only records the covered
   * world box instead of drawing. The rotation is 0 with a null rotation provider, and the offset
   * is empty, so the box is the unrotated layout of all text lines at the object's anchor.
   */
  private static IWorldBox getTextWorldBox(IWorldGraphics worldGraphics, TextSketchObject text) {
    final Font[] fonts = TextSketchRenderer.getLineFonts(text.getTextProperties(), worldGraphics);
    final LabelRenderer renderer = new LabelRenderer(worldGraphics, false, fonts, 0.0, text.getTextProperties().getAnchor(),
        new NullFeatureLabelRotationAngleProvider());
    final WorldBoxRetrievingLabelRenderingHandler handler = new WorldBoxRetrievingLabelRenderingHandler();
    renderer.render(handler, null, text.getPointGeometry().getPoint(), WorldOffset.EMPTY, null, text.getTextProperties().getTextLines());
    return handler.getWorldBox();
  }

  /**
   * The visitor stores its result in a one-element array because the anonymous class cannot assign
   * a local variable. Polylines, lines, rectangles, polygons, ovals and images all use their
   * geometry's extent, so for these the graphics is not consulted.
   */
  public static IWorldBox getWorldBox(final IWorldGraphics worldRenderContext, ISketchObject sketchObject) {
    final IWorldBox[] worldBox = new IWorldBox[1];
    sketchObject.accept(new ISketchObjectVisitor() {
      public void visitPointObject(PointSketchObject point) {
        worldBox[0] = getPointWorldBox(worldRenderContext, point);
      }

      public void visitImageObject(ImageSketchObject image) {
        worldBox[0] = image.getGeometry().getExtent();
      }

      public void visitTextObject(TextSketchObject text) {
        worldBox[0] = getTextWorldBox(worldRenderContext, text);
      }

      public void visitPolylineObject(PolylineSketchObject polyline) {
        worldBox[0] = polyline.getGeometry().getExtent();
      }

      public void visitRectangleObject(RectangleSketchObject rectangle) {
        worldBox[0] = rectangle.getGeometry().getExtent();
      }

      public void visitPolygonObject(PolygonSketchObject polygon) {
        worldBox[0] = polygon.getGeometry().getExtent();
      }

      public void visitOvalObject(OvalSketchObject oval) {
        worldBox[0] = oval.getGeometry().getExtent();
      }

      public void visitLineObject(LineSketchObject line) {
        worldBox[0] = line.getGeometry().getExtent();
      }
    });
    return worldBox[0];
  }

}

/*
 * Builds a small Swing icon that previews how a sketch object of a given type looks with given
 * graphics properties. createIcon first builds a sample object with fixed geometry for the type,
 * then measures its world extent on a throwaway 10x10 graphics, and then renders it into an image
 * sized to that extent. Both the measuring and the rendering graphics come from
 * createWorldGraphics, whose world window is shifted by dx and dy so that the measured extent
 * lands inside the image.
 */
package de.gallanix.gisterm.pro.map.sketch;

import de.gallanix.gis.gisterm.geometry.BasicLinearRing;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.geometry.BasicPolygon;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.DefaultRenderContext;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.render.RenderQuality;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.LineSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.OvalSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.PointSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.PolygonSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.WorldBoxSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.object.ISketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.ISketchObjectTypeVisitor;
import de.gallanix.gis.gisterm.map.layer.sketch.object.ImageSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.LineSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.OvalSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.PointSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.PolygonSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.RectangleSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.SketchObjectType;
import de.gallanix.gis.gisterm.map.layer.sketch.object.TextSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ISketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ImageSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.SurfaceSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.TextSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.render.SketchLayerRenderer;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.DisplayBox;
import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.WorldBox;
import gis.gisterm.gcore.WorldGraphics;
import gis.gisterm.map.legend.StandardLegendFactory;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class SketchObjectIconFactory {
  /**
   * The properties must be of the subclass that the type's visitor case casts to, or the cast in
   * createLegendSketchObject throws ClassCastException.
   */
  public static Icon createIcon(SketchObjectType type, ISketchGraphicsProperties properties) {
    ISketchObject sketchObject = createLegendSketchObject(type, properties);
    final IWorldBox worldBox = getRenderWorldBox(sketchObject);
    return render(worldBox, sketchObject);
  }

  /**
   * The image is one pixel larger than the rounded-up extent in each direction. This makes room
   * for the pixel column and row that lie on the right and bottom edges of the extent.
   */
  private static ImageIcon render(IWorldBox box, ISketchObject sketchObject) {
    box = getRenderWorldBoxAdjustedToMinimumSize(box);
    int height = (int) Math.ceil(box.getHeight());
    int width = (int) Math.ceil(box.getWidth());
    width++;
    height++;
    final BufferedImage iconImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    // dy is chosen so the window's top, 10 + dy, equals lry + height, the box's top edge. For the
    // rectangle sample (0,15,20,0), height is 15 and width is 20, which gives a 21x16 image, dx 0
    // and dy 5. The window then runs from (0,15) to (10,5), so the box's upper-left corner maps to
    // the image's upper-left pixel.
    final double dx = box.getUlx();
    final double dy = (box.getLry() - 10.0) + box.getHeight();
    final IWorldGraphics worldGraphics = createWorldGraphics(iconImage, dx, dy);
    SketchLayerRenderer.renderSketchObject(worldGraphics, sketchObject);
    worldGraphics.getGraphics().dispose();
    return new ImageIcon(iconImage);
  }

  /**
   * A flat or thin extent would give an image only one pixel high or wide. Each zero dimension is
   * therefore widened by 4 units on both sides. The sample line from (0,0) to (25,0) has height 0,
   * becomes 8 units high and renders into a 26x9 image.
   */
  private static IWorldBox getRenderWorldBoxAdjustedToMinimumSize(IWorldBox box) {
    if (box.getHeight() == 0) {
      box = new WorldBox(box.getUlx(), box.getUly() + 4.0, box.getLrx(), box.getLry() - 4.0);
    }
    if (box.getWidth() == 0) {
      box = new WorldBox(box.getUlx() - 4.0, box.getUly(), box.getLrx() + 4.0, box.getLry());
    }
    return box;
  }

  /**
   * Point symbols and text take their size from the graphics context, such as fonts, the device
   * transform and the resolution, so the extent is measured on a real graphics with zero offset.
   * The scratch graphics is disposed once the box is taken.
   */
  private static IWorldBox getRenderWorldBox(ISketchObject sketchObject) {
    final BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB);
    final IWorldGraphics worldGraphics = createWorldGraphics(image, 0.0, 0.0);
    final IWorldBox box = SketchObjectMeteringUtilities.getWorldBox(worldGraphics, sketchObject);
    worldGraphics.getGraphics().dispose();
    return box;
  }

  /**
   * The world window is 10 units square and matches the 10x10 display box, with the window moved
   * by dx and dy. Rendering that falls outside the first 10x10 pixels still reaches the larger
   * image, because the Graphics2D draws onto the whole buffer.
   */
  private static IWorldGraphics createWorldGraphics(BufferedImage image, double dx, double dy) {
    final Graphics2D g = (Graphics2D) image.getGraphics();
    final ImageResolution resolution = ImageResolution.SCREEN;
    final DisplayBox displayBox = new DisplayBox(new Dimension(10, 10));
    final WorldBox worldBox = new WorldBox(0.0 + dx, 10.0 + dy, 10.0 + dx, 0.0 + dy);

    final IRenderContext renderContext = new DefaultRenderContext(worldBox, resolution.getDpi(), displayBox, null, RenderQuality.NORMAL);
    return new WorldGraphics(g, renderContext);
  }

  private static ISketchObject createLegendSketchObject(SketchObjectType type, ISketchGraphicsProperties properties) {
    // The single-element array lets the anonymous visitor hand its result back to this method.
    final ISketchObject[] sketchObject = new ISketchObject[1];
    type.accept(new ISketchObjectTypeVisitor() {
      public void visitOval(SketchObjectType visitedType) {
        sketchObject[0] = new OvalSketchObject(new OvalSketchGeometry(new BasicPoint(0.0, 0.0), 20.0, 16.0),
            (SurfaceSketchGraphicsProperties) properties);
      }

      public void visitPolygon(SketchObjectType visitedType) {
        sketchObject[0] = new PolygonSketchObject(new PolygonSketchGeometry(new BasicPolygon(createPolygonGeometry())),
            (SurfaceSketchGraphicsProperties) properties);
      }

      public void visitPoint(SketchObjectType visitedType) {
        sketchObject[0] = new PointSketchObject(new PointSketchGeometry(new BasicPoint(0.0, 0.0)), (PointSketchGraphicsProperties) properties);
      }

      public void visitRectangle(SketchObjectType visitedType) {
        sketchObject[0] = new RectangleSketchObject(new WorldBoxSketchGeometry(new WorldBox(0.0, 15.0, 20.0, 0.0)),
            (SurfaceSketchGraphicsProperties) properties);
      }

      public void visitPolyline(SketchObjectType visitedType) {
        sketchObject[0] = new LineSketchObject(new LineSketchGeometry(StandardLegendFactory.getLineStartPoint(), StandardLegendFactory
            .getLineEndPoint()), (LineSketchGraphicsProperties) properties);
      }

      public void visitLine(SketchObjectType visitedType) {
        sketchObject[0] = new LineSketchObject(new LineSketchGeometry(new BasicPoint(0.0, 0.0), new BasicPoint(25.0, 0.0)),
            (LineSketchGraphicsProperties) properties);
      }

      public void visitImage(SketchObjectType visitedType) {
        sketchObject[0] = new ImageSketchObject(new WorldBoxSketchGeometry(new WorldBox(0.0, 15.0, 20.0, 0.0)),
            (ImageSketchGraphicsProperties) properties);
      }

      // The sample text is set on the object returned by getClone, not on the properties passed
      // in.
      public void visitText(SketchObjectType visitedType) {
        final TextSketchGraphicsProperties textProperties = (TextSketchGraphicsProperties) ((TextSketchGraphicsProperties) properties).getClone();
        textProperties.setTextLine("Abc...");
        sketchObject[0] = new TextSketchObject(new PointSketchGeometry(new BasicPoint(0.0, 0.0)), textProperties);
      }
    });
    return sketchObject[0];
  }

  /**
   * The ring has ten coordinates whose first and last points are both (0,5), which closes it. Its
   * extent spans x 0 to 25 and y 0 to 20.
   */
  private static BasicLinearRing createPolygonGeometry() {
    final double[] px = new double[] { 0.0, 5.0, 15.0, 15.0, 25.0, 25.0, 20.0, 15.0, 10.0, 0.0 };
    final double[] py = new double[] { 5.0, 15.0, 20.0, 15.0, 15.0, 5.0, 5.0, 0.0, 10.0, 5.0 };
    return new BasicLinearRing(px, py);
  }

}

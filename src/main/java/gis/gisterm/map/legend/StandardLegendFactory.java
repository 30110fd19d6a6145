/*
 * Builds legend symbols for map layers, either as icons or as small graphics groups. The icon
 * factories hand a sketch object type plus properties derived from a GraphicsContext to
 * SketchObjectIconFactory and wrap the icon in an IconRenderable. The group factories draw
 * primitives into a GPgroup. createLegendGroup with a GeometryType uses a visitor to pick the
 * point, line, surface or plain-rectangle group for that type. A null GraphicsContext is allowed
 * throughout and falls back to default styling.
 */
package gis.gisterm.map.legend;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.IGeometryTypeVisitor;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.gfx.render.adapter.PointSignatureRendererGraphicsPrimitive;
import de.gallanix.gis.gisterm.map.layer.sketch.object.SketchObjectType;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.SurfaceSketchGraphicsProperties;
import de.gallanix.gisterm.pro.map.sketch.SketchObjectIconFactory;

import gis.gisterm.GIStermResources;
import gis.gisterm.gcore.GPgroup;
import gis.gisterm.gcore.GPline;
import gis.gisterm.gcore.GPrect;
import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.gcore.GraphicsPrimitive;
import gis.gisterm.gcore.ILegendRenderable;
import gis.gisterm.gcore.Layer;
import gis.gisterm.gcore.LayerRenderable;
import gis.gisterm.map.layer.datasource.StaticLayerDataProvider;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;

public class StandardLegendFactory {

  /**
   * Loaded once, when the class is initialised, and shared by every raster legend this class
   * returns.
   */
  private static final Icon RASTER_IMAGE = GIStermResources.getInstance().getImageIcon("raster.gif"); //$NON-NLS-1$

  /**
   * Protected so StandardLegendProvider can subclass it; every member is static, so there is no
   * instance state.
   */
  protected StandardLegendFactory() {
    super();
  }

  /**
   * create an empty legend-layer with the graphic specified by the given
   * graphics context.
   */
  public static ILegendRenderable createLegendLayer(GraphicsContext gc) {
    // Uses the private one-argument createLegendGroup, so the layer shows the plain rectangle no
    // matter which geometry is meant.
    return createLayer(createLegendGroup(gc));
  }

  /**
   * create a raster legend-layer. This is shown as raster icon.
   */
  public static ILegendRenderable createRasterLegendLayer() {
    return createRenderable(RASTER_IMAGE);
  }

  private static ILegendRenderable createRenderable(Icon icon) {
    return new IconRenderable(icon);
  }

  /**
   * create a point legend-layer with the graphic specified by the parameter.
   * This is shown as vector icon.
   */
  public static ILegendRenderable createMarkerLegendLayer(GraphicsContext gc) {
    Icon icon = SketchObjectIconFactory.createIcon(
        SketchObjectType.POINT,
        PointSketchGraphicsProperties.createPointProperties(gc));
    return createRenderable(icon);
  }

  /**
   * create a line legend-layer with the graphic specified by the parameter.
   * This is shown as vector icon.
   */
  public static ILegendRenderable createLineLegendLayer(GraphicsContext gc) {
    Icon icon = SketchObjectIconFactory.createIcon(
        SketchObjectType.LINE,
        LineSketchGraphicsProperties.createLineProperties(gc));
    return createRenderable(icon);
  }

  /**
   * create a surface legend-layer with the graphic specified by the parameter.
   * This is shown as vector icon.
   */
  public static ILegendRenderable createSurfaceLegendLayer(GraphicsContext gc) {
    Icon icon = SketchObjectIconFactory.createIcon(
        SketchObjectType.RECTANGLE,
        SurfaceSketchGraphicsProperties.createSurfaceProperties(gc));
    return createRenderable(icon);
  }

  private static ILegendRenderable createLayer(GPgroup group) {
    // Wraps the group in a Layer named "legend" that uses the shared static data provider, so no
    // data is fetched for it.
    return new LayerRenderable(new Layer(group, "legend", StaticLayerDataProvider.getInstance())); //$NON-NLS-1$
  }

  /**
   * factory method to create a suitable LegendGroup based on the feature of
   * the geometry type
   * 
   * @param geometryType
   *          geometry type used for factory
   * @return the group with the suitable legend symbol
   */
  public static GPgroup createLegendGroup(
      final GraphicsContext gc,
      GeometryType geometryType) {

    // Raster, web map service, raster web map, complex, text and none all map to the plain
    // rectangle group. Surface and surface web map map to the surface group, line types to the
    // line group, and point types to the marker group.
    IGeometryTypeVisitor<GPgroup, RuntimeException> visitor = new IGeometryTypeVisitor<GPgroup, RuntimeException>() {

      // Written by whichever visit method accept calls, then read once by getResult.
      private GPgroup result;

      @Override
      public void visitWebMapService(GeometryType visitedGeometryType) {
        result = StandardLegendFactory.createLegendGroup(gc);
      }

      @Override
      public void visitRasterWebMap(GeometryType visitedGeometryType) {
        result = StandardLegendFactory.createLegendGroup(gc);
      }

      @Override
      public void visitSurfaceWebMap(GeometryType visitedGeometryType) {
        result = StandardLegendFactory.createSurfaceLegendGroup(gc);
      }

      @Override
      public void visitLineWebMap(GeometryType visitedGeometryType) {
        result = StandardLegendFactory.createLineLegendGroup(gc);
      }

      @Override
      public void visitPointWebMap(GeometryType visitedGeometryType) {
        result = StandardLegendFactory.createMarkerLegendGroup(gc);
      }

      @Override
      public void visitComplex(GeometryType visitedGeometryType) {
        result = StandardLegendFactory.createLegendGroup(gc);
      }

      @Override
      public void visitText(GeometryType visitedGeometryType) {
        result = StandardLegendFactory.createLegendGroup(gc);
      }

      @Override
      public void visitRaster(GeometryType visitedGeometryType) {
        result = StandardLegendFactory.createLegendGroup(gc);
      }

      @Override
      public void visitSurface(GeometryType visitedGeometryType) {
        result = StandardLegendFactory.createSurfaceLegendGroup(gc);
      }

      @Override
      public void visitLine(GeometryType visitedGeometryType) {
        result = StandardLegendFactory.createLineLegendGroup(gc);
      }

      @Override
      public void visitPoint(GeometryType visitedGeometryType) {
        result = StandardLegendFactory.createMarkerLegendGroup(gc);
      }

      @Override
      public void visitNone(GeometryType visitedGeometryType) {
        result = StandardLegendFactory.createLegendGroup(gc);
      }

      @Override
      public GPgroup getResult() {
        return result;
      }
    };

    // Double dispatch: the type calls back the visit method matching itself, which fills result
    // before getResult is read.
    geometryType.accept(visitor);
    return visitor.getResult();
  }

  private static GPgroup createLegendGroup(GraphicsContext gc) {
    // With no context, a fresh one is created with fill and border switched on, so the default
    // rectangle is both filled and outlined.
    if (gc == null) {
      gc = new GraphicsContext();
      gc.setFill(true);
      gc.setBorder(true);
    }
    GPgroup newGroup = new GPgroup(gc);
    // The reference is discarded; the rectangle reaches the group only through the parent argument
    // of its constructor.
    new GPrect(0, 14.0, 25.0, 14.0, newGroup);
    return newGroup;
  }

  /**
   * Creates the GraphicsPrimitive that is used as symbol for surfaces.
   */
  public static GraphicsPrimitive createSurfacePrimitive(GPgroup parent) {
    GraphicsPrimitive symbol = new GPrect(0, 6.0, 16.0, 12.0, parent);
    // Fill is set on the symbol itself, so it is filled even when the parent group has no context
    // of its own.
    symbol.setFill(true);
    return symbol;
  }

  /**
   * Creates GPgroup with PointSymbol
   */
  private static GPgroup createMarkerLegendGroup(GraphicsContext gc) {
    GPgroup lg;
    // A supplied context is used as is. Otherwise the group's default context is taken and its
    // font size raised to 18, keeping the font name and style.
    if (gc != null) {
      lg = new GPgroup(gc);
    }
    else {
      lg = new GPgroup();
      gc = lg.getGraphicsContext();
      gc.setFont(new Font(gc.getFont().getName(), gc.getFont().getStyle(), 18));
    }
    // Applied in both branches, so the marker border is always black regardless of the context's
    // border color.
    lg.setBorderColor(Color.black);
    PointSignatureRendererGraphicsPrimitive symbol = new PointSignatureRendererGraphicsPrimitive(lg, new BasicPoint(6.0,
        6.0));
    // The symbol shares the group's context object, so the font change above also reaches the
    // point signature.
    symbol.setGraphicsContext(gc);
    return lg;
  }

  /**
   * Creates GPgroup with LineSymbol
   */
  private static GPgroup createLineLegendGroup(GraphicsContext gc) {
    GPgroup legendGroup = gc == null ? new GPgroup() : new GPgroup(gc);
    if (gc != null) {
      // Only the foreground color is copied from the context; with null the group keeps its
      // defaults.
      legendGroup.setForegroundColor(gc.getForegroundColor());
    }
    Point lineStartPoint = getLineStartPoint();
    Point lineEndPoint = getLineEndPoint();
    // A horizontal stroke from (0, 8) to (25, 8), taken from the two public point getters so that
    // other code can use the same endpoints.
    new GPline(lineStartPoint.getX(), lineStartPoint.getY(), lineEndPoint.getX(), lineEndPoint.getY(), legendGroup);
    GPrect rect = new GPrect(0, 16.0, 25.0, 16.0, legendGroup);
    // Zero width, a border color with alpha 0 and no fill: this rectangle is part of the group but
    // draws nothing visible.
    rect.setLineWidth(0);
    rect.setBorderColor(new Color(0, 0, 0, 0));
    rect.setFill(false);
    return legendGroup;
  }

  /**
   * @return startpoint for line symbol
   */
  public static Point getLineStartPoint() {
    // A new point is returned on each call, so callers can't change a shared instance.
    return new BasicPoint(0, 8.0);
  }

  /**
   * @return endpoint for line symbol
   */
  public static Point getLineEndPoint() {
    return new BasicPoint(25, 8.0);
  }

  /**
   * Creates GPgroup with surfacePrimitive
   * only used for {@code createLegendGroup}
   */
  private static GPgroup createSurfaceLegendGroup(GraphicsContext gc) {
    GPgroup lg = gc != null ? new GPgroup(gc) : new GPgroup();
    // With a context, the border color and border flag are copied and the line width is forced to
    // 1 with fill on. Without one, the group keeps the GPgroup defaults.
    if (gc != null) {
      lg.setBorderColor(gc.getBorderColor());
      lg.setBorder(gc.getBorder());
      lg.setLineWidth(1);
      lg.setFill(true);
    }
    createSurfacePrimitive(lg);
    return lg;
  }

}

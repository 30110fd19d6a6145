/*
 * Draws one geometry as a temporary highlight in half-transparent red. On each render call a
 * renderer is picked from the geometry type, for surfaces, lines or points. Each renderer uses one
 * of three style objects that are built once and shared by all instances. Any other geometry type
 * falls back to the shared NullGeometryRenderer instance.
 */
package gis.gisterm.map.featureview.dialog;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.gfx.common.fill.FillStyle;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.gfx.render.layer.NullSupportingPointRenderingStrategy;
import de.gallanix.gis.gisterm.gfx.render.layer.geometry.IGeometryRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.geometry.NullGeometryRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.line.LineGeometryRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.PointSignatureCircleRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.surface.SurfaceGeometryRenderer;
import de.gallanix.gis.gisterm.gfx.render.tmp.AbstractTemporaryRenderedGisObject;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.SurfaceSketchGraphicsProperties;

import gis.gisterm.gcore.IWorldGraphics;

import java.awt.Color;

import net.gallanix.commons.core.util.Ensure;

public class GeometryHighlightingGisObject extends AbstractTemporaryRenderedGisObject {

   /**
    * These style objects are created during class initialisation and shared by every instance, so
    * changing one changes every highlight.
    */
   private static final SurfaceSketchGraphicsProperties SURFACE_CONTEXT = createSurfaceProperties();
   private static final LineSketchGraphicsProperties LINE_CONTEXT = createLineProperties();
   private static final PointSketchGraphicsProperties POINT_CONTEXT = createPointProperties();

   private static SurfaceSketchGraphicsProperties createSurfaceProperties() {
      SurfaceSketchGraphicsProperties properties = new SurfaceSketchGraphicsProperties();
      properties.setBorderPainted(true);
      // Alpha 128 of 255 gives about half opacity, so the map beneath shows through both border
      // and fill.
      properties.setBorderColor(new Color(0, 0, 0, 128));
      properties.setFillStyle(FillStyle.SOLID);
      properties.setForegroundColor(new Color(255, 0, 0, 128));
      properties.setLineWidth(5);
      return properties;
   }

   /**
    * Lines get only a colour and a width, no border settings.
    */
   private static LineSketchGraphicsProperties createLineProperties() {
      LineSketchGraphicsProperties properties = new LineSketchGraphicsProperties();
      properties.setForegroundColor(new Color(255, 0, 0, 128));
      properties.setLineWidth(5);
      return properties;
   }

   /**
    * Points become filled circles with a half-transparent black border and a thinner line than
    * surfaces and lines.
    */
   private static PointSketchGraphicsProperties createPointProperties() {
      PointSketchGraphicsProperties properties = new PointSketchGraphicsProperties();
      properties.setBorderPainted(true);
      properties.setBorderColor(new Color(0, 0, 0, 128));
      properties.setFilled(true);
      properties.setForegroundColor(new Color(255, 0, 0, 128));
      properties.setLineWidth(3);
      return properties;
   }

   private final Geometry geometry;

   /**
    * The null check happens once here, so render never sees a null geometry.
    */
   public GeometryHighlightingGisObject(Geometry geometry) {
      Ensure.ensureArgumentNotNull(geometry);
      this.geometry = geometry;
   }

   @Override
   public void render(IWorldGraphics worldGraphics) {
      // A new renderer is built on every call from the current render context instead of being
      // cached.
      IGeometryRenderer renderer = createRenderer(worldGraphics.getRenderContext());
      renderer.paint(worldGraphics, geometry, false, false);
   }

   private IGeometryRenderer createRenderer(IRenderContext renderContext) {
      // Single and multi forms share a renderer, so a Polygon and a MultiPolygon are both painted
      // in the surface style.
      if (geometry instanceof Polygon || geometry instanceof MultiPolygon) {
         return new SurfaceGeometryRenderer(SURFACE_CONTEXT, renderContext, NullSupportingPointRenderingStrategy.getInstance(), null);
      }
      if (geometry instanceof LineString || geometry instanceof MultiLineString) {
         return new LineGeometryRenderer(LINE_CONTEXT, NullSupportingPointRenderingStrategy.getInstance(), null);
      }
      if (geometry instanceof Point || geometry instanceof MultiPoint) {
         return new PointSignatureCircleRenderer(POINT_CONTEXT, 15.0, NullSupportingPointRenderingStrategy.getInstance());
      }
      // Reached for any other type, such as a general GeometryCollection.
      return NullGeometryRenderer.getInstance();
   }

}

/*
 * Renders sketch-layer objects by double dispatch. Each list entry is cast to ISketchObject, and
 * the static renderSketchObject hands it an anonymous visitor whose per-type method picks a
 * renderer. Lines and polylines go through LineGeometryRenderer, and polygons and rectangles
 * through SurfaceGeometryRenderer. Ovals, texts and images use the sketch renderers in this
 * package, and points use a renderer from PointSignatureRendererFactory. The signature images for
 * lines and surfaces are built on each call from the object's properties, and nothing is kept
 * between calls.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.render;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.core.gisgraphics.GisGraphicsObjectList;
import de.gallanix.gis.core.gisgraphics.IGisGraphicsObject;
import de.gallanix.gis.gisterm.gfx.common.IImageAndResolution;
import de.gallanix.gis.gisterm.gfx.render.layer.NullSupportingPointRenderingStrategy;
import de.gallanix.gis.gisterm.gfx.render.layer.SignatureImageProvider;
import de.gallanix.gis.gisterm.gfx.render.layer.line.LineGeometryRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.IPointSignatureRenderer;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.PointSignatureRendererFactory;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.image.IRepositoryImageProviderFactory;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.image.StaticGistermRepositoryImageProviderFactory;
import de.gallanix.gis.gisterm.gfx.render.layer.surface.SurfaceGeometryRenderer;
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
import de.gallanix.gis.gisterm.map.layer.sketch.properties.AbstractImagedSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.SurfaceSketchGraphicsProperties;

import gis.gisterm.gcore.IWorldGraphics;

import java.awt.Color;

public class SketchLayerRenderer extends AbstractGraphicsObjectListLayerRenderer {

  public SketchLayerRenderer(GisGraphicsObjectList sketchObjectList) {
    super(sketchObjectList);
  }

  @Override
  protected void render(IWorldGraphics worldGraphics, IGisGraphicsObject sketchObject) {
    // The cast assumes every entry in the list given to the constructor is an ISketchObject; any
    // other entry throws ClassCastException.
    renderSketchObject(worldGraphics, (ISketchObject) sketchObject);
  }

  /**
   * Being public and static, this can draw a single sketch object outside a layer pass.
   * worldGraphics is final so that the anonymous visitor can capture it.
   */
  public static void renderSketchObject(final IWorldGraphics worldGraphics, ISketchObject sketchObject) {
    sketchObject.accept(new ISketchObjectVisitor() {
      @Override
      public void visitLineObject(LineSketchObject line) {
        Geometry geometry = line.getLineGeometry().getGeometry();
        LineSketchGraphicsProperties lineProperties = line.getLineProperties();
        // For lines, the image provider gets only the foreground colour, whereas the surface cases
        // pass both foreground and background through createSignatureImage.
        SignatureImageProvider imageProvider = new SignatureImageProvider(lineProperties
            .getLineSignatureType().isImaged(), lineProperties.getImageFilePath(), lineProperties
            .getForegroundColor(), lineProperties.getImageResolution());
        IImageAndResolution image = imageProvider.getImage();
        // The same NullSupportingPointRenderingStrategy instance is passed as the point strategy
        // in every line and surface case.
        new LineGeometryRenderer(
            lineProperties,
            NullSupportingPointRenderingStrategy.getInstance(),
            image).paint(worldGraphics, geometry, false, false);
      }

      @Override
      public void visitOvalObject(OvalSketchObject oval) {
        SurfaceSketchGraphicsProperties surfaceProperties = oval.getSurfaceProperties();
        // The image is built from the fill signature type's isImaged flag and both colours.
        // OvalSketchRenderer uses it only when the fill style is not transparent.
        IImageAndResolution image = createSignatureImage(
            surfaceProperties,
            surfaceProperties.getFillSignatureType().isImaged(),
            surfaceProperties.getForegroundColor(),
            surfaceProperties.getBackgroundColor());
        new OvalSketchRenderer(oval.getSurfaceProperties()).render(worldGraphics, oval
            .getOvalGeometry(), image);
      }

      @Override
      public void visitPolygonObject(PolygonSketchObject polygon) {
        // The polygon comes from getPolygon and is drawn by SurfaceGeometryRenderer together with
        // the render context of the current graphics.
        Geometry geometry = polygon.getPolygonGeometry().getPolygon();
        SurfaceSketchGraphicsProperties surfaceProperties = polygon.getSurfaceProperties();
        IImageAndResolution image = createSignatureImage(
            surfaceProperties,
            surfaceProperties.getFillSignatureType().isImaged(),
            surfaceProperties.getForegroundColor(),
            surfaceProperties.getBackgroundColor());
        SurfaceGeometryRenderer renderer = new SurfaceGeometryRenderer(
            polygon.getSurfaceProperties(),
            worldGraphics.getRenderContext(),
            NullSupportingPointRenderingStrategy.getInstance(),
            image);
        renderer.paint(worldGraphics, geometry, false, false);
      }

      @Override
      public void visitRectangleObject(RectangleSketchObject rectangle) {
        // The world box is turned into a generic Geometry so that rectangles follow the same
        // surface path as polygons; only the geometry source differs.
        Geometry geometry = rectangle.getWorldBoxGeometry().getGeometry();
        SurfaceSketchGraphicsProperties surfaceProperties = rectangle.getSurfaceProperties();
        IImageAndResolution image = createSignatureImage(
            surfaceProperties,
            surfaceProperties.getFillSignatureType().isImaged(),
            surfaceProperties.getForegroundColor(),
            surfaceProperties.getBackgroundColor());
        SurfaceGeometryRenderer renderer = new SurfaceGeometryRenderer(
            rectangle.getSurfaceProperties(),
            worldGraphics.getRenderContext(),
            NullSupportingPointRenderingStrategy.getInstance(),
            image);
        renderer.paint(worldGraphics, geometry, false, false);
      }

      // Shared by the oval, polygon and rectangle cases. Each call site passes the foreground
      // colour as color1 and the background colour as color2.
      private IImageAndResolution createSignatureImage(
          AbstractImagedSketchGraphicsProperties properties,
          boolean imaged,
          Color color1,
          Color color2) {
        SignatureImageProvider imageProvider = new SignatureImageProvider(imaged, properties
            .getImageFilePath(), color1, color2, properties.getImageResolution());
        return imageProvider.getImage();
      }

      @Override
      public void visitPolylineObject(PolylineSketchObject polyline) {
        // Same steps as the line case, except that the geometry comes from getLineString.
        Geometry geometry = polyline.getPolylineGeometry().getLineString();
        LineSketchGraphicsProperties lineProperties = polyline.getLineProperties();
        SignatureImageProvider imageProvider = new SignatureImageProvider(lineProperties
            .getLineSignatureType().isImaged(), lineProperties.getImageFilePath(), lineProperties
            .getForegroundColor(), lineProperties.getImageResolution());
        IImageAndResolution image = imageProvider.getImage();
        new LineGeometryRenderer(
            lineProperties,
            NullSupportingPointRenderingStrategy.getInstance(),
            image).paint(worldGraphics, geometry, false, false);
      }

      @Override
      public void visitTextObject(TextSketchObject text) {
        // Text is handed to TextSketchRenderer with the object's point geometry as its anchor.
        TextSketchRenderer renderer = new TextSketchRenderer(text.getTextProperties());
        renderer.render(worldGraphics, text.getPointGeometry());
      }

      @Override
      public void visitImageObject(ImageSketchObject image) {
        // Image objects need no signature image; they are drawn into their world box by
        // ImageSketchRenderer.
        ImageSketchRenderer renderer = new ImageSketchRenderer(image.getImageProperties());
        renderer.render(worldGraphics, image.getWorldBoxGeometry());
      }

      @Override
      public void visitPointObject(PointSketchObject point) {
        // A new provider factory and renderer factory are built for each point. initialize is then
        // called on the graphics before paint.
        IRepositoryImageProviderFactory imageProviderFactory = new StaticGistermRepositoryImageProviderFactory();
        PointSignatureRendererFactory factory = new PointSignatureRendererFactory(imageProviderFactory);
        IPointSignatureRenderer renderer = factory.createRenderer(point.getPointProperties(), false);
        renderer.initialize(worldGraphics);
        renderer.paint(worldGraphics, point.getPointGeometry().getPoint(), false, false);
      }
    });
  }
}

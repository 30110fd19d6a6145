/*
 * Turns a point signature type into the matching renderer through the type's visitor. Circle,
 * square, triangle, character and diamond types get painted renderers sized by the signature size
 * and given this factory's selection colour. Image types load the image through the repository
 * provider and wrap it with its resolution. Each created renderer gets its own supporting-point
 * strategy for the given visibility flag, and callers must still call initialize on the result
 * before painting.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature;

import de.gallanix.cadenza.core.file.IPrintNamedFilePath;
import de.gallanix.gis.gisterm.gfx.common.ImageAndResolution;
import de.gallanix.gis.gisterm.gfx.render.layer.DefaultSupportingPointRenderingStrategy;
import de.gallanix.gis.gisterm.gfx.render.layer.ISupportingPointRenderingStrategy;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.image.IRepositoryImageProviderFactory;
import de.gallanix.gis.gisterm.map.layer.feature.IPointSignatureTypeVisitor;
import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;

import gis.gisterm.gcore.GraphicsContext;

import java.awt.Color;
import java.awt.image.BufferedImage;

import net.gallanix.commons.core.util.Ensure;

public class PointSignatureRendererFactory {

  private final IRepositoryImageProviderFactory imageProviderFactory;

  /**
   * Handed to every painted renderer; the image renderer is built without it.
   */
  private final Color selectionColor;

  public PointSignatureRendererFactory(IRepositoryImageProviderFactory imageProviderFactory) {
	  // Defaults to the global selection colour from GraphicsContext.
	  this(imageProviderFactory, GraphicsContext.getSelectionColor());
  }

  public PointSignatureRendererFactory(IRepositoryImageProviderFactory imageProviderFactory, final Color selectionColor) {
    Ensure.ensureArgumentNotNull(imageProviderFactory);
    this.imageProviderFactory = imageProviderFactory;
    this.selectionColor = selectionColor;
  }

  public IPointSignatureRenderer createRenderer(
      final PointSketchGraphicsProperties properties,
      final boolean supportingPointsVisible) {
    final PointSignatureType type = properties.getPointSignatureType();
    // A one-element array lets the anonymous visitor, which can only capture effectively final
    // locals, hand back the renderer it creates.
    final IPointSignatureRenderer[] renderers = new IPointSignatureRenderer[1];
    // Built once per call and shared by whichever renderer the visitor creates.
    final ISupportingPointRenderingStrategy supportingPointRenderingStrategy = new DefaultSupportingPointRenderingStrategy(supportingPointsVisible);
    type.accept(new IPointSignatureTypeVisitor() {
      @Override
      public void visitCircle(PointSignatureType visitedType) {
        renderers[0] = new PointSignatureCircleRenderer(properties, properties.getSignatureSize(), supportingPointRenderingStrategy, selectionColor);
      }

      @Override
      public void visitSquare(PointSignatureType visitedType) {
        renderers[0] = new PointSignatureSquareRenderer(properties, properties.getSignatureSize(), supportingPointRenderingStrategy, selectionColor);
      }

      @Override
      public void visitTriangle(PointSignatureType visitedType) {
        renderers[0] = new PointSignatureTriangleRenderer(properties, properties.getSignatureSize(), supportingPointRenderingStrategy, selectionColor);
      }

      @Override
      public void visitCharacter(PointSignatureType visitedType) {
        renderers[0] = new PointSignatureCharacterRenderer(properties, properties.getSignatureSize(), supportingPointRenderingStrategy, selectionColor);
      }

      @Override
      public void visitImage(PointSignatureType visitedType) {
        IPrintNamedFilePath imageFilePath = properties.getImageFilePath();
        int resolution = properties.getImageResolution();
        // A new image provider is created for each image renderer; path and resolution come from
        // the properties.
        BufferedImage image = imageProviderFactory.createImageProvider().getImage(imageFilePath);
        ImageAndResolution imageAndResolution = new ImageAndResolution(image, resolution);
        renderers[0] = new PointSignatureImageRenderer(imageAndResolution, properties, supportingPointRenderingStrategy);
      }

      @Override
      public void visitDiamond(PointSignatureType visitedType) {
        renderers[0] = new PointSignatureDiamondRenderer(properties, properties.getSignatureSize(), supportingPointRenderingStrategy, selectionColor);
      }
    });
    // Returns whatever the visit method that ran stored in the slot.
    return renderers[0];
  }
}

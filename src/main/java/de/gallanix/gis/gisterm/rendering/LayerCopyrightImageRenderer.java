package de.gallanix.gis.gisterm.rendering;

import de.gallanix.cadenza.core.RenderingException;
import de.gallanix.cadenza.core.file.IPrintNamedFilePath;
import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.cadenza.core.util.position.IAnchorVisitor;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.image.IRepositoryImageProviderFactory;
import de.gallanix.gis.gisterm.map.layer.LayerCopyrightImageProperties;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.WorldBox;

import java.awt.image.BufferedImage;

import net.gallanix.commons.core.util.Ensure;

/**
 * This class is responsible to render a copyright image on a given layer canvas.
 * <p>
 * It takes into account the resolution of the display (or print paper) and the
 * relative viewbox scale.
 */
public class LayerCopyrightImageRenderer {

  private final LayerCopyrightImageProperties copyrightImageProperties;
  private final IRepositoryImageProviderFactory imageProviderFactory;

  public LayerCopyrightImageRenderer(IRepositoryImageProviderFactory imageProviderFactory, LayerCopyrightImageProperties copyrightImageProperties) {
    Ensure.ensureArgumentNotNull(imageProviderFactory);
    Ensure.ensureArgumentNotNull(copyrightImageProperties);
    this.imageProviderFactory = imageProviderFactory;
    this.copyrightImageProperties = copyrightImageProperties;
  }

  /**
   * Returns without drawing when the image is hidden or has no path; a path whose image cannot be
   * loaded fails the whole render with a RenderingException naming the file.
   */
  public void render(IWorldGraphics worldGraphics) {
    if (!copyrightImageProperties.isVisible()) {
      return;
    }
    if (copyrightImageProperties.getImageFilePath() == null) {
      return;
    }
    final IPrintNamedFilePath imageFilePath = copyrightImageProperties.getImageFilePath();
    // A new image provider is created from the factory on every render call.
    final BufferedImage image = imageProviderFactory.createImageProvider().getImage(imageFilePath);
    if (image == null) {
      throw new RenderingException("Loading of CopyrightImage failed: " + imageFilePath.getFilePath());
    }
    final IWorldBox imageWorldBox = calculateImageWorldBox(worldGraphics, image, copyrightImageProperties.getAnchor());
    worldGraphics.drawImage(image, imageWorldBox);
  }

  /**
   * Returns a box for the four diagonal anchors and throws UnsupportedOperationException for west,
   * south, north, east and center.
   */
  private IWorldBox calculateImageWorldBox(IWorldGraphics worldGraphics, BufferedImage image, Anchor anchor) {
    final double height = image.getHeight();
    final double width = image.getWidth();

    // calculate image resolution compared to the screen resolution.
    final double scaleFactor = ((double) worldGraphics.getRenderContext().getDpi()) / ImageResolution.SCREEN.getDpi();

    // The transformation turns device pixels back into world lengths after the pixel size is
    // scaled by render DPI over screen DPI; with a render DPI three times the screen DPI, a 100 by
    // 40 pixel image covers 300 by 120 device pixels.
    final DeviceTransformation transformation = worldGraphics.getDeviceTransformation();

    // apply the image resolution to the image size in pixel and recalculate the world units.
    final double worldWidth = transformation.rescaleDoubleX(width * scaleFactor);
    final double worldHeight = transformation.rescaleDoubleY(height * scaleFactor);

    // take a small gap of 5 screen pixels.
    final double spacingX = transformation.rescaleDoubleX(5 * scaleFactor);
    // The same factor scales the 5-pixel gap, so at three times the screen DPI the gap is 15
    // device pixels.
    final double spacingY = transformation.rescaleDoubleY(5 * scaleFactor);

    final IWorldBox totalWorldBox = worldGraphics.getWorldBox();

    // A one-element array carries the result out of the anonymous visitor, because Java lets it
    // capture only effectively final locals.
    final IWorldBox[] worldBox = new IWorldBox[1];
    anchor.accept(new IAnchorVisitor() {
      public void visitWest(Anchor visitedAnchor) {
        throw new UnsupportedOperationException();
      }

      // Uses the corner formed by the box's lower-right x and upper-left y, inset by the spacing;
      // the image spans from uly minus spacingY to that value minus worldHeight.
      public void visitSouthWest(Anchor visitedAnchor) {
        worldBox[0] = new WorldBox(totalWorldBox.getLrx() - worldWidth - spacingX, totalWorldBox.getUly() - spacingY, totalWorldBox.getLrx()
            - spacingX, totalWorldBox.getUly() - worldHeight - spacingY);
      }

      // Uses the corner formed by upper-left x and upper-left y, inset by the spacing on both
      // axes.
      public void visitSouthEast(Anchor visitedAnchor) {
        worldBox[0] = new WorldBox(totalWorldBox.getUlx() + spacingX, totalWorldBox.getUly() - spacingY, totalWorldBox.getUlx() + worldWidth
            + spacingX, totalWorldBox.getUly() - worldHeight - spacingY);
      }

      public void visitSouth(Anchor visitedAnchor) {
        throw new UnsupportedOperationException();
      }

      // Uses the corner formed by lower-right x and lower-right y; the image spans from lry plus
      // spacingY to that value plus worldHeight.
      public void visitNorthWest(Anchor visitedAnchor) {
        worldBox[0] = new WorldBox(totalWorldBox.getLrx() - worldWidth - spacingX, totalWorldBox.getLry() + worldHeight + spacingY,
            totalWorldBox.getLrx() - spacingX, totalWorldBox.getLry() + spacingY);
      }

      // Uses the corner formed by upper-left x and lower-right y, inset by the spacing on both
      // axes.
      public void visitNorthEast(Anchor visitedAnchor) {
        worldBox[0] = new WorldBox(totalWorldBox.getUlx() + spacingX, totalWorldBox.getLry() + worldHeight + spacingY,
            totalWorldBox.getUlx() + worldWidth + spacingX, totalWorldBox.getLry() + spacingY);
      }

      public void visitNorth(Anchor visitedAnchor) {
        throw new UnsupportedOperationException();
      }

      public void visitEast(Anchor visitedAnchor) {
        throw new UnsupportedOperationException();
      }

      public void visitCenter(Anchor visitedAnchor) {
        throw new UnsupportedOperationException();
      }
    });
    return worldBox[0];
  }
}

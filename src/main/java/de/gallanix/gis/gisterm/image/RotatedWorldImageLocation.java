/*
 * Places an image in world space through an affine transform from pixel to world coordinates. The
 * forward transform is built once in the constructor and handed to callers through
 * getAffineTransformation. The inverse is created anew on each calculateInImageCoordinates call to
 * map a display box into pixels.
 */
package de.gallanix.gis.gisterm.image;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

import net.gallanix.commons.swing.geometry.SmartRectangle;

public class RotatedWorldImageLocation implements IWorldImageLocation {

  private final IAffineTransformationParameters affineTransformationParameters;
  private final Dimension imageSize;
  private final AffineTransform affineTransformation;

  public RotatedWorldImageLocation(
      IAffineTransformationParameters affineTransformationParameters,
      Dimension imageSize) {
    this.affineTransformationParameters = affineTransformationParameters;
    this.imageSize = imageSize;
    // The getter returns this same instance, so a caller that needs to change it must clone it
    // first, as the renderer does.
    this.affineTransformation = affineTransformationParameters.createAffineTransformation();
  }

  @Override
  public IWorldBox getExtent() {
    // The full pixel rectangle, from (0, 0) to the image size, is mapped to world coordinates by
    // the forward transform.
    Rectangle rectangle = new Rectangle(0, 0, imageSize.width, imageSize.height);
    return WorldBoxUtilities
        .createWorldBoxFromPixelCoordinates(rectangle, getAffineTransformation());
  }

  @Override
  public boolean isRotated() {
    return affineTransformationParameters.isRotated();
  }

  public AffineTransform getAffineTransformation() {
    return this.affineTransformation;
  }

  public SmartRectangle calculateInImageCoordinates(IWorldBox displayWorldBox) {
    // Rebuilt on every call, not cached, and applied to the display box to give an enclosing pixel
    // rectangle.
    AffineTransform inverseTransformation = affineTransformationParameters
        .createInverseTransformation();
    return WorldBoxUtilities
        .calculateEnclosingRectangle(displayWorldBox, new AffineCoordinateTransformer(inverseTransformation));
  }
}

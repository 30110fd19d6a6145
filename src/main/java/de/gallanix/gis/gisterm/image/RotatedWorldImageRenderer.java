/*
 * Draws a bitmap that is a cropped and scaled part of an affinely placed image. It starts from the
 * location's pixel-to-world transform, moves it to the crop's top-left pixel and undoes the
 * scaling, so every bitmap pixel lands on its place in the full image.
 */
package de.gallanix.gis.gisterm.image;

import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.map.primitives.IWorldImage;
import gis.gisterm.map.primitives.IWorldImageRenderer;

import java.awt.geom.AffineTransform;

public class RotatedWorldImageRenderer implements IWorldImageRenderer {

  private final double xScale;
  private final double yScale;
  private final int xTranslation;
  private final int yTranslation;

  public RotatedWorldImageRenderer(double xScale, double yScale, int xTranslation, int yTranslation) {
    this.xScale = xScale;
    this.yScale = yScale;
    this.xTranslation = xTranslation;
    this.yTranslation = yTranslation;
  }

  @Override
  public void render(IWorldImage worldImage, IWorldGraphics worldGraphics) {
    RotatedWorldImageLocation rotatedLocation = (RotatedWorldImageLocation)worldImage.getLocation();
    // Cloned so the translate and scale below leave the transform shared by the location
    // untouched.
    AffineTransform affineTransformation = (AffineTransform) rotatedLocation
        .getAffineTransformation().clone();
    affineTransformation.translate(xTranslation, yTranslation);
    // With xScale 0.5 this scales by 2, so each bitmap pixel spans two pixels of the original
    // image's pixel space.
    affineTransformation.scale(1/xScale, 1/yScale);
    worldGraphics.drawImage(worldImage.getImage(), affineTransformation);
  }
}

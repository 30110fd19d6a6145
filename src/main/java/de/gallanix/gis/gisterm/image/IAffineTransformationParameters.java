/*
 * Supplies an affine mapping and its inverse, plus whether it contains rotation.
 */
package de.gallanix.gis.gisterm.image;

import java.awt.geom.AffineTransform;

public interface IAffineTransformationParameters {
  boolean isRotated();
  AffineTransform createAffineTransformation();
  AffineTransform createInverseTransformation();
}

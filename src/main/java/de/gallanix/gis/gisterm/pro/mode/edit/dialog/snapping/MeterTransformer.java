/*
 * Converts a meter spinner value into the stored snapping radius by applying scaleX of the
 * container's current transformation, which is fetched again on each call; the input must be an
 * Integer.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog.snapping;

import net.gallanix.commons.core.util.ITransformer;

public final class MeterTransformer implements ITransformer<Object, Integer> {

  private final ITransformationContainer transformation;

  public MeterTransformer(ITransformationContainer transformation) {
    this.transformation = transformation;
  }
  
  @Override
  public Integer transform(Object input) {
    return transformation.getTransformation().scaleX((Integer) input);
  }

}

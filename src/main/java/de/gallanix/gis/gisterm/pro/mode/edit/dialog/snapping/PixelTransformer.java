/*
 * Passes a pixel spinner value through unchanged; the input must be an Integer.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog.snapping;

import net.gallanix.commons.core.util.ITransformer;

public final class PixelTransformer implements ITransformer<Object, Integer> {

  @Override
  public Integer transform(Object input) {
    return (Integer) input;
  }

}

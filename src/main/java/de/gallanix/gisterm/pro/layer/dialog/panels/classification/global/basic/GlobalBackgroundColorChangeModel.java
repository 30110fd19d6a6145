/*
 * Background-color variant of the color change: it starts from white and writes the graphics
 * context's background color only when the result differs.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.basic;

import gis.gisterm.gcore.GraphicsContext;

import java.awt.Color;

public class GlobalBackgroundColorChangeModel extends AbstractGlobalColorChangeModel {
  public GlobalBackgroundColorChangeModel() {
    super(Color.WHITE);
  }

  public void applyChanges(GraphicsContext grctx){
    final Color originalColor = grctx.getBackgroundColor();
    final Color newColor = getChangedColor(originalColor);
    if (! newColor.equals(originalColor) ) {
      grctx.setBackgroundColor(newColor);
    }
  }
}

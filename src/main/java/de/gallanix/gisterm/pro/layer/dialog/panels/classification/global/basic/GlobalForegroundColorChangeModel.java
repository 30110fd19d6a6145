/*
 * Turns a graphics context's foreground color into the color the inherited change logic derives
 * from it, and writes it back only when it differs.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.basic;

import gis.gisterm.gcore.GraphicsContext;

import java.awt.Color;

public class GlobalForegroundColorChangeModel extends AbstractGlobalColorChangeModel {
  public GlobalForegroundColorChangeModel() {
    // Without an argument the starting color is black.
    this(Color.BLACK);
  }

  public GlobalForegroundColorChangeModel(Color initialColor) {
    super(initialColor);
  }

  @Override
  public final void applyChanges(GraphicsContext graphicsContext) {
    Color oldColor = graphicsContext.getForegroundColor();
    Color changedColor = getChangedColor(oldColor);
    // The setter is skipped when nothing changed; a null changed color would throw here.
    if (!changedColor.equals(oldColor)) {
      graphicsContext.setForegroundColor(changedColor);
    }
  }
}

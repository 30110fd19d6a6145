/*
 * Holds a color change for colored sketch properties, split into an optional new color and an
 * optional new alpha. Two flags, both false at the start, decide which part getChangedColor
 * applies; both color models start from the same initial color. initColorFromProperties seeds the
 * models from existing properties, and resetForFollowUpUse drops listeners and flags but keeps the
 * chosen colors.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.basic;

import de.gallanix.gis.gisterm.map.layer.sketch.properties.color.IColoredSketchGraphicsProperties;
import de.gallanix.lib.gui.color.ColorUtilities;

import java.awt.Color;

import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.swing.color.widgets.ColorModel;

public abstract class AbstractGlobalColorChangeModel implements IGlobalColorChangeModel {
  private final BooleanModel changeColorModel = new BooleanModel(false);
  private final BooleanModel changeTransparencyModel = new BooleanModel(false);
  private final ColorModel colorModel;
  private final ColorModel transparencyModel;

  public AbstractGlobalColorChangeModel(Color initialColor) {
    this.colorModel = new ColorModel(initialColor);
    this.transparencyModel = new ColorModel(initialColor);
  }
  
  public BooleanModel getColorChangeModel(){
    return changeColorModel;
  }

  public BooleanModel getTransparencyChangeModel(){
    return changeTransparencyModel;
  }

  public ColorModel getColorModel(){
    return colorModel;
  }

  public ColorModel getTransparencyModel() {
    return transparencyModel;
  }


  /**
   * The color is applied first, then the transparency. For example, with input alpha 128, a chosen
   * pure red and a transparency alpha of 64, the result is red at alpha 128, then red at alpha 64.
   * With no flag set, the input comes back unchanged.
   */
  public Color getChangedColor(Color color) {
    if (changeColorModel.getValue()) {
      color = ColorUtilities.getTransparentColor(colorModel.getColor(), color.getAlpha());
    }
    if (changeTransparencyModel.getValue()) {
      color =
          ColorUtilities.getTransparentColor(color, transparencyModel.getColor().getAlpha());
    }
    return color;
  }

  /**
   * Writes only when the result differs, so unchanged properties are not touched.
   */
  public final void applyColorChanges(IColoredSketchGraphicsProperties properties){
    Color originalColor = properties.getColor();
    Color newColor = getChangedColor(originalColor);
    if (! originalColor.equals(newColor)) {
      properties.setColor(newColor);
    } 
  }
  
  /**
   * The color model gets an opaque copy (alpha 255) and the transparency model gets the original
   * with its alpha, matching the two parts that getChangedColor reads.
   */
  public final void initColorFromProperties(IColoredSketchGraphicsProperties properties) {
    Color opaqueColor= ColorUtilities.getTransparentColor(properties.getColor(),255);
    getColorModel().setColor(opaqueColor);
    getTransparencyModel().setColor(properties.getColor());
  }

  @Override
  public void resetForFollowUpUse() {
    changeColorModel.clearListenerList();
    changeColorModel.setValue(false);
    changeTransparencyModel.clearListenerList();
    changeTransparencyModel.setValue(false);
    colorModel.clearListenerList();
    transparencyModel.clearListenerList();
  }
}

/*
 * Holds an optional change to border color, line style and line width, with each value model
 * paired with its own change flag. initFromProperties can seed the values from bordered
 * properties. Both apply methods copy only the flagged values, one into a graphics context and one
 * into bordered properties. resetForFollowUpUse detaches listeners and clears the flags but leaves
 * the values in place.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.basic;

import de.gallanix.gis.gisterm.map.layer.sketch.properties.IBorderedGraphicsProperties;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.GlobalChangeModelUtilities;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.LineStyleModel;

import gis.gisterm.gcore.GraphicsContext;

import javax.swing.SpinnerNumberModel;

import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.swing.color.widgets.ColorModel;
import net.gallanix.commons.swing.util.GuiUtilities;

public class GlobalBorderChangeModel {
  private final ColorModel borderColorModel = new ColorModel();
  private final BooleanModel changeBorderColorModel = new BooleanModel();
  /**
   * Width starts at 1 and is limited to the range 0 to 20, in steps of 1.
   */
  private final SpinnerNumberModel borderWidthModel = new SpinnerNumberModel(1, 0, 20, 1);
  private final BooleanModel changeBorderWidthModel = new BooleanModel();
  private final LineStyleModel lineStyleModel = new LineStyleModel();
  private final BooleanModel changeLineStyleModel = new BooleanModel();

  public BooleanModel getChangeBorderColorModel() {
    return changeBorderColorModel;
  }

  public ColorModel getBorderColorModel() {
    return borderColorModel;
  }

  public BooleanModel getChangeBorderStyleModel() {
    return changeLineStyleModel;
  }

  public LineStyleModel getBorderStyleModel() {
    return lineStyleModel;
  }

  public BooleanModel getChangeBorderWidthModel() {
    return changeBorderWidthModel;
  }

  public SpinnerNumberModel getBorderWidthModel() {
    return borderWidthModel;
  }

  
  /**
   * Each flag is checked on its own, so when only the width flag is set, only the line width
   * changes and the color and style stay as they were.
   */
  public void applyToGraphicsContext(GraphicsContext graphicsContext) {
    if (changeBorderWidthModel.getValue()) {
      graphicsContext.setLineWidth(borderWidthModel.getNumber().intValue());
    }
    if (changeBorderColorModel.getValue()) {
      graphicsContext.setBorderColor(borderColorModel.getColor());
    }
    if (changeLineStyleModel.getValue()) {
      graphicsContext.setLineStyle(lineStyleModel.getLineStyle());
    }
  }

  /**
   * Same three checks as applyToGraphicsContext, but written to the properties instead.
   */
  public void applyToGraphicsProperties(IBorderedGraphicsProperties properties) {
    if (changeBorderWidthModel.getValue()) {
      properties.setLineWidth(borderWidthModel.getNumber().intValue());
    }
    if (changeBorderColorModel.getValue()) {
      properties.setBorderColor(borderColorModel.getColor());
    }
    if (changeLineStyleModel.getValue()) {
      properties.setLineStyle(lineStyleModel.getLineStyle());
    }
  }

  /**
   * Copies values only; the change flags keep their state.
   */
  public void initFromProperties(IBorderedGraphicsProperties properties) {
    borderWidthModel.setValue(new Integer(properties.getLineWidth()));
    borderColorModel.setColor(properties.getBorderColor());
    lineStyleModel.setLineStyle(properties.getLineStyle());
  }

  /**
   * The flags go back to false through clearChangeModel. The width spinner is a plain Swing
   * SpinnerNumberModel without clearListenerList, so its listeners are removed through
   * GuiUtilities.
   */
  public void resetForFollowUpUse() {
    borderColorModel.clearListenerList();
    GuiUtilities.clearChangeListeners(borderWidthModel);
    GlobalChangeModelUtilities.clearChangeModel(changeBorderColorModel);
    GlobalChangeModelUtilities.clearChangeModel(changeBorderWidthModel);
    GlobalChangeModelUtilities.clearChangeModel(changeLineStyleModel);
    lineStyleModel.clearListenerList();
  }
}

/*
 * Holds the pending global changes for line symbols: a foreground color edit, a line width and a
 * line style, with width and style each gated by a boolean toggle. A dialog page binds its widgets
 * through the getters. The same settings can then be written either onto a graphics context or
 * onto line sketch properties. initFromProperties loads current values without touching the
 * toggles. resetForFollowUpUse passes both toggles to the shared clearing utility, resets the
 * color model and drops listeners from the value models, so the instance can serve a later page.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.line;

import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.color.ForegroundGraphicsPropertiesAdapter;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.GlobalChangeModelUtilities;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.IGlobalAttributeChanges;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.basic.GlobalForegroundColorChangeModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.basic.IGlobalColorChangeModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.LineStyleModel;

import gis.gisterm.gcore.GraphicsContext;

import javax.swing.SpinnerNumberModel;

import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.swing.util.GuiUtilities;

public class GlobalLineAttributeChangeModel implements IGlobalAttributeChanges {

  private final BooleanModel changeLineStyleModel = new BooleanModel();
  private final BooleanModel changeLineWidthModel = new BooleanModel();

  private final LineStyleModel lineStyleModel = new LineStyleModel();
  /**
   * Width starts at 1, and the spinner steps by 1 between 1 and 99.
   */
  private final SpinnerNumberModel lineWidthModel = new SpinnerNumberModel(1, 1, 99, 1);
  /**
   * Only the foreground color is edited; the color model decides itself whether anything is
   * written.
   */
  private final IGlobalColorChangeModel foregroundColorModel = new GlobalForegroundColorChangeModel();

  @Override
  public void applyToGraphicsContext(GraphicsContext legendContext) {
    // Color
    foregroundColorModel.applyChanges(legendContext);

    // Width and style are written only when their toggle is on, so untouched attributes keep their
    // value in the context.
    if (changeLineWidthModel.getValue()) {
      legendContext.setLineWidth(lineWidthModel.getNumber().intValue());
    }
    if (changeLineStyleModel.getValue()) {
      legendContext.setLineStyle(lineStyleModel.getLineStyle());
    }
  }

  /**
   * Same steps as the context variant, for stored properties; the adapter gives the color model
   * access to the line's foreground color.
   */
  public void applyToGraphicsProperties(LineSketchGraphicsProperties graphicsProperties) {
    // Color
    foregroundColorModel.applyColorChanges(new ForegroundGraphicsPropertiesAdapter(graphicsProperties));

    if (changeLineWidthModel.getValue()) {
      graphicsProperties.setLineWidth(lineWidthModel.getNumber().intValue());
    }
    if (changeLineStyleModel.getValue()) {
      graphicsProperties.setLineStyle(lineStyleModel.getLineStyle());
    }
  }

  public BooleanModel getChangeLineStyleModel() {
    return changeLineStyleModel;
  }

  public LineStyleModel getLineStyleModel() {
    return lineStyleModel;
  }

  public BooleanModel getLineWidthChangeModel() {
    return changeLineWidthModel;
  }

  public SpinnerNumberModel getLineWidthModel() {
    return lineWidthModel;
  }

  public IGlobalColorChangeModel getColorChangeModel() {
    return foregroundColorModel;
  }

  public void initFromProperties(LineSketchGraphicsProperties graphicsProperties) {
    foregroundColorModel.initColorFromProperties(new ForegroundGraphicsPropertiesAdapter(graphicsProperties));
    // Only values are copied; the toggles keep their state, so nothing is applied until the user
    // switches a toggle on. The width is boxed because the spinner holds an Object.
    lineWidthModel.setValue(new Integer(graphicsProperties.getLineWidth()));
    lineStyleModel.setLineStyle(graphicsProperties.getLineStyle());
  }

  @Override
  public void resetForFollowUpUse() {

    // Toggles are cleared before listeners are removed, so listeners still attached see the
    // cleared state.
    GlobalChangeModelUtilities.clearChangeModel(changeLineStyleModel);
    GlobalChangeModelUtilities.clearChangeModel(changeLineWidthModel);

    foregroundColorModel.resetForFollowUpUse();

    // Removing listeners from the style and width models lets the same instances be bound to new
    // widgets without earlier listeners firing as well.
    lineStyleModel.clearListenerList();
    GuiUtilities.clearChangeListeners(lineWidthModel);

  }
}

/*
 * Collects global edits for surface symbols, covering border, fill style, foreground colour and
 * background colour, and writes them either to a legend GraphicsContext or to
 * SurfaceSketchGraphicsProperties. Both apply methods use the same order: foreground colour,
 * border, fill style (only when its change flag is set), then background colour.
 * initFromProperties seeds the fill style and the three sub-models from existing properties but
 * leaves the fill-style change flag untouched. resetForFollowUpUse clears the sub-models, the flag
 * and the fill-style listeners.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.surface;

import de.gallanix.gis.gisterm.map.layer.feature.FillStyleType;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.SurfaceSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.color.BackgroundColorPropertiesAdapter;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.color.ForegroundGraphicsPropertiesAdapter;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.GlobalChangeModelUtilities;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.IGlobalAttributeChanges;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.basic.GlobalBackgroundColorChangeModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.basic.GlobalBorderChangeModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.basic.GlobalForegroundColorChangeModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.basic.IGlobalColorChangeModel;

import gis.gisterm.gcore.GraphicsContext;

import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.model.ObjectModel;

public class GlobalSurfaceAttributeChangeModel implements IGlobalAttributeChanges {

  private final GlobalBorderChangeModel globalBorderChangeModel = new GlobalBorderChangeModel();
  /**
   * Change flag for the fill style: fillStyleModel is written out only while this holds true.
   */
  private final BooleanModel changeFillStyleModel = new BooleanModel();
  /**
   * Defaults to SOLID, so applying with the flag set before any initFromProperties still reads a
   * non-null style.
   */
  private final ObjectModel<FillStyleType> fillStyleModel = new ObjectModel<FillStyleType>(FillStyleType.SOLID);
  private final IGlobalColorChangeModel backgroundColorModel = new GlobalBackgroundColorChangeModel();
  private final IGlobalColorChangeModel foregroundColorModel = new GlobalForegroundColorChangeModel();

  public GlobalBorderChangeModel getGlobalBorderChangeModel() {
    return globalBorderChangeModel;
  }

  public IGlobalColorChangeModel getBackgroundColorModel() {
    return backgroundColorModel;
  }

  public IGlobalColorChangeModel getForegroundColorModel() {
    return foregroundColorModel;
  }

  public void applyToGraphicsContext(GraphicsContext legendContext) {
    foregroundColorModel.applyChanges(legendContext);
    globalBorderChangeModel.applyToGraphicsContext(legendContext);
    // Without the flag the context keeps whatever fill style it already had, even if
    // fillStyleModel was edited.
    if (changeFillStyleModel.getValue()) {
      legendContext.setFillStyle(fillStyleModel.getValue().getFillStyle());
    }
    // Background colour goes last here, the same position it takes in applyToGraphicsProperties.
    backgroundColorModel.applyChanges(legendContext);
  }

  public BooleanModel getChangeFillStyleModel() {
    return changeFillStyleModel;
  }

  public ObjectModel<FillStyleType> getFillStyleModel() {
    return fillStyleModel;
  }

  public void applyToGraphicsProperties(SurfaceSketchGraphicsProperties properties) {
    // The adapters let one colour-model interface target either the foreground or the background
    // slot of the same properties object.
    foregroundColorModel.applyColorChanges(new ForegroundGraphicsPropertiesAdapter(properties));
    globalBorderChangeModel.applyToGraphicsProperties(properties);

    // Same gate as in applyToGraphicsContext; the properties keep their own fill style unless the
    // flag is set.
    if (changeFillStyleModel.getValue()) {
      properties.setFillStyle( fillStyleModel.getValue().getFillStyle());
    }
    
    backgroundColorModel.applyColorChanges(new BackgroundColorPropertiesAdapter(properties));
  }

  public void initFromProperties(SurfaceSketchGraphicsProperties properties) {
    foregroundColorModel.initColorFromProperties(new ForegroundGraphicsPropertiesAdapter(properties));
    globalBorderChangeModel.initFromProperties(properties);
    // Combines the fill signature type and the fill style into one FillStyleType; the change flag
    // is not touched, so initialising alone never makes the fill style apply.
    fillStyleModel.setValue(new FillStyleType(properties.getFillSignatureType(), properties.getFillStyle()));
    backgroundColorModel.initColorFromProperties(new BackgroundColorPropertiesAdapter(properties));
  }

  @Override
  public void resetForFollowUpUse() {
    backgroundColorModel.resetForFollowUpUse();
    foregroundColorModel.resetForFollowUpUse();
    globalBorderChangeModel.resetForFollowUpUse();
    // The flag is reset through the shared utility; fillStyleModel below loses only its listeners
    // and keeps its current value.
    GlobalChangeModelUtilities.clearChangeModel(changeFillStyleModel);
    fillStyleModel.clearListenerList();
  }
}

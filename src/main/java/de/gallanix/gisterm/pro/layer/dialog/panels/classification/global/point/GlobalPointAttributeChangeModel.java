/*
 * Collects the pending global changes for point symbols: signature type with its character font
 * settings, symbol size, border and foreground color. Signature and size each have a toggle
 * checked here; color and border are delegated to their own models, which decide themselves what
 * to write. Values are pushed either onto a graphics context or onto point sketch properties.
 * initFromProperties loads current values into the value models without changing any toggle, and
 * resetForFollowUpUse clears toggles and listener lists so a new page can bind to the same
 * instance.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.point;

import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.color.ForegroundGraphicsPropertiesAdapter;
import de.gallanix.gis.gisterm.pro.map.layer.feature.marker.PointSignatureTypeModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.GlobalChangeModelUtilities;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.IGlobalAttributeChanges;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.basic.GlobalBorderChangeModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.basic.GlobalForegroundColorChangeModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.basic.IGlobalColorChangeModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.character.FontSignatureChooserModel;

import gis.gisterm.gcore.GraphicsContext;

import javax.swing.SpinnerNumberModel;

import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.swing.font.FontFactory;
import net.gallanix.commons.swing.util.GuiUtilities;

public class GlobalPointAttributeChangeModel implements IGlobalAttributeChanges {

  private final PointSignatureTypeModel pointSignatureModel = new PointSignatureTypeModel();
  private final BooleanModel changePointSignatureTypeModel = new BooleanModel();
  /**
   * Symbol size starts at 11, and the spinner steps by 1 between 1 and 99.
   */
  private final SpinnerNumberModel symbolSizeModel = new SpinnerNumberModel(11, 1, 99, 1);
  private final BooleanModel changeSymbolSizeModel = new BooleanModel();
  /**
   * Holds rotation angle, character code and font, which are only applied when the chosen
   * signature type is CHARACTER.
   */
  private final FontSignatureChooserModel fontSignatureChooserModel = new FontSignatureChooserModel();
  /**
   * Owns the border toggles and values; applying and resetting them is left to this model.
   */
  private final GlobalBorderChangeModel globalBorderChangeModel = new GlobalBorderChangeModel();
  private final IGlobalColorChangeModel foregroundColorChangeModel = new GlobalForegroundColorChangeModel();

  public BooleanModel getChangePointSignatureTypeModel() {
    return changePointSignatureTypeModel;
  }

  public FontSignatureChooserModel getFontSignatureChooserModel() {
    return fontSignatureChooserModel;
  }

  public PointSignatureTypeModel getPointSignatureTypeModel() {
    return pointSignatureModel;
  }

  public SpinnerNumberModel getSymbolSizeModel() {
    return symbolSizeModel;
  }

  public BooleanModel getChangeSymbolSizeModel() {
    return changeSymbolSizeModel;
  }

  public GlobalBorderChangeModel getGlobalBorderChangeModel() {
    return globalBorderChangeModel;
  }

  public IGlobalColorChangeModel getForegroundColorChangeModel() {
    return foregroundColorChangeModel;
  }

  /**
   * Writes in the order color, border, size, signature; only the size and signature steps are
   * gated by toggles here.
   */
  @Override
  public void applyToGraphicsContext(GraphicsContext graphicsContext) {

    // Color
    foregroundColorChangeModel.applyChanges(graphicsContext);

    // Border
    globalBorderChangeModel.applyToGraphicsContext(graphicsContext);

    // Size
    if (changeSymbolSizeModel.getValue()) {
      // intValue turns the spinner's Number into the int the context takes.
      graphicsContext.setMarkerSize(symbolSizeModel.getNumber().intValue());
    }

    // Signature
    if (changePointSignatureTypeModel.getValue()) {
      // The type is read once, so the value stored and the value tested below are the same.
      PointSignatureType signature = pointSignatureModel.getValue();
      graphicsContext.setPointSignatureType(signature);
      // For any type other than CHARACTER, angle, marker id and font are left as they were in the
      // context.
      if (signature == PointSignatureType.CHARACTER) {
        graphicsContext.setMarkerAngle(fontSignatureChooserModel.getRotationAngle());
        graphicsContext.setMarkerID(fontSignatureChooserModel.getAsciiCode());
        graphicsContext.setFont(fontSignatureChooserModel.getFontModel().getFont());
      }
    }

  }

  /**
   * Same steps as the context variant, aimed at stored point properties, with the signature
   * written before the size.
   */
  public void applyToGraphicsProperties(PointSketchGraphicsProperties properties) {

    // Color
    foregroundColorChangeModel.applyColorChanges(new ForegroundGraphicsPropertiesAdapter(properties));

    // Border
    globalBorderChangeModel.applyToGraphicsProperties(properties);

    // Signature
    if (changePointSignatureTypeModel.getValue()) {
      PointSignatureType signature = pointSignatureModel.getValue();
      properties.setPointSignatureType(signature);
      // As in the context variant, the character settings are copied only for CHARACTER.
      if (signature == PointSignatureType.CHARACTER) {
        properties.setCharacterAngle(fontSignatureChooserModel.getRotationAngle());
        properties.setCharacter(fontSignatureChooserModel.getAsciiCode());
        properties.setFont(fontSignatureChooserModel.getFontModel().getFont());
      }
    }

    // Signature Size
    if (changeSymbolSizeModel.getValue()) {
      // Written only when the size toggle is on; otherwise the stored size stays.
      properties.setSignatureSize(symbolSizeModel.getNumber().intValue());
    }

  }

  /**
   * Toggles are not touched here, so loading values alone changes nothing until apply is called
   * with a toggle on.
   */
  public void initFromProperties(PointSketchGraphicsProperties graphicsProperties) {

    foregroundColorChangeModel.initColorFromProperties(new ForegroundGraphicsPropertiesAdapter(graphicsProperties));

    globalBorderChangeModel.initFromProperties(graphicsProperties);

    // All character settings are loaded whatever the current type is, so they are in place if
    // CHARACTER is selected later.
    pointSignatureModel.setValue(graphicsProperties.getPointSignatureType());
    fontSignatureChooserModel.setRotationAngle(graphicsProperties.getCharacterAngle());
    fontSignatureChooserModel.setAsciiCode(graphicsProperties.getCharacter());
    // The properties' font is turned into a font description before it goes into the chooser's
    // font model.
    fontSignatureChooserModel.getFontModel().setFont(FontFactory.createFontDescription(graphicsProperties.getFont()));
    // Boxed as Integer because the spinner model holds an Object value.
    symbolSizeModel.setValue(new Integer(graphicsProperties.getSignatureSize()));
  }

  @Override
  public void resetForFollowUpUse() {

    // Only the two toggles owned here are cleared directly; the color and border models reset
    // through their own resetForFollowUpUse calls.
    GlobalChangeModelUtilities.clearChangeModel(changePointSignatureTypeModel);
    GlobalChangeModelUtilities.clearChangeModel(changeSymbolSizeModel);

    // Listener lists on the chooser, signature and size models are emptied so a new page does not
    // stack its listeners on top of the old ones.
    fontSignatureChooserModel.clearListenerLists();
    foregroundColorChangeModel.resetForFollowUpUse();
    globalBorderChangeModel.resetForFollowUpUse();
    pointSignatureModel.clearListenerList();
    GuiUtilities.clearChangeListeners(symbolSizeModel);
  }

}

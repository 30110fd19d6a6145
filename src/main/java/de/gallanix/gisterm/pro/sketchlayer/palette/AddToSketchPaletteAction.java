/*
 * Offers a menu action that stores one selected sketch object as a named entry in the sketch
 * layer's palette. The constructor validates its inputs and fixes the enabled state once. execute
 * later asks the user for a name and, unless the dialog is canceled, adds a palette item built
 * from the object's type, its properties and the entered text.
 */
package de.gallanix.gisterm.pro.sketchlayer.palette;

import de.gallanix.gis.gisterm.map.layer.sketch.ISketchLayer;
import de.gallanix.gis.gisterm.map.layer.sketch.object.ISketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.SketchObjectType;
import de.gallanix.gis.gisterm.map.layer.sketch.palette.SketchPaletteItem;
import de.gallanix.gisterm.pro.GisTermProIconResources;
import de.gallanix.gisterm.pro.map.sketch.SketchItemNameTextInputDialogConfiguration;

import java.awt.Component;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.input.text.ITextInputDialogResult;
import net.gallanix.commons.swing.dialog.input.text.SmartTextInputDialog;

public class AddToSketchPaletteAction extends SmartAction {

  /**
   * The selected objects. The action only ever uses the first one, and is enabled only when it is
   * the sole entry.
   */
  private final ISketchObject[] sketchObjects;
  private final ISketchLayer sketchLayer;

  public AddToSketchPaletteAction(ISketchLayer sketchLayer, ISketchObject[] sketchObjects) {
    super("Zur Symbolpalette hinzufügen...", GisTermProIconResources.SKETCH_PALATTE_ICON);
    Ensure.ensureArgumentNotNull(sketchLayer);
    Ensure.ensureArgumentNotNull(sketchObjects);
    Ensure.ensureArgumentArrayContentsNotNull(sketchObjects);
    // Computed after the contents check, so isEnabledFor can read sketchObjects[0] without meeting
    // a null element.
    setEnabled(isEnabledFor(sketchObjects));
    this.sketchLayer = sketchLayer;
    this.sketchObjects = sketchObjects;
  }

  /**
   * True only for exactly one object that is not an image. An empty array and an array of two
   * objects both give false.
   */
  private static boolean isEnabledFor(ISketchObject[] sketchObjects) {
    return sketchObjects.length == 1 && sketchObjects[0].getType() != SketchObjectType.IMAGE;
  }

  @Override
  protected void execute(Component parentComponent) {
    // Relies on the enabled state: when the action can run, the array holds exactly one object.
    ISketchObject sketchObject = sketchObjects[0];
    ITextInputDialogResult nameInputResult = SmartTextInputDialog.showTextInputDialog(
        parentComponent,
        new SketchItemNameTextInputDialogConfiguration(),
        "Symbol");
    // On cancel the palette is left untouched.
    if (nameInputResult.isCanceled()) {
      return;
    }
    sketchLayer.getSketchPalette().add(
        new SketchPaletteItem(
            sketchObject.getType(),
            sketchObject.getProperties(),
            nameInputResult.getText()));
  }
}

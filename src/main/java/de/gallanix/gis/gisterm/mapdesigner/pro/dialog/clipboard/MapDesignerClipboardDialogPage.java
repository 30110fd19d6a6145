/*
 * Dialog page that asks for one image resolution for clipboard output, with a fixed German prompt
 * and title.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.clipboard;

import de.gallanix.lib.gui.print.ImageResolutionView;
import de.gallanix.lib.image.ImageResolution;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;
import net.gallanix.commons.swing.dialog.input.SmartDialogPage;

public class MapDesignerClipboardDialogPage extends SmartDialogPage {

  private final MapDesignerClipboardDialogModel model;
  private final ImageResolution[] imageResolutions;

  public MapDesignerClipboardDialogPage(MapDesignerClipboardDialogModel model, ImageResolution[] imageResolutions) {
    super(new BasicMessage("Bitte wählen sie die Auflösung für die Bilderzeugung."));
    // Only the model is checked here; a null resolution array is accepted and is first used when
    // the panels are built.
    Ensure.ensureArgumentNotNull(model);
    this.model = model;
    this.imageResolutions = imageResolutions;
  }

  @Override
  protected void addPanels(ISmartDialogPanelsBuilder builder) {
    // The view gets the model's own resolution ObjectModel, so the page manager's preset value and
    // the executable's input are that same object.
    builder.add(new ImageResolutionView(this.imageResolutions, model.getImageResolutionModel()));
  }

  @Override
  public String getTitle() {
    return "Konfiguration für Ausgabe in die Zwischenablage";
  }
}

/*
 * Shows a single dialog page in which the user chooses a map scale by editing the
 * ScaleSelectionModel passed in. The caller keeps the model and reads its scale after the dialog
 * closes; the page itself adds only a fixed prompt and title.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.statusbar;

import de.gallanix.gis.gisterm.gfx.render.FixedScaleProvider;
import de.gallanix.gisterm.pro.print.model.ScaleSelectionModel;
import de.gallanix.gisterm.pro.print.view.ScaleSelectionView;

import javax.swing.JComponent;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.layout.grid.GridDialogPanelBuilder;

public class ScaleSelectionDialogPage extends AbstractDialogPage {

  private static final IBasicMessage DEFAULT_MESSAGE = new BasicMessage(
      "Bitte wählen Sie den Maßstab für die Karte.");

  private final ScaleSelectionModel scaleModel;

  public ScaleSelectionDialogPage(ScaleSelectionModel scaleModel) {
    super(DEFAULT_MESSAGE);
    this.scaleModel = scaleModel;
  }

  @Override
  public IBasicMessage createCurrentMessage() {
    // The message does not depend on input, so the page shows the same prompt throughout.
    return DEFAULT_MESSAGE;
  }

  @Override
  public JComponent createContent() {
    GridDialogPanelBuilder panelBuilder = new GridDialogPanelBuilder();

    // The provider is fixed to the scale the model holds when the content is built; later edits to
    // the model do not change it.
    FixedScaleProvider scaleProvider = new FixedScaleProvider(scaleModel.getScale());
    ScaleSelectionView scaleSelectionView = new ScaleSelectionView(scaleModel,
        "Maßstab:",
        scaleProvider);
    panelBuilder.add(scaleSelectionView);

    return panelBuilder.createPanel();
  }

  @Override
  public String getTitle() {
    return "Maßstab wählen";
  }

}

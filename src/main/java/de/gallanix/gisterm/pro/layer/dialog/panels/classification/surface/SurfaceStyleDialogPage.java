/*
 * Supplies the surface style page of the style dialog: the title, the description, a
 * SurfaceStyleEditPanel as content, and the current status message. createContent builds the panel
 * and registers the superclass's input-check listener on the model. createCurrentMessage turns a
 * missing image file into an error.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.surface;

import de.gallanix.gis.gisterm.map.layer.feature.FillSignatureType;
import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.IImagedSignatureEditConfiguration;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.AbstractStyleDialogPage;

import javax.swing.JComponent;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;

public class SurfaceStyleDialogPage extends AbstractStyleDialogPage {

  private SurfaceStyleEditPanel panel;
  /**
   * Resolved once, when the class is loaded, and returned whenever the input has no error.
   */
  private static final IBasicMessage DEFAULT_MESSAGE = new BasicMessage(GIStermProResources.getInstance().getString("SurfaceStyleDialog.defaultMessageText")); //$NON-NLS-1$
  private final IImagedSignatureEditConfiguration configuration;

  public SurfaceStyleDialogPage(SurfaceStyleEditModel model, IImagedSignatureEditConfiguration configuration) {
    super(model, DEFAULT_MESSAGE);
    this.configuration = configuration;
  }

  @Override
  public IBasicMessage createCurrentMessage() {
    SurfaceStyleEditModel surfaceStyleEditModel = (SurfaceStyleEditModel) getModel();
    // An error is reported only when fill is on, the style is image based and no image path is
    // set; for example, turning fill off clears the error even though no file is chosen.
    if(surfaceStyleEditModel.isFillEnabled() && surfaceStyleEditModel.getFillStyle().getSignatureType() == FillSignatureType.IMAGE
        && surfaceStyleEditModel.getImageFilePath() == null) {
      return new BasicMessage(
          "Es wurde noch keine Bilddatei ausgew\u00e4hlt. W\u00e4hlen Sie eine Bilddatei aus dem Repository oder verwenden Sie einen anderen Linientyp.", //$NON-NLS-1$
          MessageType.ERROR);
    }
    return DEFAULT_MESSAGE;
  }

  @Override
  public JComponent createContent() {
    // The panel exists only after this call, so requestFocus depends on createContent having run
    // first.
    panel = new SurfaceStyleEditPanel((SurfaceStyleEditModel) getModel(), configuration);
    // Each call to createContent registers the check listener on the model again.
    getModel().addChangeListener(getCheckInputValidListener());
    return panel.getContent();
  }

  @Override
  public String getTitle() {
    return GIStermProResources.getInstance().getString("SurfaceStyleDialog.Title"); //$NON-NLS-1$
  }

  @Override
  public String getDescription() {
    return GIStermProResources.getInstance().getString("SurfaceStyleDialog.Description"); //$NON-NLS-1$
  }

  @Override
  public void requestFocus() {
    panel.requestFocus();
  }
}

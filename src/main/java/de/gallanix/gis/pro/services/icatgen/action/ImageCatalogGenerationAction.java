/*
 * Menu action that opens the catalog generation dialog over the invoking component. Each run
 * creates a new direct-reading image reader and a new dialog page, so nothing carries over between
 * runs. The page keeps the reader and hands it to the catalog builder when the user confirms.
 */
package de.gallanix.gis.pro.services.icatgen.action;

import de.gallanix.gis.pro.services.icatgen.dialog.ImageCatalogGenerationDialogPage;
import de.gallanix.lib.gui.IMenuConstants;
import de.gallanix.tools.imaging.provider.DirectReadingImageRepresentationReader;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import java.awt.Component;

import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class ImageCatalogGenerationAction extends SmartAction {

  public ImageCatalogGenerationAction() {
    super("Bildkatalog erstellen...", IMenuConstants.EMPTY_ICON);
  }

  @Override
  protected void execute(Component component) {
    IImageRepresentationReader imageReader= new DirectReadingImageRepresentationReader();
    ImageCatalogGenerationDialogPage dialogPage= new ImageCatalogGenerationDialogPage(imageReader);
    UserDialog userDialog= new UserDialog(component, dialogPage);
    userDialog.show();
  }
}

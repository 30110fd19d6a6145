/*
 * Saves a theme into the shared repository through a dialog instead of to a local file. After the
 * base class validates the theme, saveLayer builds an internal name provider that checks for
 * existing names in the repository. It combines that provider with a dialog model, a save closure
 * for the theme, settings, a page and a save block. Finally it shows the page as a user dialog
 * that runs the block as a busy task.
 */
package de.gallanix.gis.gisterm.pro.actions.persistence;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.objecttype.NavigatorObjectType;
import de.gallanix.cadenza.pro.view.savewizard.location.IInternalNameSuggestionProvider;
import de.gallanix.cadenza.pro.view.savewizard.location.InternalNameSuggestionProvider;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.persistence.SaveThemeClosure;
import de.gallanix.gis.gisterm.persistence.SaveToRepositoryBlock;
import de.gallanix.gis.gisterm.pro.util.GisTermUserDialogUtilities;
import de.gallanix.lib.gui.resources.BasicActionIconResources;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTerm;

import java.awt.Component;

import net.gallanix.commons.core.util.IExceptionThrowingBlock;
import net.gallanix.commons.swing.dialog.userdialog.IDialogPage;

public class SaveThemeRepositoryAction extends AbstractLayerPersistenceAction {

  public SaveThemeRepositoryAction() {
    this(null);
  }

  public SaveThemeRepositoryAction(ITheme optionallyProvidedTheme) {
    super(
        "Thema ins Repository speichern...", BasicActionIconResources.SAVE_TO_REPOSITORY, optionallyProvidedTheme); //$NON-NLS-1$
  }

  /**
   * The layer object type is used both for the name-existence check and for the save block, so
   * names are checked in the same type that is written.
   */
  @Override
  protected void saveLayer(Component parent, ITheme theme) {
    ICadenzaModel cadenzaModel = GisTerm.getModel().getCadenzaModel();
    NavigatorObjectType objectType = GIStermModule.LAYER_TYPE;
    // Name suggestions are checked against the repository through
    // GisRepositoryFileExistenceChecker, in the layer type's directory.
    IInternalNameSuggestionProvider internalNameProvider = new InternalNameSuggestionProvider(
        new GisRepositoryFileExistenceChecker(cadenzaModel.getRepositoryModel().getRepositoryManagement(), objectType),
        objectType.getDirectory());
    // The same model instance feeds the page and the save block, so the block sees the names
    // entered on the page.
    SaveRepositoryDialogModel model = new SaveRepositoryDialogModel(internalNameProvider);
    SaveThemeClosure saveThemeClosure = new SaveThemeClosure(theme);
    SaveRepositoryDialogSettings settings = new SaveRepositoryDialogSettings(
        "Speichere Thema ins Repository", "das Thema"); //$NON-NLS-1$
    IDialogPage dialogPage = new SaveRepositoryDialogPage(settings, model);
    IExceptionThrowingBlock saveBlock = new SaveToRepositoryBlock(saveThemeClosure, model, cadenzaModel, objectType);
    // Saving happens through the dialog call with the page and save block built above; this method
    // itself writes nothing.
    GisTermUserDialogUtilities.showUserDialogForBusyTask(parent, dialogPage, saveBlock);
  }

}

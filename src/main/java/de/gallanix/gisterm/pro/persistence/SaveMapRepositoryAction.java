/*
 * Saves the current map into the repository as an MML object through a busy-task user dialog. The
 * name suggestion provider checks existing files in the repository management under the MML type's
 * directory. One SaveRepositoryDialogModel is shared by the dialog page and the
 * SaveToRepositoryBlock, so what the page records in the model is what the block saves with the
 * SaveMapClosure.
 */
package de.gallanix.gisterm.pro.persistence;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.objecttype.NavigatorObjectType;
import de.gallanix.cadenza.pro.view.savewizard.location.IInternalNameSuggestionProvider;
import de.gallanix.cadenza.pro.view.savewizard.location.InternalNameSuggestionProvider;
import de.gallanix.gis.gisterm.persistence.SaveMapClosure;
import de.gallanix.gis.gisterm.persistence.SaveToRepositoryBlock;
import de.gallanix.gis.gisterm.pro.actions.persistence.GisRepositoryFileExistenceChecker;
import de.gallanix.gis.gisterm.pro.actions.persistence.SaveRepositoryDialogModel;
import de.gallanix.gis.gisterm.pro.actions.persistence.SaveRepositoryDialogPage;
import de.gallanix.gis.gisterm.pro.actions.persistence.SaveRepositoryDialogSettings;
import de.gallanix.gis.gisterm.pro.util.GisTermUserDialogUtilities;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTerm;

import java.awt.Component;

import net.gallanix.commons.swing.action.SmartAction;

public final class SaveMapRepositoryAction extends SmartAction {

  public SaveMapRepositoryAction() {
    super("Karte ins Repository speichern..."); //$NON-NLS-1$
  }

  @Override
  public void execute(final Component parentComponent) {

    // Read once per execution, then used both for the existence checker's repository management
    // and for the save block.
    final ICadenzaModel cadenzaModel = GisTerm.getModel().getCadenzaModel();

    final NavigatorObjectType objectType = GIStermModule.MML_TYPE;
    IInternalNameSuggestionProvider internalNameProvider = new InternalNameSuggestionProvider(new GisRepositoryFileExistenceChecker(
        cadenzaModel.getRepositoryModel().getRepositoryManagement(),
        objectType), objectType.getDirectory());

    SaveRepositoryDialogModel model = new SaveRepositoryDialogModel(
        internalNameProvider);
    SaveRepositoryDialogSettings settings = new SaveRepositoryDialogSettings(
        "Karte ins Repository speichern", "die Karte"); //$NON-NLS-1$ //$NON-NLS-2$
    SaveMapClosure saveMapClosure = new SaveMapClosure();
    // The page is shown and the block runs as the busy task; this action does no saving itself.
    GisTermUserDialogUtilities.showUserDialogForBusyTask(parentComponent, new SaveRepositoryDialogPage(
        settings, model), new SaveToRepositoryBlock(
        saveMapClosure, model, cadenzaModel, objectType));
  }
}

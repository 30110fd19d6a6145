/*
 * Drives a two-step wizard: a selection page that lists the registered entries, followed by the
 * parameter page of the chosen entry. The selection page writes into the model's selected-entry
 * value. A listener on that value rebuilds the parameter model and page whenever the selection
 * changes, so navigation follows the latest choice. Finishing needs no extra work here, because
 * the action reads the results from the shared model after the dialog closes.
 */
package de.gallanix.gisterm.pro.dataaccess;

import java.awt.Component;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.dialog.input.select.SmartOneOutOfManyDialogPage;
import net.gallanix.commons.swing.dialog.wizard.IWizardPage;
import net.gallanix.commons.swing.dialog.wizard.managed.DialogWizardPageAdapter;
import net.gallanix.commons.swing.dialog.wizard.managed.IFinishingWizardPageManager;

public class OpenDataAccessPageManager implements IFinishingWizardPageManager {

  private final DialogWizardPageAdapter entrySelectionPage;
  private IWizardPage parameterPage = null;
  private final OpenDataAccessWizardModel model;
  private final OpenDataAccessWizardConfiguration wizard;

  public OpenDataAccessPageManager(OpenDataAccessWizardConfiguration wizard, IDataAccessWizardEntryProvider entryProvider, final OpenDataAccessWizardModel model) {
    this.wizard = wizard;
    this.model = model;
    final SmartOneOutOfManyDialogPage<IDataAccessWizardEntry<?>> dialogPage = new SmartOneOutOfManyDialogPage<IDataAccessWizardEntry<?>>(new OpenDataAccessSelectionViewConfiguration(entryProvider),
        model.getSelectedEntryModel());
    entrySelectionPage = new DialogWizardPageAdapter(dialogPage, wizard) {

      @Override
      public boolean canFinish() {
        final IDataAccessWizardEntry<?> selectedAdapter = model.getSelectedEntryModel().getValue();
        // Finish is allowed on the first page only when an entry is selected and its parameter
        // page is optional; otherwise the user must continue to the next page.
        return selectedAdapter != null && selectedAdapter.isPageOptional();
      }
    };
    model.getSelectedEntryModel().addChangeListener(new IChangeListener() {

      @Override
      public void stateChanged() {
        updateParameterPage(model.getSelectedEntryModel().getValue());
      }
    });
    // Builds the parameter page for a selection that was already set before the listener was
    // registered.
    updateParameterPage(model.getSelectedEntryModel().getValue());
  }

  private <T> void updateParameterPage(IDataAccessWizardEntry<T> value) {
    // With no selection, the parameter model is cleared as well, so a model left over from an
    // earlier entry cannot be read.
    if (value == null) {
      parameterPage = null;
      model.getParameterModelModel().setValue(null);
    }
    else {
      // A new parameter model is created on every change, so switching to another entry and back
      // discards edits made on the earlier page.
      final T pageModel = value.createPageModel();
      model.getParameterModelModel().setValue(pageModel);
      parameterPage = value.createWizardPage(pageModel, wizard);
    }
  }

  @Override
  public boolean performFinish(Component parentComponent) {
    return true;
  }

  @Override
  public IWizardPage getNextPage(IWizardPage page) {
    // The parameter page is the last page. With no selection it is null, so there is no next page.
    if (page == entrySelectionPage) {
      return parameterPage;
    }
    return null;
  }

  @Override
  public IWizardPage getPreviousPage(IWizardPage page) {
    if (page == entrySelectionPage) {
      return null;
    }
    // Every page other than the start page leads back to the selection page.
    return entrySelectionPage;
  }

  @Override
  public IWizardPage getStartPage() {
    return entrySelectionPage;
  }

}

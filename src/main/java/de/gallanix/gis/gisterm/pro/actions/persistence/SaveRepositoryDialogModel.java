/*
 * Holds the two text values of the repository save dialog, the display name and the internal file
 * name, and validates them. Each change to the display name rewrites the internal name through the
 * provider's transform, so the internal name follows the display name until the user edits it.
 * getErrorMessage checks the values in a fixed order and returns the first failure, or null.
 */
package de.gallanix.gis.gisterm.pro.actions.persistence;

import de.gallanix.cadenza.pro.view.savewizard.location.IInternalNameSuggestionProvider;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.StringUtilities;
import net.gallanix.commons.swing.events.ICheckInputValidListener;

public class SaveRepositoryDialogModel {

  private final ObjectModel<String> printNameModel = new ObjectModel<String>();
  private final ObjectModel<String> internalNameModel = new ObjectModel<String>();
  private final IInternalNameSuggestionProvider internalNameProvider;

  /**
   * Kept in a field so that the same listener instance is registered on the print name model.
   */
  private final IChangeListener updateInternalNameListener = new IChangeListener() {

    @Override
    public void stateChanged() {
      updateInternalName();
    }
  };

  public SaveRepositoryDialogModel(IInternalNameSuggestionProvider internalNameProvider) {
    Ensure.ensureArgumentNotNull(internalNameProvider);
    this.internalNameProvider = internalNameProvider;
    // Registered only on the print name model, so editing the internal name directly does not
    // trigger an update back.
    printNameModel.addChangeListener(updateInternalNameListener);
  }

  public ObjectModel<String> getPrintNameModel() {
    return printNameModel;
  }

  public ObjectModel<String> getInternalNameModel() {
    return internalNameModel;
  }

  /**
   * Listens to both models, so validity is rechecked after either field changes.
   */
  public void addCheckInputValidListener(ICheckInputValidListener checkInputValidListener) {
    printNameModel.addChangeListener(checkInputValidListener);
    internalNameModel.addChangeListener(checkInputValidListener);
  }

  /**
   * Order matters: an empty display name is reported first, then an empty internal name, then an
   * existing one, then an invalid one. Blank-after-trim counts as empty, so "  " fails the first
   * check. A null result means the input is acceptable.
   */
  public IBasicMessage getErrorMessage(SaveRepositoryDialogSettings settings) {
    if (StringUtilities.isNullOrTrimmedEmpty(printNameModel.getValue())) {
      return new BasicMessage(settings.getEmptyNameMessage(), MessageType.ERROR);
    }
    else if (StringUtilities.isNullOrTrimmedEmpty(internalNameModel.getValue())) {
      return new BasicMessage(settings.getInternalNameIsEmptyMessage(), MessageType.ERROR);
    }
    else if (internalNameProvider.exists(internalNameModel.getValue())) {
      return new BasicMessage(settings.getInternalNameAlreadyExistsMessage(), MessageType.ERROR);
    }
    else if (!internalNameProvider.isInternalNameValid(internalNameModel.getValue())) {
      return new BasicMessage(settings.getInternalNameInvalidMessage(), MessageType.ERROR);
    }
    return null;
  }

  /**
   * Overwrites any internal name the user typed whenever the display name changes.
   */
  private void updateInternalName() {
    String internalName = internalNameProvider.transform(printNameModel.getValue());
    internalNameModel.setValue(internalName);
  }
}

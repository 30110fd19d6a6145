package de.gallanix.gisterm.pro.dataaccess;

import net.gallanix.commons.core.model.ObjectModel;

/**
 * Holds the chosen entry and its parameter model. The parameter value's type depends on the
 * selected entry.
 */
public class OpenDataAccessWizardModel {

  private final ObjectModel<IDataAccessWizardEntry<?>> selectedEntryModel = new ObjectModel<IDataAccessWizardEntry<?>>();
  private final ObjectModel<Object> parameterModelModel = new ObjectModel<Object>();

  public ObjectModel<Object> getParameterModelModel() {
    return parameterModelModel;
  }

  public ObjectModel<IDataAccessWizardEntry<?>> getSelectedEntryModel() {
    return selectedEntryModel;
  }
}

/*
 * State shared between the wizard pages and the action that runs after the dialog closes: the
 * selected entry and the parameter model that entry created.
 */
package de.gallanix.gisterm.pro.dataaccess;

import de.gallanix.gis.gisterm.dataaccess.IGisSystemType;

import net.gallanix.commons.core.model.ObjectModel;

public class OpenDataAccessWizardModel {

  private final ObjectModel<IDataAccessWizardEntry<?>> selectedEntryModel = new ObjectModel<IDataAccessWizardEntry<?>>();
  /**
   * Typed as Object because each entry has its own parameter model type; the action casts the
   * value back to that type.
   */
  private final ObjectModel<Object> parameterModelModel = new ObjectModel<Object>();
  /**
   * The system type chosen on the type page.
   */
  private final ObjectModel<IGisSystemType> systemTypeModel = new ObjectModel<IGisSystemType>();

  public ObjectModel<Object> getParameterModelModel() {
    return parameterModelModel;
  }

  public ObjectModel<IGisSystemType> getSystemTypeModel() {
    return systemTypeModel;
  }

  public ObjectModel<IDataAccessWizardEntry<?>> getSelectedEntryModel() {
    return selectedEntryModel;
  }
}

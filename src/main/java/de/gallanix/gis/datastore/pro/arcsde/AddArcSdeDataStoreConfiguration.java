/*
 * Makes ArcSDE available to the generic add-data-store flow by handing out an ArcSDE parameter
 * model and the type's display label.
 */
package de.gallanix.gis.datastore.pro.arcsde;

import de.gallanix.gis.datastore.pro.parameter.IAddDataStoreConfiguration;
import de.gallanix.gis.datastore.pro.parameter.IDataStoreParameterModel;

public class AddArcSdeDataStoreConfiguration implements IAddDataStoreConfiguration {

  @Override
  public IDataStoreParameterModel createParameterModel() {
    // A new model on every call, so each caller edits its own state.
    return new ArcSdeDataStoreParameterModel();
  }

  @Override
  public String getDataStoreTypePrintName() {
    return "ArcSDE";
  }
}

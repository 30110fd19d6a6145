/*
 * Dialog page for ArcSDE connection parameters that adds nothing of its own: fields and behaviour
 * all come from the generic parameter page.
 */
package de.gallanix.gis.datastore.pro.arcsde;

import de.gallanix.gis.datastore.pro.parameter.DataStoreParameterDialogPage;
import de.gallanix.gis.datastore.pro.parameter.IDataStoreParameterModel;

public class ArcSdeDataStoreParameterDialogPage extends DataStoreParameterDialogPage  {

  public ArcSdeDataStoreParameterDialogPage(
      String storeTypeName,
      IDataStoreParameterModel parameterModel) {
    super(storeTypeName, parameterModel);
  }
}

/*
 * Stand-in for the RIPS client library app.uis.rips (not served by Maven Central): a key table of RIPS objects, keyed by the object id.
 */
package app.uis.rips.factory;

import gis.gisterm.KeyTableModel;
import gis.spatialadapter.adapters.jdbcrips.UISOAC;

public interface IUisOacKeyTableModel extends KeyTableModel {

  /** the UIS-OAC of the object of the row */
  UISOAC getUisOac(int row);

  /** the object id of the row, null if the row has none */
  Long getObjectId(int row);
}

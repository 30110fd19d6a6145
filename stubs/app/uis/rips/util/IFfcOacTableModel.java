/*
 * Stand-in for the RIPS client library app.uis.rips (not served by Maven Central): a table whose rows each name a RIPS object by its UIS-OAC (FFC and OAC) and object id.
 */
package app.uis.rips.util;

import gis.spatialadapter.adapters.jdbcrips.UISOAC;

public interface IFfcOacTableModel {

  int getRowCount();

  /** the UIS-OAC of the row, null if its FFC or OAC cannot be read */
  UISOAC getUisOac(int row);

  /** the object id of the row, null if it cannot be read */
  Long getObjectId(int row);
}

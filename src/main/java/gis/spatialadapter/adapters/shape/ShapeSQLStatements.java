/*
 * Registers no base statements of its own.
 */
package gis.spatialadapter.adapters.shape;

import gis.spatialadapter.management.SQLStatements;

public class ShapeSQLStatements extends SQLStatements {

  @Override
  protected void storeBaseStatements() {}
}

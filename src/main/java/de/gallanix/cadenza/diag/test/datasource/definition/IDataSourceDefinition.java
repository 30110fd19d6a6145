package de.gallanix.cadenza.diag.test.datasource.definition;

/**
 * The shape of a generated test data source: size, value range and labels.
 */
public interface IDataSourceDefinition
{
  int getRowCount();

  int getColumnCount();

  double getValueMinimum();

  double getValueMaximum();

  /** @return whether the minimum and maximum are taken from the definition */
  boolean hasMinMaxData();

  /** @return whether the rows are named */
  boolean hasIndexLabels();

  /** @return whether the columns are named */
  boolean hasTopIndexLabels();
}

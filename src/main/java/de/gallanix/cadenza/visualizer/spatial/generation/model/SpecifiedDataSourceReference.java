/*
 * Data source reference that names a data source by name and category. The name can be changed
 * later and must never be null, while the category is fixed at construction and is not checked.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model;

import de.gallanix.cadenza.core.repository.datasource.DataSourceId;

import net.gallanix.commons.core.util.Ensure;

public class SpecifiedDataSourceReference implements IDataSourceReference {

  private String name;
  private final String categoryName;

  public SpecifiedDataSourceReference(String name, String categoryName) {
    this.categoryName = categoryName;
    // Goes through setName so that the constructor applies the same null check to the name.
    setName(name);
  }

  /**
   * Creates a new id on every call, so it reflects any name change made through setName.
   */
  public DataSourceId getId() {
    return new DataSourceId(name, categoryName);
  }

  public void setName(String name) {
    Ensure.ensureNotNull(name);
    this.name = name;
  }

  @Override
  public void accept(IDataSourceReferenceVisitor visitor) {
    visitor.visitSpecifiedDataSourceReference(this);
  }

}

/*
 * Supplies connection parameters taken from a repository data source. Credentials and the JDBC URL
 * are read from the data source description, and serialization writes the data source's name and
 * category into an XML element. Equality and hash codes rest on the data source alone, so the
 * variants that take an authorization ignore it. The Cadenza model is used only to resolve the
 * data source's category when a name is decorated.
 */
package gis.gistermserver.management;

import de.gallanix.cadenza.core.authorization.Authorization;
import de.gallanix.cadenza.core.model.IBasicCadenzaModel;
import de.gallanix.cadenza.core.repository.datasource.DataSourceId;
import de.gallanix.cadenza.core.repository.datasource.IDataSourceDescription;
import de.gallanix.lib.service.IAuthorization;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ObjectUtilities;

import org.dom4j.Element;

public class CadenzaConnectionParameters implements IConnectionParameters {

  private final IDataSourceDescription datasource;
  private final IBasicCadenzaModel cadenzaModel;

  public CadenzaConnectionParameters(IBasicCadenzaModel cadenzaModel, DataSourceId dataSourceId) {
    // The id is resolved through the repository model before the other constructor runs its null
    // checks.
    this(cadenzaModel, cadenzaModel.getRepositoryModel().getRequiredDataSource(dataSourceId));
  }

  public CadenzaConnectionParameters(IBasicCadenzaModel cadenzaModel, IDataSourceDescription datasource) {
    Ensure.ensureArgumentNotNull(datasource);
    Ensure.ensureArgumentNotNull(cadenzaModel);
    this.datasource = datasource;
    this.cadenzaModel = cadenzaModel;
  }

  @Override
  public IAuthorization getAuthorization() {
    // Each call builds a new Authorization from the user name and password stored in the data
    // source.
    return new Authorization(datasource.getUserName(), datasource.getPassword());
  }

  @Override
  public String getJdbcUrl() {
    return datasource.getJdbcUrl();
  }

  @Override
  public void serialize(Element parent) {
    Element textElement = parent.addElement("datasource");
    textElement.addText(datasource.getName());
    // The result has the form <datasource category="categoryName">dataSourceName</datasource>.
    textElement.addAttribute("category", datasource.getId().getCategoryName());
  }

  @Override
  public boolean equals(Object other) {
    // A null argument fails this instanceof test, so it is never equal.
    if (!(other instanceof CadenzaConnectionParameters)) {
      return false;
    }
    return equals((CadenzaConnectionParameters)other);
  }

  public boolean equals(CadenzaConnectionParameters other) {
    // The model is not compared, so two instances over the same data source are equal even when
    // their models differ; hashCode matches this by using only the data source.
    return ObjectUtilities.equals(datasource, other.datasource);
  }

  @Override
  public int hashCode() {
    return datasource.hashCode();
  }

  @Override
  public String getCategorizedName(String name) {
    String categoryName = datasource.getId().getCategoryName();
    // The category is looked up by the data source's category name, and that category decorates
    // the given name.
    return cadenzaModel.getRepositoryModel().getRepository().getDataSourceCategories().getCategory(categoryName)
        .getDecoratedItemName(name);
  }

  @Override
  public boolean equals(IConnectionParameters parameters, IAuthorization authorization) {
    // the authorization object is already included in the datasource
    return equals(parameters);
  }

  @Override
  public int hashCode(IAuthorization anonymousAuthorization) {
    // the authorization object is already included in the datasource
    return hashCode();
  }
}

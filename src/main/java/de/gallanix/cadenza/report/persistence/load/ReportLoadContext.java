package de.gallanix.cadenza.report.persistence.load;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.report.element.IReportElement;

import java.util.HashMap;
import java.util.Map;

/**
 * State of loading a report: where it comes from, and the loaded elements by their stored ids.
 */
public class ReportLoadContext
{
  private final Map<String, Object> sources = new HashMap<String, Object>();
  private final Map<String, IReportElement<?>> reportElements = new HashMap<String, IReportElement<?>>();
  private final ICadenzaModel cadenzaModel;
  private final RepositoryReference repositoryReference;
  private final DataSourceCategory dataSourceCategory;

  public ReportLoadContext(ICadenzaModel cadenzaModel, RepositoryReference repositoryReference,
      DataSourceCategory dataSourceCategory)
  {
    this.cadenzaModel = cadenzaModel;
    this.repositoryReference = repositoryReference;
    this.dataSourceCategory = dataSourceCategory;
  }

  /** @return the session model, or null when loading without one */
  public ICadenzaModel getCadenzaModel()
  {
    return cadenzaModel;
  }

  public RepositoryReference getRepositoryReference()
  {
    return repositoryReference;
  }

  public DataSourceCategory getDataSourceCategory()
  {
    return dataSourceCategory;
  }

  public void registerSourceById(Object source, String id)
  {
    sources.put(id, source);
  }

  public boolean sourceRegisteredForId(String id)
  {
    return sources.containsKey(id);
  }

  /** @return the source, or null when none is registered for the id */
  public Object getSourceById(String id)
  {
    return sources.get(id);
  }

  public void registerReportElementById(IReportElement<?> element, String id)
  {
    reportElements.put(id, element);
  }

  public boolean isReportElementRegisteredForId(String id)
  {
    return reportElements.containsKey(id);
  }

  /** @return the element, or null when none is registered for the id */
  public IReportElement<?> getReportElementById(String id)
  {
    return reportElements.get(id);
  }
}

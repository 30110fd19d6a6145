/*
 * Holds the Cadenza model and a file chooser context for conversion subclasses. From the model's
 * repository it derives the URL creator, the name of the default data source category and the data
 * source names in that category, and it builds connection parameters for a given data source. Each
 * derived value is looked up again on every call rather than cached.
 */
package de.gallanix.cadenza.visualizer.core;

import de.gallanix.cadenza.core.model.IBasicCadenzaModel;
import de.gallanix.cadenza.core.model.IUrlCreator;
import de.gallanix.cadenza.core.repository.datasource.DataSourceId;
import de.gallanix.cadenza.pro.repository.filechooser.IRepositoryFileChooserContext;

import gis.gistermserver.management.CadenzaConnectionParameters;
import gis.gistermserver.management.IConnectionParameters;

import java.util.SortedSet;

import net.gallanix.commons.core.util.Ensure;

/**
 * Base of conversion contexts: data sources of the default category of the model's repository.
 */
public abstract class AbstractConversionContext
{
  private final IBasicCadenzaModel cadenzaModel;
  private final IRepositoryFileChooserContext fileChooserContext;

  protected AbstractConversionContext(final IBasicCadenzaModel cadenzaModel, final IRepositoryFileChooserContext fileChooserContext)
  {
    Ensure.ensureArgumentNotNull(cadenzaModel);
    this.cadenzaModel = cadenzaModel;
    // Unlike the Cadenza model, the file chooser context is not checked, so getFileChooserContext
    // may return null.
    this.fileChooserContext = fileChooserContext;
  }

  public IBasicCadenzaModel getCadenzaModel()
  {
    return cadenzaModel;
  }

  public IRepositoryFileChooserContext getFileChooserContext()
  {
    return fileChooserContext;
  }

  public IUrlCreator getUrlCreator()
  {
    // The repository model itself is returned as the URL creator.
    return cadenzaModel.getRepositoryModel();
  }

  public String getDefaultCategoryName()
  {
    return cadenzaModel.getRepositoryModel().getRepository().getDataSourceCategories().getDefaultCategory().getName();
  }

  /**
   * Only the data sources of the default category are listed; that category is resolved again
   * through getDefaultCategoryName on each call.
   */
  public SortedSet<String> getDataSourceNames()
  {
    return cadenzaModel.getRepositoryModel().getRepository().getDataSources()
        .getDataSources(getDefaultCategoryName()).getDataSourceNames();
  }

  public IConnectionParameters createConnectionParameters(final DataSourceId dataSourceId)
  {
    return new CadenzaConnectionParameters(cadenzaModel, dataSourceId);
  }
}

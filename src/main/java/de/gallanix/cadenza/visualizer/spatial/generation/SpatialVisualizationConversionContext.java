/*
 * Provides the spatial conversion context that builds GIS connection parameters and a point
 * validation box for a table result. When a result is given, its data source supplies the category
 * under which the rips standard connection and createConnectionParameters resolve their data
 * source ids. Without a result, those ids pass through unchanged. The validation box is read from
 * the platform's view properties.
 */
package de.gallanix.cadenza.visualizer.spatial.generation;

import de.gallanix.cadenza.core.model.IBasicCadenzaModel;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.properties.ICadenzaProperties;
import de.gallanix.cadenza.core.properties.IInvalidTableEntriesProperties;
import de.gallanix.cadenza.core.properties.IViewProperties;
import de.gallanix.cadenza.core.properties.IWorldBoxProperty;
import de.gallanix.cadenza.core.repository.datasource.DataSourceId;
import de.gallanix.cadenza.core.repository.datasource.IDataSourceDescription;
import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.cadenza.navigator.module.NavigatorNodeInfoFactoryRegistry;
import de.gallanix.cadenza.pro.repository.filechooser.IRepositoryFileChooserContext;
import de.gallanix.cadenza.visualizer.core.AbstractConversionContext;
import de.gallanix.cadenza.visualizer.spatial.generation.model.ISpatialConversionContext;
import de.gallanix.gis.gisterm.file.open.GisRepositoryFileChooserContext;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import gis.gisterm.GIStermModule;
import gis.gisterm.gcore.WorldBox;
import gis.gistermserver.management.CadenzaConnectionParameters;
import gis.gistermserver.management.IConnectionParameters;

public class SpatialVisualizationConversionContext extends AbstractConversionContext implements
    ISpatialConversionContext {
  /**
   * Null when the context was built without a table result; the rips and
   * createConnectionParameters methods branch on this.
   */
  private IDataSourceDescription resultDataSource;
  private final IBasicCadenzaModel cadenzaModel;

  public SpatialVisualizationConversionContext(ITableResult tableResult, ICadenzaModel cadenzaModel,
      NavigatorNodeInfoFactoryRegistry nodeInfoDataFactoryRegistry) {
    // Creates the repository file chooser context from the model and the navigator registry, then
    // delegates to the main constructor.
    this(tableResult, cadenzaModel, new GisRepositoryFileChooserContext(cadenzaModel,
        nodeInfoDataFactoryRegistry));
  }

  public SpatialVisualizationConversionContext(ITableResult tableResult,
      IBasicCadenzaModel cadenzaModel, IRepositoryFileChooserContext fileChooserContext) {
    super(cadenzaModel, fileChooserContext);
    this.cadenzaModel = cadenzaModel;
    if (tableResult == null) {
      this.resultDataSource = null;
    }
    else {
      this.resultDataSource = tableResult.getMetaData().getDataSource();
    }
  }

  @Override
  public IBasicCadenzaModel getCadenzaModel() {
    return cadenzaModel;
  }

  @Override
  public IConnectionParameters createSelectorConnectionParameters() {
    // Passes the result's data source as it is, which is null when no table result was given.
    return new CadenzaConnectionParameters(getCadenzaModel(), resultDataSource);
  }

  @Override
  public IWorldBox getPointValidationBox() {
    ICadenzaProperties cadenzaProperties = getCadenzaModel().getPlatform().getProperties();
    IViewProperties viewProperties = cadenzaProperties.getViewProperties();
    // Any level of the properties chain may be missing, and each missing level yields null rather
    // than a box.
    if (viewProperties == null) {
      return null;
    }
    IInvalidTableEntriesProperties invalidEntriesProperties =
        viewProperties.getInvalidTableEntriesProperties();
    if (invalidEntriesProperties == null) {
      return null;
    }
    IWorldBoxProperty validationBox = invalidEntriesProperties.getPointValidationBox();
    if (validationBox == null) {
      return null;
    }
    // Corners are passed as upper-left x and y, followed by lower-right x and y.
    return new WorldBox(validationBox.getUlx(), validationBox.getUly(), validationBox.getLrx(),
        validationBox.getLry());
  }

  @Override
  public IConnectionParameters getRipsStandardConnectionParameters() {
    IDataSourceDescription ripsDataSourceDescription =
        GIStermModule.getInstance().getProperties().getRipsDataSource();
    if (resultDataSource == null) {
      return new CadenzaConnectionParameters(getCadenzaModel(), ripsDataSourceDescription);
    }
    // Combines the configured rips source's name with the result's category; for rips name R and
    // category C, the id is (R, C).
    return new CadenzaConnectionParameters(getCadenzaModel(), new DataSourceId(
        ripsDataSourceDescription.getName(), resultDataSource.getId().getCategoryName()));
  }

  @Override
  public IConnectionParameters createConnectionParameters(DataSourceId dataSourceId) {
    DataSourceId actualDataSourceId;
    if (resultDataSource != null) {
      // Keeps the requested name but moves it into the result's category, so name N with result
      // category C becomes (N, C) before the base class builds the parameters.
      actualDataSourceId =
          new DataSourceId(dataSourceId.getName(), resultDataSource.getId().getCategoryName());
    }
    else {
      actualDataSourceId = dataSourceId;
    }
    return super.createConnectionParameters(actualDataSourceId);
  }
}

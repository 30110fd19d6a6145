/*
 * Supplies table metadata for a feature layer result, named after the layer. It provides a fixed
 * service name and a JDBC data source description derived from the layer's GIS system connection.
 * It also looks up named data sources in the central category of the global GisTerm model.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.core.repository.datasource.DataSource;
import de.gallanix.cadenza.core.repository.datasource.DataSourceId;
import de.gallanix.cadenza.core.repository.datasource.DataSourceStatus;
import de.gallanix.cadenza.core.repository.datasource.ICadenzaDataSources;
import de.gallanix.cadenza.core.repository.datasource.IDataSourceDescription;
import de.gallanix.cadenza.core.result.AbstractTableMetaData;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.server.db.ConnectionSpec;

import gis.gisterm.GisTerm;
import gis.gisterm.GisTermModel;
import gis.gisterm.map.layer.datasource.FeatureLayerDataProvider;
import gis.gistermserver.abstraction.GisSystemInterface;

import java.rmi.RemoteException;

public class FeatureLayerTableMetaData extends AbstractTableMetaData {

  private final static Logger logger = Logging.getLogger(FeatureLayerTableMetaData.class);
  
  private final IFeatureLayer featureLayer;

  public FeatureLayerTableMetaData(IFeatureLayer featureLayer) {
    super(featureLayer.getName());
    this.featureLayer = featureLayer;
  }

  @Override
  public String getService() {
    return "GistermService";
  }

  @Override
  public IDataSourceDescription getDataSource() {
    // The cast requires the layer's data provider to be a FeatureLayerDataProvider; any other
    // implementation raises ClassCastException.
    GisSystemInterface gisSystemInterface =
      ((FeatureLayerDataProvider)featureLayer.getFeatureLayerDataProvider()).getGisSystemInterface();
    // Without a system interface or a connection spec there is nothing to describe, so null is
    // returned rather than a partial data source.
    if (gisSystemInterface == null) {
      return null;
    }
    ConnectionSpec connectionSpec = gisSystemInterface.getConnectionSpec();
    if (connectionSpec == null) {
      return null;
    }

    try {
      // The description copies driver, JDBC URL, user and password from the connection spec,
      // places it in the central category, and starts it with status UNCHECKED.
      return new DataSource(new DataSourceId(null, getGisTermModel().getCentralCategory()),
          connectionSpec.getDriverName(), null, connectionSpec.getJdbcURL(),
          connectionSpec.getUserName(), connectionSpec.getPassWord(), false, 
          true, DataSourceStatus.UNCHECKED);
    } catch (RemoteException e) {
      // A RemoteException while building the description is logged and turned into null, like the
      // other missing cases.
      logger.error(e);
      return null;
    }
  }

  /**
   * No property is defined for this metadata, so every key yields null.
   */
  public String getProperty(String property) {
    return null;
  }

  /**
   * Searches only the central category's data sources; other categories are not consulted.
   */
  public IDataSourceDescription getDataSource(String name) {
    final DataSourceCategory dataSourceCategory = getGisTermModel().getCentralCategory();
    final ICadenzaDataSources dataSources =
        getGisTermModel().getCadenzaModel()
        .getRepositoryModel().getRepository().getDataSources().getDataSources(dataSourceCategory);
    return dataSources.getDataSource(name);
  }

  private GisTermModel getGisTermModel() {
    return GisTerm.getModel();
  }
}

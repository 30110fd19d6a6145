/*
 * Creates geo adapter navigator nodes from item node data, which it casts to GeoAdapterNodeData. A
 * node is built only when the repository reports its data source as available; otherwise the
 * factory returns null. The feature schema node factory registry given to the constructor is
 * passed to every node it creates.
 */
package de.gallanix.gisterm.pro.navigator.geoadapter;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.cadenza.core.navigator.IItemNodeData;
import de.gallanix.cadenza.core.repository.datasource.DataSourceId;
import de.gallanix.cadenza.pro.navigator.node.INavigationNode;
import de.gallanix.gisterm.pro.navigator.basic.GisTermNodeFactory;
import de.gallanix.gisterm.pro.navigator.featureschema.GisFeatureNodeFactoryRegistry;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.geodata.GeoAdapterNodeData;

import javax.swing.Icon;

import net.gallanix.commons.core.util.Ensure;

public class GeoAdapterNodeFactory extends GisTermNodeFactory {

  private final GisFeatureNodeFactoryRegistry featureSchemaNodeFactory;

  public GeoAdapterNodeFactory(
      GisFeatureNodeFactoryRegistry featureSchemaNodeFactory,
      IImageRepresentationReader imageReader) {
    super(imageReader);
    Ensure.ensureArgumentNotNull(featureSchemaNodeFactory);
    this.featureSchemaNodeFactory = featureSchemaNodeFactory;
  }

  @Override
  protected String getPrintName(IItemNodeData nodeData, ICadenzaModel cadenzaModel) {
    // The cast throws ClassCastException if the factory receives node data of any other type.
    return ((GeoAdapterNodeData) nodeData).getPrintName();
  }

  @Override
  protected INavigationNode createGisTermNode(ICadenzaModel cadenzaModel, IItemNodeData nodeData) {
    final GeoAdapterNodeData geoData = ((GeoAdapterNodeData) nodeData);

    final ICadenzaRepositoryModel repositoryModel = cadenzaModel.getRepositoryModel();
    DataSourceId dataSourceId = geoData.getDataSourceId();
    // getRequiredDataSource is reached only after this availability check, so an unavailable
    // source yields null instead of a node with no data source.
    if (repositoryModel.isDataSourceAvailable(dataSourceId)) {
      return new GeoAdapterNavigationNode(geoData, cadenzaModel, repositoryModel
          .getRequiredDataSource(dataSourceId), featureSchemaNodeFactory);
    }
    return null;
  }

  @Override
  protected Icon getIcon() {
    return null;
  }

  @Override
  protected boolean isAllowsChildren() {
    // True because the created node fills its children lazily from the feature types.
    return true;
  }
}

/*
 * Describes a vector query against a feature type, optionally limited to lists of object ids keyed
 * by feature type id. The feature type is resolved through a provider on every access.
 * createExecutable hands the query to the session's server. The data source description and
 * toString read their name, display name and description from the resolved type.
 */
package gis.gisterm.management;

import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.core.repository.categories.IDataSourceCategories;
import de.gallanix.gis.gisterm.map.layer.feature.join.IDataAfterGeoRequestUpdateable;
import de.gallanix.lib.tools.NameValuePair;

import gis.gisterm.GisTerm;
import gis.gisterm.map.DefaultGISFeatureFactory;
import gis.gisterm.map.GISFeatureFactory;
import gis.gisterm.map.layer.datasource.description.ILayerDataSourceDescription;
import gis.gisterm.map.layer.datasource.description.LayerDataSourceDescription;
import gis.gisterm.map.layer.datasource.query.IQueryExecutable;
import gis.gisterm.map.layer.datasource.vector.IVectorDataTransformer;
import gis.gisterm.map.layer.datasource.vector.TransformationFailedException;
import gis.gistermserver.GisTermServerInterface;
import gis.gistermserver.abstraction.FeatureType;
import gis.spatialadapter.adapters.jdbcrips.UISObjID;
import gis.spatialadapter.adapters.oraspatial.OraSpatialObjID;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GisQuery extends Query implements IVectorDataQuery {

  private GISFeatureFactory featureFactory;
  private IFeatureTypeProvider<FeatureType> featureTypeProvider;
  /**
   * Maps a feature type id, boxed as Integer, to the object ids selected for that type; it stays
   * null unless the map constructor sets it.
   */
  private Map<Integer, List<? extends Object>> ftObjIDs;
  private DataSourceCategory category;

  public GisQuery() {
    this.featureFactory = new DefaultGISFeatureFactory();
  }

  /**
   * The name comes from the provider's feature type at construction, so the provider must already
   * resolve a type here. A null provider leaves the feature type and the name unset.
   */
  public GisQuery(IFeatureTypeProvider<FeatureType> featureTypeProvider) {
    this();
    if (featureTypeProvider != null) {
      setFeatureType(featureTypeProvider);
      setName(featureTypeProvider.getRequiredFeatureType().getDisplayName());
    }
  }

  public GisQuery(Map<Integer, List<? extends Object>> ftObjIDs) {
    this.ftObjIDs = ftObjIDs;
  }

  public final void setFeatureType(IFeatureTypeProvider<FeatureType> featureTypeProvider) {
    this.featureTypeProvider = featureTypeProvider;
  }

  public final FeatureType getFeatureType() {
    // Resolves through the provider on every call and returns null only when no provider is set.
    return featureTypeProvider == null ? null : featureTypeProvider.getRequiredFeatureType();
  }

  public final IFeatureTypeProvider<FeatureType> getFeatureTypeProvider() {
    return featureTypeProvider;
  }

  public Map<Integer, List<? extends Object>> getFeatureTypesObjIDs() {
    return ftObjIDs;
  }

  public void setFeatureFactory(GISFeatureFactory fac) {
    this.featureFactory = fac;
  }

  public GISFeatureFactory getFeatureFactory() {
    return featureFactory;
  }

  @Override
  public String toString() {
    StringBuffer b = new StringBuffer();
    b.append("GisQuery:\n");
    b.append(" FeatureType:\n");
    FeatureType f = getFeatureType();
    if (f != null) {
      b.append("  Name: " + f.getDisplayName() + "\n");
      b.append("  Full name: " + f.getName() + "\n");
      b.append("  Description: " + f.getDescription() + "\n");
    }
    b.append(super.toString());
    return b.toString();
  }

  /**
   * A null name clears the category. Otherwise the category is looked up by name in the
   * application's repository, and whatever that lookup returns is stored.
   */
  public void setCategoryName(String categoryName) {
    DataSourceCategory newCategory = null;
    if (categoryName != null) {
      IDataSourceCategories dataSourceCategories = getDataSourceCategories();
      newCategory = dataSourceCategories.getCategory(categoryName);
    }
    setCategory(newCategory);
  }

  public void setCategory(DataSourceCategory category) {
    this.category = category;
  }

  public DataSourceCategory getCategory() {
    return category;
  }

  private IDataSourceCategories getDataSourceCategories() {
    return GisTerm.getModel().getCadenzaModel().getRepositoryModel().getRepository()
        .getDataSourceCategories();
  }

  private List getObjectIdsForFeatureType(int id) {
    return ftObjIDs.get(new Integer(id));
  }

  /**
   * The first id for a feature type creates its list and makes that type's provider the query's
   * feature type; later ids for the same type are only appended. Requires ftObjIDs to be non-null.
   */
  protected final void addObjectIdForFeatureType(IFeatureTypeProvider<FeatureType> objectFeatureTypeProvider,
                                                 UISObjID uisObjID) {
    FeatureType objectFeatureType = objectFeatureTypeProvider.getRequiredFeatureType();
    List objList = getObjectIdsForFeatureType(objectFeatureType.getID());
    if (objList == null) {
      objList = new ArrayList();
      ftObjIDs.put(new Integer(objectFeatureType.getID()), objList);
      setFeatureType(objectFeatureTypeProvider);
    }
    objList.add(uisObjID);
  }

  /**
   * Replaces any list already stored under this type's id.
   */
  protected final void setObjectIdsForFeatureType(FeatureType featureType, List<OraSpatialObjID> objList) {
    ftObjIDs.put(new Integer(featureType.getID()), objList);
  }

  /**
   * Returns null both when no id map exists and when the type has no entry in it.
   */
  public final List getFeatureObjectIds(FeatureType featureType) {
    if (ftObjIDs == null) {
      return null;
    }
    return ftObjIDs.get(new Integer(featureType.getID()));
  }

  @Override
  public final IQueryExecutable createExecutable(IQueryContext context, IVectorDataTransformer vectorDataTransformer,
      IDataAfterGeoRequestUpdateable[] updateables) throws TransformationFailedException {
    // Throws IllegalStateException when the session holds no server. Otherwise the server builds
    // the executable from this query, the context, the transformer and the updateables.
    GisTermServerInterface server = GisTerm.getSessionManager().getGisTermServer();
    if (server == null) {
      throw new IllegalStateException("Keine Verbindung zu GisTermServer.");
    }
    return server.createQueryExecutable(this, context, vectorDataTransformer, updateables);
  }

  @Override
  public ILayerDataSourceDescription getDataSourceDescription() {
    // Requires a resolvable feature type. The adapter name comes from the system name in the
    // connect request of its owner schema's GIS system, followed by the display name and the name
    // as labelled pairs.
    FeatureType featureType = getFeatureType();
    ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
    String adapterName = featureType.getOwnerSchema().getGisSystem().getConnectRequest().getSystemName();
    list.add(new NameValuePair("Adapter", adapterName));
    list.add(new NameValuePair("FeatureType Bezeichnung", featureType.getDisplayName()));
    list.add(new NameValuePair("FeatureType Name", featureType.getName()));
    NameValuePair[] resourceDescriptions = list.toArray(new NameValuePair[list.size()]);
    return new LayerDataSourceDescription("GisQuery", resourceDescriptions, featureType.getDescription());
  }


}

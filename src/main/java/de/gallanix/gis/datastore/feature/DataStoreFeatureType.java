package de.gallanix.gis.datastore.feature;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.datastore.featurestore.IFeatureDataStore;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import gis.gisterm.gcore.WorldBox;
import gis.gistermserver.abstraction.featureschema.FeatureTypeType;
import gis.gistermserver.abstraction.featureschema.IFeatureType;

import net.gallanix.commons.core.util.Ensure;

import org.geotools.feature.FeatureType;

/**
 * A feature type (table) of a GeoTools data store, as a leaf of the feature schema tree.
 */
public class DataStoreFeatureType implements IDataStoreFeatureType {

  /**
   * One shared instance serves every data store feature type.
   */
  public static final FeatureTypeType TYPE = new FeatureTypeType();

  private final FeatureType featureType;
  private final IFeatureDataStore dataStore;
  private final GeometryType geometryType;
  private final boolean multiGeometry;

  public DataStoreFeatureType(
      FeatureType featureType,
      IFeatureDataStore dataStore,
      GeometryType geometryType,
      boolean multiGeometry) {
    Ensure.ensureArgumentNotNull(featureType);
    Ensure.ensureArgumentNotNull(dataStore);
    Ensure.ensureArgumentNotNull(geometryType);
    this.featureType = featureType;
    this.dataStore = dataStore;
    this.geometryType = geometryType;
    this.multiGeometry = multiGeometry;
  }

  @Override
  public FeatureType getFeatureType() {
    return featureType;
  }

  @Override
  public IFeatureDataStore getDataStore() {
    return dataStore;
  }

  @Override
  public boolean isMultiGeometry() {
    return multiGeometry;
  }

  public GeometryType getGeometryType() {
    return geometryType;
  }

  /**
   * The extent the data store knows for this type, or null if it knows none.
   */
  public IWorldBox getExtent() {
    double[] extent = dataStore.getExtent(getFeatureTypeName());
    if (extent == null || extent.length < 4) {
      return null;
    }
    // minX, minY, maxX, maxY to upper left and lower right corner
    return new WorldBox(extent[0], extent[3], extent[2], extent[1]);
  }

  @Override
  public FeatureTypeType getType() {
    return TYPE;
  }

  @Override
  public IFeatureType[] getChildren() {
    return new IFeatureType[0];
  }

  @Override
  public String getDisplayName() {
    return dataStore.getFeatureTypePrintName(getFeatureTypeName());
  }

  @Override
  public String getFeatureTypeName() {
    return featureType.getTypeName();
  }

  @Override
  public Comparable<String> getOrderingElement() {
    return getDisplayName();
  }

  @Override
  public boolean isOacTheme() {
    return false;
  }

  @Override
  public boolean isAggregate() {
    return false;
  }

  @Override
  public boolean isAbstract() {
    return false;
  }

  @Override
  public String toString() {
    return "DataStoreFeatureType{" + getFeatureTypeName() + "@" + dataStore.getPrintName() + "}"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }
}

/*
 * Collects the feature types read for one connection and exposes them as flat root types of a
 * geo-adapter schema. Types are added only through addFeatureType; the schema cannot be reloaded
 * or invalidated, and both of those calls throw.
 */
package de.gallanix.gis.postgis.feature;

import de.gallanix.gis.postgis.io.PostGisConnectionDescription;

import gis.gistermserver.abstraction.FeatureSchemaType;
import gis.gistermserver.abstraction.featureschema.IFeatureSchema;
import gis.gistermserver.abstraction.featureschema.IFeatureType;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.progress.IProgressMonitor;

public class PostgisFeatureSchema implements IFeatureSchema {

  private final PostGisConnectionDescription description;
  private final List<PostGisFeatureType> featureTypes = new ArrayList<PostGisFeatureType>();

  public PostgisFeatureSchema(PostGisConnectionDescription description) {
    this.description = description;
  }

  @Override
  public String getName() {
    // The text of the connection description serves as the schema name.
    return description.toString();
  }

  @Override
  public IFeatureType[] getRootFeatureTypes() {
    // Returns a new array in insertion order, so callers cannot change the list through it.
    return featureTypes.toArray(new PostGisFeatureType[featureTypes.size()]);
  }

  @Override
  public FeatureSchemaType getType() {
    return FeatureSchemaType.GEO_ADAPTER;
  }

  @Override
  public boolean isReloadable() {
    // The false result matches invalidate and reload, which both throw
    // UnsupportedOperationException.
    return false;
  }

  @Override
  public void invalidate() {
    throw new UnsupportedOperationException("Invalidate not supported.");
  }

  @Override
  public void reload(IProgressMonitor progressMonitor) {
    throw new UnsupportedOperationException("Reload not supported.");
  }

  public void addFeatureType(PostGisFeatureType featureType) {
    // There is no duplicate check, so adding the same type twice lists it twice.
    featureTypes.add(featureType);
  }
}

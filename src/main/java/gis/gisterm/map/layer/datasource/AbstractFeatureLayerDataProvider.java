/*
 * Base for feature data providers. Each instance owns one column-attribute configuration, returned
 * through a final getter. No data reference system is reported unless a subclass overrides the
 * getter.
 */
package gis.gisterm.map.layer.datasource;

import de.gallanix.gis.gisterm.map.layer.feature.attribute.IMutableColumnAttributesConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.MutableColumnAttributeConfiguration;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

public abstract class AbstractFeatureLayerDataProvider extends AbstractLayerDataProvider implements
    IFeatureLayerDataProvider {

  private final IMutableColumnAttributesConfiguration columnAttributeManager = new MutableColumnAttributeConfiguration();

  @Override
  public final IMutableColumnAttributesConfiguration getColumnAttributesConfiguration() {
    return columnAttributeManager;
  }

  @Override
  public CoordinateReferenceSystem getDataReferenceSystem() {
    // Null means no reference system is known for the data.
    return null;
  }
}

/*
 * A generic feature layer that can also be joined with key table models and exposes its attribute
 * configuration.
 */
package gis.gisterm.map.layer;

import de.gallanix.gis.gisterm.map.layer.IKeyTableModelJoinable;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;

public interface IGenericFeatureLayer extends IGenericLayer, IKeyTableModelJoinable {
  
  public IFeatureAttributeConfiguration getAttributeConfiguration();
}

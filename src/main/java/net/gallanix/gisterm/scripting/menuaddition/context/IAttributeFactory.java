/*
 * Produces the attribute list for a new feature based on an existing proxy of a layer; a null
 * result means the user cancelled.
 */
package net.gallanix.gisterm.scripting.menuaddition.context;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePairList;

import java.io.IOException;

public interface IAttributeFactory {

  public AttributeValuePairList create(IFeatureLayer featureLayer, IFeatureProxy featureProxy) throws IOException;

}

/*
 * Types the layer connection's description as IFileConnectionDescription.
 */
package de.gallanix.gis.shapefile.layer;

import de.gallanix.gis.core.layer.ILayerConnectionDescription;

public interface IFileLayerConnectionDescription extends ILayerConnectionDescription<IFileConnectionDescription> {

}

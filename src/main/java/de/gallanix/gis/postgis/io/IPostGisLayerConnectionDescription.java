package de.gallanix.gis.postgis.io;

import de.gallanix.gis.database.io.ILayerConnectionDescription;

/**
 * Layer connection description whose connection part is a PostGIS connection description.
 */
public interface IPostGisLayerConnectionDescription extends
		ILayerConnectionDescription<IPostGisConnectionDescription> {
}

/*
 * Layer connection description whose connection part is an ISdoConnectionDescription.
 */
package de.gallanix.gis.sdo.io;

import de.gallanix.gis.database.io.ILayerConnectionDescription;

public interface ISdoLayerConnectionDescription extends
    ILayerConnectionDescription<ISdoConnectionDescription> {
}

/*
 * Extends the generic database layer description, typed to SDO attribute and connection
 * descriptions, with the layer's SDO geometry type, and is Serializable.
 */
package de.gallanix.gis.sdo.layer;

import de.gallanix.gis.database.layer.IDatabaseLayerDescription;
import de.gallanix.gis.sdo.SdoGeometryType;
import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.io.ISdoLayerConnectionDescription;

import java.io.Serializable;

public interface ISdoLayerDescription
    extends Serializable,
    IDatabaseLayerDescription<ISdoAttributeDescription, ISdoLayerConnectionDescription> {

  public SdoGeometryType getSdoGeometryType();
}

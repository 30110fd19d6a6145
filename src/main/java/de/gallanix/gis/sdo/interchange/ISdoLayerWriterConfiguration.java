/*
 * Fixes the generic writer settings to SDO types: layer and attribute descriptions,
 * SdoGeometryType for error geometries and JGeometry as the target geometry.
 */
package de.gallanix.gis.sdo.interchange;

import de.gallanix.gis.sdo.SdoGeometryType;
import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.layer.ISdoLayerDescription;

import oracle.spatial.geometry.JGeometry;

public interface ISdoLayerWriterConfiguration extends ILayerWriterConfiguration<ISdoLayerDescription, ISdoAttributeDescription, SdoGeometryType, JGeometry> {



}

/*
 * Holds the description of one SDO layer. The common layer data goes unchanged to the abstract
 * database layer description: connection, geometry type, dimension, SRID, world box, envelope,
 * editability, attributes and constraints. Only the SDO geometry type is kept in this class.
 * getSimpleGeometryType derives a simpler geometry type from that SDO type through SdoUtilities.
 */
package de.gallanix.gis.sdo.layer;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.SimpleGeometryType;
import de.gallanix.gis.database.attribute.Constraint;
import de.gallanix.gis.database.layer.AbstractDatabaseLayerDescription;
import de.gallanix.gis.sdo.SdoGeometryType;
import de.gallanix.gis.sdo.SdoUtilities;
import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.io.ISdoLayerConnectionDescription;

import java.util.List;
import java.util.Map;

public class SdoLayerDescription
		extends AbstractDatabaseLayerDescription<ISdoAttributeDescription, ISdoLayerConnectionDescription>
		implements ISdoLayerDescription {

  private final static long serialVersionUID = 1L;

  /**
   * Stored without a null check and passed to SdoUtilities as is.
   */
  private final SdoGeometryType sdoGeometryType;

  public SdoLayerDescription(
      ISdoLayerConnectionDescription connectionDescription,
      GeometryType geometryType,
      SdoGeometryType sdoGeometryType,
      int dimension,
      int srid,
      Envelope worldBox,
      Envelope envelope,
      boolean isEditable,
      ISdoAttributeDescription[] attributeDescriptions,
      Map<String, Constraint> constraints) {
    super(
        connectionDescription,
        geometryType,
        dimension,
        srid,
        worldBox,
        envelope,
        isEditable,
        attributeDescriptions,
        constraints);
    this.sdoGeometryType = sdoGeometryType;
  }

  @Override
  public SdoGeometryType getSdoGeometryType() {
    return sdoGeometryType;
  }

  @Override
  protected final ISdoAttributeDescription[] getArray(List<ISdoAttributeDescription> entries) {
    // Builds a correctly typed array, which generic code cannot create because of erasure. The
    // array is sized to the list, so toArray fills it instead of allocating another.
    return entries.toArray(new ISdoAttributeDescription[entries.size()]);
  }

  public SimpleGeometryType getSimpleGeometryType() {
    // Derived on every call from the SDO type rather than stored.
    return SdoUtilities.getSimpleGeometryTypeBySdoGeometryType(getSdoGeometryType());
  }

}

package gis.gistermserver.abstraction;

/**
 * This class is derived from the SpatialAttribute class. This
 * geometry can be transferred on the server side as one element.
 */
public class GeometryServer extends SpatialAttribute implements GeometryInterface {

  public GeometryServer(SpatialAttribute geometryAttribute) {
    super(geometryAttribute);
  }

  /**
   * Delegates unchanged to SpatialAttribute, which also fulfils GeometryInterface.
   */
  @Override
  public short getTypeID() {
    return super.getTypeID();
  }
  
}

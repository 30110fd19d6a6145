package de.gallanix.gis.shapefile.layer.interchange;

/**
 * A shapefile column value (attribute or shape) that is already known.
 */
public class ShapefileEntityValue implements IShapfileEntityValue {

  private final String columnId;
  private final Object value;

  public ShapefileEntityValue(String columnId, Object value) {
    this.columnId = columnId;
    this.value = value;
  }

  @Override
  public String getIdentifier() {
    return columnId;
  }

  /**
   * The source is not needed; callers pass null.
   */
  @Override
  public Object getValue(Void source) {
    return value;
  }
}

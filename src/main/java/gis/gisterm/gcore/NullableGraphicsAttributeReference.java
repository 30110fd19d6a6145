package gis.gisterm.gcore;

/**
 * 
 * @param <T> The type of reference (set as property)
 */
public class NullableGraphicsAttributeReference<T> extends GraphicsAttributeReference<T>{

  public NullableGraphicsAttributeReference(T value) {
    super(value);
  }

  @Override
  protected void beforeSetValue(T newValue)
  {
    //no checks, null values are allowed
  }

}

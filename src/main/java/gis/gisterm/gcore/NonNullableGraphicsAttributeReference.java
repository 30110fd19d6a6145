/*
 * Graphics attribute reference that rejects null, failing in beforeSetValue for any null new
 * value.
 */
package gis.gisterm.gcore;

import net.gallanix.commons.core.util.Ensure;

public class NonNullableGraphicsAttributeReference<T> extends GraphicsAttributeReference<T>{

  public NonNullableGraphicsAttributeReference(T value) {
    super(value);
  }

  @Override
  protected void beforeSetValue(T newValue) {
    Ensure.ensureArgumentNotNull(newValue);
  }
}

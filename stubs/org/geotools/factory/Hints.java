/*
 * Stand-in for GeoTools' org.geotools.factory.Hints (not served by Maven Central): rendering hints
 * that tune factories. Only the key the program uses is defined; the referencing stand-ins accept
 * and ignore hints.
 */
package org.geotools.factory;

import java.awt.RenderingHints;

public class Hints extends RenderingHints {

  /** a hint key with Boolean values */
  public static final class Key extends RenderingHints.Key {

    private Key(int id) {
      super(id);
    }

    @Override
    public boolean isCompatibleValue(Object value) {
      return value instanceof Boolean;
    }
  }

  /** create transformations even when no datum shift is known */
  public static final Key LENIENT_DATUM_SHIFT = new Key(1);

  public Hints(RenderingHints.Key key, Object value) {
    super(key, value);
  }
}

/*
 * Checks that getTypeByName still finds NUMBER when a space separates the name from its size
 * suffix.
 */
package de.gallanix.gis.sdo.attribute;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SdoAttributeTypeTest {

  @Test
  public void readsATypeWithASpaceBeforeTheSizeSuffix() {
    assertEquals(SdoAttributeType.NUMBER, SdoAttributeType.getTypeByName("NUMBER (10,2)"));
  }
}

/*
 * Checks that converting a null value from an Sdo NUMBER column to a shapefile DOUBLE field gives
 * null, not a number or an exception.
 */
package de.gallanix.gis.sdo.interchange.shapefile;

import static org.junit.Assert.assertNull;

import de.gallanix.gis.sdo.attribute.SdoAttributeDescription;
import de.gallanix.gis.sdo.attribute.SdoAttributeType;
import de.gallanix.gis.shapefile.layer.ShapefileAttributeDescription;
import de.gallanix.gis.shapefile.layer.ShapefileAttributeType;

import org.junit.Test;

public class SdoToShapefileValueConverterTest {

  /**
   * Both descriptions name LENGTH and carry the same numbers 10 and 2, so the pair differs only in
   * type and null is the one input under test.
   */
  private final SdoAttributeDescription number = new SdoAttributeDescription("GIS", "ROADS", "LENGTH",
      SdoAttributeType.NUMBER, 10, 2);
  private final ShapefileAttributeDescription dbfDouble = new ShapefileAttributeDescription("LENGTH", "LENGTH",
      ShapefileAttributeType.DOUBLE, 10, 2);

  @Test
  public void passesANullNumberOnAsNull() throws Exception {
    assertNull(new SdoToShapefileValueConverter(null).convert(number, dbfDouble, null));
  }
}

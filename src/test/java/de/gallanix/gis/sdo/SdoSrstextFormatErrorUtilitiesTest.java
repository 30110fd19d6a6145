/*
 * Checks that getSpheriodTag returns null when SPHEROID appears only inside a quoted name. The
 * timeout fails a search that never ends.
 */
package de.gallanix.gis.sdo;

import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SdoSrstextFormatErrorUtilitiesTest {

  @Test(timeout = 5000)
  public void spheroidOnlyInsideAQuotedNameGivesNoTag() {
    assertNull(SdoSrstextFormatErrorUtilities.getSpheriodTag("GEOGCS[\"My SPHEROID\", DATUM[\"D\"]]"));
  }
}

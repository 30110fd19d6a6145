/*
 * Checks that PersistenceUtilities.ensureLegalObjectClazz refuses java.lang.StringBuilder as a
 * column type by throwing an XmlParseException.
 */
package gis.services.persistence;

import de.gallanix.lib.io.XmlParseException;

import org.junit.Test;

public class PersistenceUtilitiesTest
{
  @Test(expected = XmlParseException.class)
  public void refusesAColumnTypeThatIsNoValueClass() throws Exception
  {
    PersistenceUtilities.ensureLegalObjectClazz("java.lang.StringBuilder");
  }
}

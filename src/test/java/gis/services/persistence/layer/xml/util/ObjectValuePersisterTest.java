/*
 * Checks that ObjectValuePersister.read throws an XmlParseException when the class attribute names
 * java.lang.StringBuilder, even though a value of 7 is present.
 */
package gis.services.persistence.layer.xml.util;

import de.gallanix.lib.io.XmlParseException;

import org.junit.Test;
import org.xml.sax.helpers.AttributesImpl;

public class ObjectValuePersisterTest
{
  @Test(expected = XmlParseException.class)
  public void refusesAClassThatIsNoValueClass() throws Exception
  {
    AttributesImpl attributes = new AttributesImpl();
    // Each attribute has an empty namespace, the same local and qualified name, and the CDATA
    // type, as a SAX parser reports them.
    attributes.addAttribute("", "class", "class", "CDATA", "java.lang.StringBuilder");
    attributes.addAttribute("", "value", "value", "CDATA", "7");
    new ObjectValuePersister().read(attributes);
  }
}

/*
 * Appends two elements, removes the one at the current position, and checks that the other stays
 * as the only element.
 */
package gis.geometry.functions;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DListTest
{
  @Test
  public void removeFromTwoElementListKeepsTheOther()
  {
    DList list = new DList();
    list.append("a");
    list.append("b");
    // setFirst puts the current position on a, which remove returns.
    list.setFirst();
    assertEquals("a", list.remove());
    assertEquals(1, list.length());
    assertEquals("b", list.elementAt(0));
  }
}

/*
 * Checks range extraction from the five-element list a to e. A range runs from start to stop
 * inclusive, so 1 to 3 gives b, c, d. A stop below the start wraps past the end, so 3 to 1 gives
 * d, e, a, b, and the current position set to 2 stays there.
 */
package gis.gistermserver.gisfunc;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class DListTest
{
  private static DList createList()
  {
    return new DList(new Vector<Object>(Arrays.asList("a", "b", "c", "d", "e"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
  }

  @Test
  public void rangeEndsAtStop()
  {
    assertEquals(Arrays.asList("b", "c", "d"), createList().toVectorFromTo(1, 3)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  @Test
  public void wrappingRangeKeepsCurrentPosition()
  {
    DList list = createList();
    list.setPos(2);
    assertEquals(Arrays.asList("d", "e", "a", "b"), list.toVectorFromTo(3, 1)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    assertEquals("c", list.currValue()); //$NON-NLS-1$
  }
}

/*
 * Checks that a HashSet treats a context and the result of createCopy as one member, which needs
 * equals to hold and hash codes to match.
 */
package gis.gisterm.gcore;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class GraphicsContextTest
{
  @Test
  public void valueCopyIsFoundInHashSet()
  {
    GraphicsContext gc = new GraphicsContext();
    Set<GraphicsContext> contexts = new HashSet<GraphicsContext>();
    contexts.add(gc);
    contexts.add(GraphicsContext.createCopy(gc));
    assertEquals(1, contexts.size());
  }
}

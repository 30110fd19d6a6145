/*
 * Checks that a DoubleField built with 10 gives back 1e-12 exactly rather than rounding it.
 */
package net.gallanix.commons.swing.textfield;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DoubleFieldTest
{
  @Test
  public void smallValueIsShownUnrounded()
  {
    final DoubleField field = new DoubleField(10);
    field.setValue(1e-12);
    assertEquals(1e-12, field.getValue(), 0.0);
  }
}

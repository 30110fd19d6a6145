/*
 * Text beyond the int range, 99999999999, must give Integer.MAX_VALUE rather than a wrapped value.
 */
package de.gallanix.lib.gui.component;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WholeNumberFieldTest
{
  @Test
  public void numberBeyondIntRangeGivesTheNearestInt()
  {
    WholeNumberField field = new WholeNumberField(12);
    field.setText("99999999999");
    assertEquals(Integer.MAX_VALUE, field.getValue());
  }
}

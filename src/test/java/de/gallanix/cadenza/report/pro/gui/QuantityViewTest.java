/*
 * Checks that binding a QuantityView to a model does not replace a value later set on the model.
 */
package de.gallanix.cadenza.report.pro.gui;

import static org.junit.Assert.assertSame;

import de.gallanix.lib.basics.measure.Quantity;
import de.gallanix.lib.basics.measure.Unit;

import net.gallanix.commons.core.model.ObjectModel;

import org.junit.Test;

public class QuantityViewTest
{
  @Test
  public void showingAModelValueDoesNotWriteTheRoundedTextBack()
  {
    ObjectModel<Quantity> model = new ObjectModel<Quantity>(Quantity.cm(1));
    new QuantityView("Breite", model);
    Quantity value = new Quantity(12.345, Unit.MILLIMETER);
    model.setValue(value);
    // assertSame requires the very instance that was set; an equal but rebuilt Quantity would
    // fail.
    assertSame(value, model.getValue());
  }
}

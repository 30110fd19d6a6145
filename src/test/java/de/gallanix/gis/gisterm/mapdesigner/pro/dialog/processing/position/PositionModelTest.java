/*
 * Checks that a PositionModel for a 50 mm square at (10, 10) mm on a 210 by 297 mm page starts
 * legal. It must become illegal once either x or y is set to -5 mm.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing.position;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.basics.measure.Quantity;
import de.gallanix.lib.basics.measure.Unit;

import org.junit.Test;

public class PositionModelTest
{
  @Test
  public void negativeCoordinateIsNotLegal()
  {
    PhysicalDimension page = new PhysicalDimension(210, 297, Unit.MILLIMETER);
    PhysicalArea area = new PhysicalArea(new PhysicalPosition(10, 10, Unit.MILLIMETER),
        new PhysicalDimension(50, 50, Unit.MILLIMETER));
    PositionModel model = new PositionModel(page, area);
    assertTrue(model.isLegal());

    model.getXModel().setValue(new Quantity(-5, Unit.MILLIMETER));
    assertFalse(model.isLegal());
    // X goes back to 0 before y is made negative, so the second failure can come only from y.
    model.getXModel().setValue(new Quantity(0, Unit.MILLIMETER));
    model.getYModel().setValue(new Quantity(-5, Unit.MILLIMETER));
    assertFalse(model.isLegal());
  }
}

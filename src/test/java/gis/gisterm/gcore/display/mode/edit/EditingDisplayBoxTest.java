/*
 * Checks that moving a box with the pointer from (100, 100) to (103, 104) shifts its location (10,
 * 20) by the same offset, giving (13, 24).
 */
package gis.gisterm.gcore.display.mode.edit;

import static org.junit.Assert.assertEquals;

import gis.gisterm.gcore.DisplayBox;

import java.awt.Point;

import org.junit.Test;

public class EditingDisplayBoxTest
{
  @Test
  public void moveShiftsBoxByPointerOffset()
  {
    EditingDisplayBox box = new EditingDisplayBox(new DisplayBox(10, 20, 5, 5), null);
    box.moveTo(new TransformMoveData(new Point(100, 100)), new Point(103, 104));
    assertEquals(new Point(13, 24), box.getDisplayBox().getLocation());
  }
}

/*
 * Checks that building a TransparencyBarPanel on a ColorModel leaves the model's color, including
 * its alpha of 100, unchanged.
 */
package net.gallanix.commons.swing.color.widgets;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.junit.Test;

public class TransparencyBarPanelTest
{
  @Test
  public void panelLeavesTheColorOfItsModel()
  {
    final Color color = new Color(10, 20, 30, 100);
    final ColorModel model = new ColorModel(color);
    new TransparencyBarPanel(model, false);
    assertEquals(color, model.getColor());
  }
}

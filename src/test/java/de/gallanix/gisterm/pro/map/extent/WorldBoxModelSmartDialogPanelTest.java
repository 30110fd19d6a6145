/*
 * Binds the coordinate panel to an object model holding one world box and fills it into a
 * one-column grid-layout host. It lays the component tree out by hand and then checks field
 * placement, both directions of the binding, and the error message for an empty field. The collect
 * helper finds fields in container order, so the test relies on the panel adding them as minX,
 * minY, maxX, maxY.
 */
package de.gallanix.gisterm.pro.map.extent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import gis.gisterm.gcore.WorldBox;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextField;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;

import org.junit.Test;

/** The extent dialog's coordinate panel: grid layout, two-way model binding and validation. */
public class WorldBoxModelSmartDialogPanelTest
{
  @Test
  public void laysOutFieldsInGridAndBindsWorldBoxModel()
  {
    // The later asserts read WorldBox(10, 40, 30, 20) as ulx 10, uly 40, lrx 30, lry 20: minX
    // shows 10, minY shows 20, editing maxX sets lrx, and uly stays 40.
    ObjectModel<IWorldBox> model = new ObjectModel<>(new WorldBox(10, 40, 30, 20));
    WorldBoxModelSmartDialogPanel boxPanel = new WorldBoxModelSmartDialogPanel(model);
    JPanel host = new JPanel(new GridDialogLayout(1, false));
    // The panel fills itself into the host across the column count it reports.
    boxPanel.fillInto(host, boxPanel.getColumnCount());
    // Without a window no layout pass runs, so the host is sized to its preferred size and each
    // nested container is laid out recursively; otherwise the field bounds would stay zero.
    host.setSize(host.getPreferredSize());
    layout(host);

    List<JTextField> f = new ArrayList<>();
    collect(host, f);
    assertEquals(4, f.size());
    JTextField minX = f.get(0), minY = f.get(1), maxX = f.get(2), maxY = f.get(3);
    for (JTextField field : f)
    {
      // Every field must have received a real size from the manual layout.
      assertTrue(field.getWidth() > 0 && field.getHeight() > 0);
    }
    // Rows: lower-left corner above upper-right; columns: Rechtswert left of Hochwert.
    assertEquals(minX.getY(), minY.getY());
    assertTrue(minX.getX() < minY.getX());
    assertEquals(minX.getX(), maxX.getX());
    assertTrue(maxX.getY() > minX.getY());
    assertEquals(maxX.getY(), maxY.getY());

    // Model -> fields.
    assertEquals(10.0, Double.parseDouble(minX.getText().replace(',', '.')), 0);
    assertEquals(20.0, Double.parseDouble(minY.getText().replace(',', '.')), 0);
    // A valid box yields no message.
    assertNull(boxPanel.createOptionalCurrentMessage());

    // Field edit -> model.
    maxX.setText("50");
    assertEquals(50.0, model.getValue().getLrx(), 0);
    // Editing lrx leaves the other coordinates as they were, so uly stays 40.
    assertEquals(40.0, model.getValue().getUly(), 0);

    // Model change -> fields.
    model.setValue(new WorldBox(1, 4, 3, 2));
    assertEquals(3.0, Double.parseDouble(maxX.getText().replace(',', '.')), 0);

    // Empty field -> error message, model keeps its box.
    minX.setText("");
    IBasicMessage message = boxPanel.createOptionalCurrentMessage();
    assertNotNull(message);
    assertEquals(MessageType.ERROR, message.getType());
    assertEquals(1.0, model.getValue().getUlx(), 0);
  }

  /**
   * Lays out each container before its children, so each child is laid out inside the bounds its
   * parent has just assigned.
   */
  private static void layout(Container c)
  {
    c.doLayout();
    for (Component child : c.getComponents())
    {
      if (child instanceof Container)
      {
        layout((Container) child);
      }
    }
  }

  /**
   * Collects fields depth first in component order; a text field is added but not searched inside.
   */
  private static void collect(Container c, List<JTextField> out)
  {
    for (Component child : c.getComponents())
    {
      if (child instanceof JTextField)
      {
        out.add((JTextField) child);
      }
      else if (child instanceof Container)
      {
        collect((Container) child, out);
      }
    }
  }
}

/*
 * Builds the output format page's Swing content over the default format list, selects the second
 * table row, clicks the move-up button and checks that the list order itself changed. The find
 * helper walks the component tree depth first and returns the first match, so the page needs no
 * window.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.theme;

import static org.junit.Assert.assertArrayEquals;

import de.gallanix.gis.gisterm.map.layer.GetMapOutputFormatList;

import gis.services.persistence.layer.getmap.GetMapImageType;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.Test;

public class GetMapOutputFormatPageTest {

  @Test
  public void moveUpMovesTheSelectedFormatUp() {
    GetMapOutputFormatList formatList = GetMapOutputFormatList.createDefaultList();
    Container content = new GetMapOutputFormatPage(formatList).createContent();
    // Selecting index 1 makes its format the one the button moves to index 0.
    find(content, JTable.class, null).getSelectionModel().setSelectionInterval(1, 1);
    find(content, JButton.class, "Nach oben").doClick();
    assertArrayEquals(new GetMapImageType[]{GetMapImageType.GIF, GetMapImageType.PNG},
        formatList.getImageTypes());
  }

  /**
   * Text is compared through a JButton cast, so a non-null text only suits button searches; null
   * matches the first component of the type, and null is returned when nothing in the tree
   * matches.
   */
  private static <T extends Component> T find(Container container, Class<T> type, String text) {
    for (Component child : container.getComponents()) {
      if (type.isInstance(child) && (text == null || text.equals(((JButton) child).getText()))) {
        return type.cast(child);
      }
      if (child instanceof Container) {
        T found = find((Container) child, type, text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}

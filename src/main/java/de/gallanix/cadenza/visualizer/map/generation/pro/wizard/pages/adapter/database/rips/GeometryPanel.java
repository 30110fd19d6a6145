/*
 * Swing panel for optionally restricting a map to listed geometry IDs: a checkbox enables a
 * labelled text field, and the panel converts between that text and an int array.
 * setSelectedGeometryIds writes IDs as comma-separated text and ticks the box only when there are
 * any. getSelectedGeometryIds parses the text back, so a validation step can call it just to
 * detect bad input.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.adapter.database.rips;

import de.gallanix.lib.collection.IntVector;
import de.gallanix.lib.gui.layout.IndentedHeaderPanel;

import java.awt.BorderLayout;
import java.util.StringTokenizer;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.gallanix.commons.swing.events.CheckInputValidListener;
import net.gallanix.commons.swing.util.ToggleComponentEnabler;

public class GeometryPanel {

  private final JComponent content;
  private final JTextField tfGeometryIds;
  private final JCheckBox cbGeometryIds;

  public GeometryPanel() {
    cbGeometryIds = new JCheckBox("Geometrieauswahl einschränken", false);
    tfGeometryIds = new JTextField();
    final JLabel label = new JLabel("Geometrie-IDs:");
    final JPanel panel = new JPanel(new BorderLayout(2, 2));
    panel.add(label, BorderLayout.WEST);
    panel.add(tfGeometryIds, BorderLayout.CENTER);
    ToggleComponentEnabler.connect(cbGeometryIds, new JComponent[]{label, tfGeometryIds});
    content = new IndentedHeaderPanel(cbGeometryIds, panel);
  }

  public JComponent getContent() {
    return content;
  }

  public void addCheckInputValidListener(CheckInputValidListener checkInputValidListener) {
    tfGeometryIds.getDocument().addDocumentListener(checkInputValidListener);
    cbGeometryIds.addItemListener(checkInputValidListener);
  }

  /**
   * Example: {3, 17} becomes "3, 17" with the box ticked; an empty array clears the text and
   * unticks the box.
   */
  public void setSelectedGeometryIds(int[] geometryIds) {
    final StringBuffer sb = new StringBuffer();
    for(int i = 0; i < geometryIds.length; i++) {
      if(i > 0) {
        sb.append(", ");
      }
      sb.append(String.valueOf(geometryIds[i]));
    }
    tfGeometryIds.setText(sb.toString());
    cbGeometryIds.setSelected(geometryIds.length > 0);
  }

  /**
   * With the restriction checkbox unticked there are no IDs, whatever the text holds.
   */
  public int[] getSelectedGeometryIds() throws NumberFormatException {
    if(!cbGeometryIds.isSelected()) {
      return new int[0];
    }
    final IntVector ints = new IntVector();
    // Spaces, tabs, commas, semicolons and colons all separate tokens, so "3, 17;9" yields {3, 17,
    // 9}; blank text yields an empty array, and any other token, such as "3a", makes parseInt
    // throw NumberFormatException.
    final StringTokenizer st = new StringTokenizer(tfGeometryIds.getText(), " \t,;:");
    while(st.hasMoreTokens()) {
      final String token = st.nextToken();
      ints.add(Integer.parseInt(token));
    }
    return ints.toArray();
  }

}

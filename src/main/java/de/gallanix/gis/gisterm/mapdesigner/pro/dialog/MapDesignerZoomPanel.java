/*
 * Shows the zoom level as a combo box of preset percentages, kept in sync with a
 * ZoomConfigurationProvider in both directions. Selecting an item writes that percentage to the
 * provider, and each provider change event reselects the matching item. The editor and the
 * renderer share one DecimalFormat, so values appear with a percent suffix.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog;

import de.gallanix.gis.gisterm.mapdesigner.pro.zoom.ZoomConfigurationProvider;
import de.gallanix.lib.gui.component.IntComboBoxEditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.JComboBox;
import javax.swing.JComponent;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.ui.ObjectUiListCellRenderer;

public class MapDesignerZoomPanel {

  /**
   * Preset choices. Because the box is not editable, Swing leaves the selection unchanged when the
   * provider holds a percentage that is not in this list.
   */
  private static final Integer[] ZOOM_PERCENTAGES = {
    new Integer(10),
    new Integer(20),
    new Integer(30),
    new Integer(50),
    new Integer(75),
    new Integer(100),
    new Integer(150),
    new Integer(200)
  };

  private final JComponent content;

  public MapDesignerZoomPanel(final ZoomConfigurationProvider zoomConfigurationProvider) {
    final JComboBox comboBox = new JComboBox(ZOOM_PERCENTAGES);
    comboBox.setToolTipText("Zoom");
    comboBox.setEditable(false);
    // The quoted percent sign is literal, so 75 is shown as "75%" and not multiplied by 100 as an
    // unquoted percent would be.
    NumberFormat numberFormat = new DecimalFormat("0'%'");
    comboBox.setEditor(new IntComboBoxEditor(5, numberFormat));
    comboBox.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // The cast holds because every list item is an Integer.
        zoomConfigurationProvider.setZoomPercent((Integer) comboBox.getSelectedItem());
      }
    });
    comboBox.setRenderer(new ObjectUiListCellRenderer(new NumberObjectUi(numberFormat)));
    // Initial sync before the listener is registered, so the box opens showing the provider's
    // current value.
    updateComboBox(zoomConfigurationProvider, comboBox);
    zoomConfigurationProvider.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateComboBox(zoomConfigurationProvider, comboBox);
      }
    });
    this.content = comboBox;
  }

  private void updateComboBox(ZoomConfigurationProvider zoomConfigurationProvider, final JComboBox comboBox) {
    // A boxed Integer is used so equals matches the list entries; for example, 150 selects the
    // seventh item.
    comboBox.setSelectedItem(new Integer(zoomConfigurationProvider.getZoomPercent()));
  }

  public JComponent getContent() {
    return content;
  }
}

/*
 * Builds a Swing check box that turns line snapping on or off in the edit options and keeps it in
 * step with them. addTo must run before update, because update uses the check box that addTo
 * creates. After that, user clicks write the selection into the options. Every options change
 * event calls update, which enables the box only for a line snap layer and mirrors the stored
 * flag.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog.snapping;

import de.gallanix.gis.gisterm.gfx.core.ISnapItem;
import de.gallanix.gis.gisterm.pro.mode.edit.EditOptions;
import de.gallanix.gis.gisterm.pro.mode.edit.EditOptionsChangedEvent;
import de.gallanix.gis.gisterm.pro.mode.edit.IEditOptionsChangeListener;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.NearestPointFinderFactory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import net.gallanix.commons.swing.layout.IColumnContainer;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;

public class LineSnappingCheckBox {

  private final EditOptions options;
  private JCheckBox checkBox;

  public LineSnappingCheckBox(EditOptions options) {
    this.options = options;
  }

  public void addTo(IColumnContainer columnContainer) {
    checkBox = new JCheckBox("Snapping auf Linien");
    checkBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        options.setLineSnapping(checkBox.isSelected());
      }
    });
    GridDialogLayoutData data = new GridDialogLayoutData();
    columnContainer.add(checkBox, data);
    options.addEditOptionsChangeListener(new IEditOptionsChangeListener() {
      public void editOptionsChanged(EditOptionsChangedEvent event) {
        update();
      }
    });
    // Initial sync, so the box shows the stored state before any options change event arrives.
    update();
  }

  public void update() {
    ISnapItem snapLayer = options.getSnapLayer();
    checkBox.setEnabled(NearestPointFinderFactory.isLineSnapLayer(snapLayer));
    // setSelected fires no ActionEvent, so this sync does not loop back into setLineSnapping.
    checkBox.setSelected(options.isLineSnapping());
  }
}

/*
 * A toolbar of five buttons for the attribute table: filter to selection, show all, and copy to
 * clipboard, CSV and Excel. The two filter buttons call the table view directly. The three copy
 * buttons are created with only an icon and tooltip and are exposed through getters, so their
 * owner can install the actions, as the table dialog does.
 */
package gis.gisterm.dialog.featurelayer.attribute;

import de.gallanix.cadenza.pro.ui.FileFormatResources;
import de.gallanix.lib.gui.resources.BasicActionResources;
import de.gallanix.lib.gui.resources.ExtendedActionResources;
import de.gallanix.lib.resources.IResources;

import gis.gisterm.GIStermResources;
import gis.gisterm.dialog.FeatureLayerAttributeTableView;
import gis.gisterm.dialog.toolbar.DisyToolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;

public class AttributeTableViewToolbar extends DisyToolbar {

  private static final IResources resources = GIStermResources.getInstance();

  /**
   * The view whose filter the two filter buttons switch.
   */
  private FeatureLayerAttributeTableView tableView;
  private JButton copyToClipboardButton;
  private JButton copyToCsvButton;
  private JButton copyToExcelButton;

  public AttributeTableViewToolbar(FeatureLayerAttributeTableView tableView) {
    this.tableView = tableView;
    init();
  }

  /**
   * Valid right after construction, because init runs in the constructor.
   */
  public JButton getCopySelectionToClipboardButton() {
    return copyToClipboardButton;
  }

  public JButton getCopySelectionToCsvButton() {
    return copyToCsvButton;
  }

  public JButton getCopySelectionToExcelButton() {
    return copyToExcelButton;
  }

  /**
   * The order of the add calls is the left-to-right order of the buttons.
   */
  private void init() {
    add(createAdjustToSelectionButton());
    add(createShowAllButton());
    add(createCopySelectionToClipboardButton());
    add(createCopySelectionToCsvButton());
    add(createCopySelectionToExcelButton());
  }

  /**
   * Passing false turns the selection filter off, so all rows show again.
   */
  private JButton createShowAllButton() {
    Icon imgageIcon = resources.getImageIcon("filterDelete.gif");
    JButton showAll = new JButton(imgageIcon);
    showAll.setToolTipText(resources.getString("M768"));
    showAll.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        tableView.setFilterToSelection(false);
      }

    });

    return showAll;
  }

  /**
   * Passing true restricts the table to the currently selected rows.
   */
  private JButton createAdjustToSelectionButton() {
    JButton adjustToSelection = new JButton(ExtendedActionResources.FILTER);
    adjustToSelection.setToolTipText(resources.getString("M769"));
    adjustToSelection.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        tableView.setFilterToSelection(true);
      }

    });
    return adjustToSelection;
  }

  /**
   * No listener is added here; clicks do nothing until an action is set through the getter.
   */
  private JButton createCopySelectionToClipboardButton() {
    copyToClipboardButton = new JButton(BasicActionResources.COPY);
    copyToClipboardButton.setToolTipText(resources.getString("M767"));
    return copyToClipboardButton;
  }

  /**
   * Like the clipboard button, this gets its behaviour only from an action set by the owner.
   */
  private JButton createCopySelectionToCsvButton() {
    copyToCsvButton = new JButton(FileFormatResources.CSV_ICON);
    copyToCsvButton.setToolTipText(resources
        .getString("FeatureAttributeView.ToolTip.ExportCsv"));
    return copyToCsvButton;
  }

  /**
   * The Excel button follows the same pattern: stored in its field for the getter and without an
   * action of its own.
   */
  private JButton createCopySelectionToExcelButton() {
    copyToExcelButton = new JButton(FileFormatResources.EXCEL_ICON);
    copyToExcelButton.setToolTipText(resources
        .getString("FeatureAttributeView.ToolTip.ExportExcel"));
    return copyToExcelButton;
  }

}

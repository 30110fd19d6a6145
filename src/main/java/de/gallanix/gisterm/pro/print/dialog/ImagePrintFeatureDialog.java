/*
 * Offers the print options for an image print: a check box to print the scale, one to print the
 * legend, and a button that opens a legend entry dialog. The legend dialog configuration is built
 * once in the constructor and reused on every button press, so its entry models keep their marks
 * between openings. After the legend dialog is confirmed, each entry's mark is copied back into
 * the legend configuration by index. Callers then read the two check boxes through showScale and
 * showLegend.
 */
package de.gallanix.gisterm.pro.print.dialog;

import de.gallanix.lib.gui.basics.LibSimpleDialog;

import gis.gisterm.GIStermResources;
import gis.gisterm.util.ILegendEntryConfiguration;
import gis.services.printer.legend.ILegendConfiguration;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.swing.dialog.userdialog.UserDialog;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.util.ToggleComponentEnabler;

public class ImagePrintFeatureDialog extends LibSimpleDialog {

  private final ILegendConfiguration configuration;
  private final JCheckBox scale = new JCheckBox("Maßstab drucken");
  private final JCheckBox legend = new JCheckBox("Legende drucken");
  /**
   * The button's action is built here, during field initialization, so configurationDialog is
   * still null at this point; the action reads that field only when it is clicked.
   */
  private final JButton configurationButton = new JButton(getConfiguationAction());
  private final LegendConfigurationPrintDialogConfiguration configurationDialog;
  private final JComponent content;

  public ImagePrintFeatureDialog(Component parent, ILegendConfiguration legendConfiguration) {
    super(parent, GIStermResources.getInstance().getString("PrintDialog.OptionsTitle"));
    configuration = legendConfiguration;
    configurationDialog = new LegendConfigurationPrintDialogConfiguration(legendConfiguration);
    content = createContentPanel();
  }

  private JComponent createContentPanel() {
    final JPanel panel = new JPanel(new GridDialogLayout(2, false));
    ToggleComponentEnabler.connect(legend, configurationButton);
    
    // The grid has two columns: the scale box spans both columns of the first row, and the legend
    // box sits beside the configuration button in the second row.
    final GridDialogLayoutData twoColumnsLayoutData = new GridDialogLayoutData();
    twoColumnsLayoutData.setHorizontalSpan(2);
    panel.add(scale, twoColumnsLayoutData);
    panel.add(legend);
    panel.add(configurationButton);
    return panel;
  }

  private Action getConfiguationAction() {
    return new AbstractAction(GIStermResources.getInstance().getString(
        "PrintDialog.ConfigureButtonText")) {

      public void actionPerformed(ActionEvent e) {
        // the action is created during field initialization, before the dialog configuration exists
        if (configurationDialog != null) {
          // The marks are snapshotted before the dialog is shown so that a cancel can restore
          // them.
          final LegendEntryModel[] models = configurationDialog.getModel().getEntries();
          final boolean[] marks = configurationDialog.getModel().getMarks();
          final UserDialog userDialog = new UserDialog(getDialog(), configurationDialog);
          userDialog.show();
          // On cancel the legend configuration keeps its previous marks, and the reused entry
          // models get back the marks they had before the dialog opened.
          if (userDialog.isCanceled()) {
            configurationDialog.getModel().setMarks(marks);
            return;
          }
          // Entry i of the legend configuration pairs with model i, because the models were built
          // from getConfigurations() in the same order. The raw mark is copied, so an entry that
          // cannot be printed still takes whatever mark its check box shows.
          final ILegendEntryConfiguration[] entryConfigurations = configuration.getConfigurations();
          for (int i = 0; i < entryConfigurations.length; i++) {
            entryConfigurations[i].setMarkedForPrint(models[i].isMarkedForPrint());
          }
        }
      }
    };
  }

  @Override
  public Component getContent() {
    return content;
  }

  @Override
  protected void performOk() {
  //nothing to do
  }

  @Override
  protected void performCancel() {
  //nothing to do
  }

  /**
   * Despite the name, this sets the scale check box's selection, which showScale returns until the
   * user changes it.
   */
  public void setScaleVisible(boolean visible) {
    scale.setSelected(visible);
  }

  public boolean showLegend() {
    return legend.isSelected();
  }

  public boolean showScale() {
    return scale.isSelected();
  }
}

/*
 * Wizard page with two check boxes bound to the wizard model's scale bar and legend flags, plus a
 * button that opens a legend entry dialog. The dialog edits marks on its own entry models. Only
 * when the dialog is confirmed are those marks copied, by index, onto the entries of the legend
 * configuration. On cancel, the marks from before the dialog are restored.
 */
package de.gallanix.gisterm.pro.print.wizard;

import de.gallanix.gisterm.pro.print.dialog.LegendConfigurationPrintDialogConfiguration;
import de.gallanix.gisterm.pro.print.dialog.LegendEntryModel;

import gis.gisterm.util.ILegendEntryConfiguration;
import gis.services.printer.legend.ILegendConfiguration;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.swing.action.ActionWidgetFactory;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.action.SmartToggleAction;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;
import net.gallanix.commons.swing.layout.grid.EndOfLineMarkerComponent;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;

public class MapImagePrintDialogPage extends AbstractMapPrintDialogPage {
  private final ILegendConfiguration legendConfiguration;
  /**
   * Field initializers run before the constructor body, so the action is created while
   * configurationDialog and legendConfiguration are still null; it reads them only when clicked.
   */
  private final JButton configurationButton = new JButton(getConfiguationAction());
  private final LegendConfigurationPrintDialogConfiguration configurationDialog;
  private final MapPrintWizardModel model;

  public MapImagePrintDialogPage(ILegendConfiguration legendConfiguration, MapPrintWizardModel model) {
    super(new BasicMessage("Nehmen Sie bitte die gewünschten Druckeinstellungen vor."));
    this.model = model;
    // Built once per page, so the dialog's entry models persist between openings; this is why a
    // cancel must restore their marks.
    this.configurationDialog = new LegendConfigurationPrintDialogConfiguration(legendConfiguration);
    this.legendConfiguration = legendConfiguration;
  }

  @Override
  public IBasicMessage createCurrentMessage() {
    return getDefaultMessage();

  }

  @Override
  public String getDescription() {
    return "Druckoptionen";
  }

  @Override
  public JComponent createContent() {
    JComponent printPanel = new JPanel(new GridDialogLayout(2, false));
    // The toggle actions write the check box state straight into the wizard model's BooleanModels,
    // which both start as false.
    printPanel.add(ActionWidgetFactory.createCheckBox(new SmartToggleAction(model.getPrintScaleBarModel(), "Maßstab drucken")));
    printPanel.add(new EndOfLineMarkerComponent());

    printPanel.add(ActionWidgetFactory.createCheckBox(new SmartToggleAction(model.getPrintLegendModel(), "Legende drucken")));
    printPanel.add(configurationButton);
    // The button stays enabled whether or not the legend check box is ticked.
    configurationButton.setEnabled(true);
    return printPanel;
  }

  private Action getConfiguationAction() {
    return new SmartAction("Konfigurieren") {

      @Override
      protected void execute(Component parentComponent) {
        if (configurationDialog != null) {
          // The marks are captured before the dialog opens so a cancel can put them back. The
          // entry models are kept to read the confirmed marks afterwards.
          LegendEntryModel[] legendEntryModels = configurationDialog.getModel().getEntries();
          boolean[] marks = configurationDialog.getModel().getMarks();
          final UserDialog userDialog = new UserDialog(parentComponent, configurationDialog);
          userDialog.show();
          // On cancel the legend configuration is left untouched, and the reused entry models get
          // back the marks they had before the dialog opened.
          if (userDialog.isCanceled()) {
            configurationDialog.getModel().setMarks(marks);
            return;
          }

          // Copies by position, so dialog entry i must match configuration entry i. The dialog
          // model needs at least as many entries as the configuration, or the index runs past
          // legendEntryModels.
          ILegendEntryConfiguration[] entries = legendConfiguration.getConfigurations();
          for (int i = 0; i < entries.length; i++) {
            entries[i].setMarkedForPrint(legendEntryModels[i].isMarkedForPrint());
          }

        }
      }
    };
  }
}

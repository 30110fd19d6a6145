package de.gallanix.gisterm.pro.dataaccess;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.ui.ObjectUiListCellRenderer;
import net.gallanix.commons.swing.widgetfactory.ObjectWidgetFactory;

/**
 * Builds a two-column panel with a labelled combo box that binds the chosen system type to the
 * wizard model. The choices come from the configuration and are shown by their print names.
 */
public class OpenDataAccessTypePanel {

  private final JComponent content;

  public OpenDataAccessTypePanel(OpenDataAccessWizardModel model, OpenDataAccessConfiguration configuration) {
    JPanel panel = new JPanel(new GridDialogLayout(2, false));
    panel.add(new JLabel("System:"));
    // Choosing an entry writes it into the model's system type model.
    JComboBox comboBox = ObjectWidgetFactory.createComboBox(model.getSystemTypeModel(), configuration.getSystemTypes());
    // The renderer casts each entry, so every choice must be an IGisSystemType.
    comboBox.setRenderer(new ObjectUiListCellRenderer(new GisSystemTypeObjectUi()));
    panel.add(comboBox);
    // The panel is built once, in the constructor, and getContent always returns this same
    // component.
    content = panel;
  }

  public JComponent getContent() {
    return content;
  }
}

/*
 * Builds the "Datenquelle" section with three mutually exclusive choices, default user, named data
 * source or username and password, and turns the current choice into connection parameters. The
 * setup supplies the data source names and the parameters for a chosen data source, and every
 * radio button change is reported back through setup.updateDataSourcesState.
 * ToggleComponentEnabler ties each radio button to the fields and labels it governs, so only the
 * chosen option's inputs are active.
 */
package de.gallanix.gisterm.pro.authorization;

import de.gallanix.cadenza.core.authorization.Authorization;
import de.gallanix.lib.gui.component.GrayDisabledPasswordField;
import de.gallanix.lib.gui.component.GrayDisabledTextField;

import gis.gistermserver.management.DbConnectionParameters;
import gis.gistermserver.management.IConnectionParameters;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.border.TitledPanel;
import net.gallanix.commons.swing.component.Gap;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.util.ToggleComponentEnabler;

public class DataSourcePanel {

  /**
   * Filled once at construction from the setup; it is not refreshed afterwards.
   */
  private JComboBox datasourcesCombobox;

  private JLabel datasourceLabel;

  private JTextField userNameField;

  private JPasswordField passwordField;

  private JRadioButton anonymousRadiobutton;

  private JRadioButton userRadioButton;

  private JRadioButton datasourceRadioButton;

  private JComponent content;

  private final IDataSourcePanelSetup setup;

  public DataSourcePanel(IDataSourcePanelSetup setup) {
    Ensure.ensureArgumentNotNull(setup);
    this.setup = setup;
    initComponents();
  }

  public JComponent getContent() {
    return content;
  }

  private void createFields() {
    datasourcesCombobox = new JComboBox();
    String[] datasources = setup.getDataSourceNames();
    for (int i = 0; i < datasources.length; i++) {
      datasourcesCombobox.addItem(datasources[i]);
    }
    userNameField = new GrayDisabledTextField();
    passwordField = new GrayDisabledPasswordField();
    passwordField.setEchoChar('*');
    ButtonGroup group = new ButtonGroup();
    anonymousRadiobutton = new JRadioButton();
    // Default user is preselected, so isDatabaseConfigurable starts out true.
    anonymousRadiobutton.setSelected(true);
    anonymousRadiobutton.setMnemonic('S');
    // One shared listener reports all three radio buttons the same way, leaving the owner to
    // re-read the whole state.
    ActionListener radiobuttonListener = new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        setup.updateDataSourcesState();
      }
    };
    anonymousRadiobutton.addActionListener(radiobuttonListener);
    group.add(anonymousRadiobutton);
    userRadioButton = new JRadioButton();
    userRadioButton.addActionListener(radiobuttonListener);
    group.add(userRadioButton);
    datasourceRadioButton = new JRadioButton();
    datasourceRadioButton.addActionListener(radiobuttonListener);
    // With no data sources this option cannot be chosen, so getConnectionParameters never reads an
    // empty combo box in data source mode.
    datasourceRadioButton.setEnabled(datasourcesCombobox.getItemCount() > 0);
    group.add(datasourceRadioButton);
  }

  private void initComponents() {
    // Three columns of radio, label and field; the password row starts with a Gap so it lines up
    // under the user row.
    JPanel panel = new JPanel(new GridDialogLayout(3, false));
    JLabel userLabel = new JLabel("Benutzername:"); //$NON-NLS-1$ 
    JLabel passwdLabel = new JLabel("Passwort:"); //$NON-NLS-1$ 
    JLabel anonymousLabel = new JLabel("Standardbenutzer"); //$NON-NLS-1$ 
    datasourceLabel = new JLabel("Datenquelle"); //$NON-NLS-1$ 
    createFields();
    panel.add(anonymousRadiobutton);
    GridDialogLayoutData twoColumnsLayoutData = new GridDialogLayoutData();
    twoColumnsLayoutData.setHorizontalSpan(2);
    // The default user label spans two columns because that option has no input field.
    panel.add(anonymousLabel, twoColumnsLayoutData);
    panel.add(datasourceRadioButton);
    panel.add(datasourceLabel);
    panel.add(datasourcesCombobox);
    panel.add(userRadioButton);
    panel.add(userLabel, GridDialogLayoutData.RIGHT);
    panel.add(userNameField, GridDialogLayoutData.FILL_HORIZONTAL);
    panel.add(new Gap());
    panel.add(passwdLabel, GridDialogLayoutData.RIGHT);
    panel.add(passwordField, GridDialogLayoutData.FILL_HORIZONTAL);
    ToggleComponentEnabler.connectWithDecoration(datasourceRadioButton, datasourcesCombobox,
        datasourceLabel);
    ToggleComponentEnabler.connectWithDecoration(anonymousRadiobutton, new JComponent[] {},
        anonymousLabel);
    ToggleComponentEnabler.connectWithDecorations(userRadioButton, new JComponent[] {
        userNameField, passwordField }, new JComponent[] { userLabel, passwdLabel });
    content = new TitledPanel("Datenquelle", panel); //$NON-NLS-1$
  }

  /**
   * Only the name is checked: an empty password passes, and so does a name made only of spaces,
   * since only length zero is rejected.
   */
  public boolean isUserNameIllegal() {
    return userRadioButton.isSelected() && userNameField.getText().length() == 0;
  }

  /**
   * Data source mode ignores jdbcUrl; the other two modes pass it on unchanged, even when it is
   * null.
   */
  public IConnectionParameters getConnectionParameters(String jdbcUrl) {
    if (datasourceRadioButton.isSelected()) {
      String dataSourceName = (String) datasourcesCombobox.getSelectedItem();
      return setup.createConnectionParameterForDataSource(dataSourceName);
    }
    else {
      return new DbConnectionParameters(jdbcUrl, getAuthorization());
    }
  }

  /**
   * Only reached in default user or user mode; the no-argument Authorization stands for the
   * default user.
   */
  private Authorization getAuthorization() {
    if (anonymousRadiobutton.isSelected()) {
      return new Authorization();
    }
    else {
      return new Authorization(userNameField.getText(), new String(passwordField.getPassword()));
    }
  }

  /**
   * False only in data source mode; the dialog uses it to enable Options.
   */
  public boolean isDatabaseConfigurable() {
    return !datasourceRadioButton.isSelected();
  }
}

/*
 * Builds a titled Swing panel with three exclusive ways to connect: the default user, a named data
 * source from the central category, or an explicit user name and password. The setup object
 * supplies the data source names, the central category and the model, and is notified whenever a
 * radio button is pressed. Callers read the choice back through getConnectionParameters,
 * isUserNameIllegal and isDatabaseConfigurable. The default-user option is selected at the start.
 */
package gis.gisterm.dialog.authorization;

import de.gallanix.cadenza.core.authorization.Authorization;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.core.repository.datasource.DataSourceId;
import de.gallanix.lib.gui.component.GrayDisabledPasswordField;
import de.gallanix.lib.gui.component.GrayDisabledTextField;
import de.gallanix.lib.gui.layout.Gap;

import gis.gistermserver.management.CadenzaConnectionParameters;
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
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.util.ToggleComponentEnabler;

public class DataSourcePanel {

  private JRadioButton anonymousRadiobutton;
  private JRadioButton datasourceRadioButton;
  private JComboBox datasourcesCombobox;
  private JPasswordField passwordField;
  private JTextField userNameField;
  private JRadioButton userRadioButton;
  private JLabel datasourceLabel;

  private JComponent content;

  /**
   * Never null; the constructor checks it before building the components, which read from it.
   */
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
    // Names appear in the order the setup returns them; getConnectionParameters later reads the
    // selected name.
    String[] datasources = setup.getDataSourceNames();
    for (int i = 0; i < datasources.length; i++) {
      datasourcesCombobox.addItem(datasources[i]);
    }
    userNameField = new GrayDisabledTextField();
    passwordField = new GrayDisabledPasswordField();
    passwordField.setEchoChar('*');

    ButtonGroup group = new ButtonGroup();
    anonymousRadiobutton = new JRadioButton();
    // Makes the default-user option the initial choice, so getAuthorization starts out returning
    // an empty Authorization.
    anonymousRadiobutton.setSelected(true);
    anonymousRadiobutton.setMnemonic('S');
    // One listener shared by all three buttons; it only forwards to setup.updateDataSourcesState
    // and leaves the reaction to the setup.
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
    // With no data source names, the data source option cannot be chosen.
    datasourceRadioButton.setEnabled(datasourcesCombobox.getItemCount() > 0);
    group.add(datasourceRadioButton);
  }

  private void initComponents() {
    final JPanel panel = new JPanel(new GridDialogLayout(3, false));
    final JLabel userLabel = new JLabel("Benutzername:");
    final JLabel passwdLabel = new JLabel("Paßwort:");
    final JLabel anonymousLabel = new JLabel("Standardbenutzer");
    datasourceLabel = new JLabel("Datenquelle");
    // Must run before the panel is filled, because the adds below use the fields it creates.
    createFields();
    // first line
    panel.add(anonymousRadiobutton);
    // The default-user row has no third component, so its label spans the remaining two of the
    // three grid columns.
    final GridDialogLayoutData twoColumnsLayoutData = new GridDialogLayoutData();
    twoColumnsLayoutData.setHorizontalSpan(2);
    panel.add(anonymousLabel, twoColumnsLayoutData);
    // second line
    panel.add(datasourceRadioButton);
    panel.add(datasourceLabel);
    panel.add(datasourcesCombobox);
    // third line
    panel.add(userRadioButton);
    panel.add(userLabel, GridDialogLayoutData.RIGHT);
    panel.add(userNameField, GridDialogLayoutData.FILL_HORIZONTAL);
    // fourth line
    panel.add(new Gap());
    panel.add(passwdLabel, GridDialogLayoutData.RIGHT);
    panel.add(passwordField, GridDialogLayoutData.FILL_HORIZONTAL);

    // Pairs each radio button with the fields and labels that belong to its option.
    ToggleComponentEnabler.connect(datasourceRadioButton, datasourcesCombobox, datasourceLabel);
    ToggleComponentEnabler.connect(anonymousRadiobutton, new JComponent[] {}, anonymousLabel);
    ToggleComponentEnabler.connect(userRadioButton, new JComponent[] { userNameField, passwordField },
        new JComponent[] { userLabel, passwdLabel });
    content = new TitledPanel("Datenquelle", panel);
  }

  /**
   * True only when the explicit-user option is selected with an empty name; a name made of spaces
   * passes.
   */
  public boolean isUserNameIllegal() {
    return userRadioButton.isSelected()
        && userNameField.getText().length() == 0;
  }

  /**
   * With the data source option, the parameters name the selected data source within the central
   * category, and jdbcUrl is ignored. With either other option, the parameters use jdbcUrl and the
   * credentials from getAuthorization.
   */
  public IConnectionParameters getConnectionParameters(String jdbcUrl) {
    if (datasourceRadioButton.isSelected()) {
      DataSourceCategory category = setup.getCentralCategory();
      return new CadenzaConnectionParameters(setup.getCadenzaModel(),
          new DataSourceId((String) datasourcesCombobox.getSelectedItem(), category.getName()));
    } else {
      return new DbConnectionParameters(jdbcUrl, getAuthorization());
    }
  }

  /**
   * The explicit-user option yields the typed name and password, even when they are empty. The
   * default-user option yields an Authorization built with no arguments.
   */
  private Authorization getAuthorization() {
    if (!anonymousRadiobutton.isSelected()) {
      return new Authorization(userNameField.getText(), new String(passwordField.getPassword()));
    }
    return new Authorization();
  }

  /**
   * False only when the data source option is selected, because then the connection comes from the
   * data source and not from jdbcUrl.
   */
  public boolean isDatabaseConfigurable() {
    return !datasourceRadioButton.isSelected();
  }

}

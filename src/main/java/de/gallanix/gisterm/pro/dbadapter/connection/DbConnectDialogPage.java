/*
 * Wizard page for connection data: the user picks either a central data source or a JDBC URL with
 * credentials, and all values live in the shared DbConnectModel. createContent first registers the
 * page's input check listener on every model value, so any change recomputes the message through
 * createCurrentMessage. The source rows appear only when the model has a JDBC URL. Otherwise only
 * the authorization panel is shown.
 */
package de.gallanix.gisterm.pro.dbadapter.connection;

import java.awt.Component;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;
import net.gallanix.commons.swing.layout.GridDialogLayoutDataFactory;
import net.gallanix.commons.swing.layout.grid.EndOfLineMarkerComponent;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.text.TextWidgetFactory;
import net.gallanix.commons.swing.util.IEnableableComponentContainer;
import net.gallanix.commons.swing.util.ToggleComponentEnabler;
import net.gallanix.commons.swing.widgetfactory.ObjectWidgetFactory;

public class DbConnectDialogPage extends AbstractDialogPage {

  private final DbConnectModel model;
  private final ButtonGroup sourceButtonGroup = new ButtonGroup();

  public DbConnectDialogPage(DbConnectModel model) {
    super(new BasicMessage("Bitte geben Sie die Verbindungdaten für den Datenbankzugriff ein."));
    this.model = model;
  }

  @Override
  public IBasicMessage createCurrentMessage() {
    // A model error, such as an empty user name under specified authorization, replaces the
    // default message.
    IBasicMessage specialMessage = model.createSpecialMessage();
    if (specialMessage != null) {
      return specialMessage;
    }
    return getDefaultMessage();
  }

  private JRadioButton createSourceButton(String label, SourceType type) {
    return ObjectWidgetFactory.createRadioButton(label, type, model.getSourceTypeModel(), sourceButtonGroup);
  }

  @Override
  public JComponent createContent() {
    // Registering before the widgets are built ties every later widget edit to revalidation of the
    // page.
    model.initListening(getCheckInputValidListener());

    int columnCount = 3;
    JPanel panel = new JPanel(new GridDialogLayout(columnCount, false));

    addDataSourceSelectionRow(panel);
    addJdbcRows(panel, columnCount);

    return panel;
  }

  private void addJdbcRows(JPanel panel, int columnCount) {

    AuthorizationPanel authorizationPanel = createAuthorizationPanel();

    if (model.jdbcUrlApplicable()) {
      JRadioButton jdbcSourceButton = createSourceButton("JDBC:", SourceType.Jdbc);
      JTextField jdbcUrlField = TextWidgetFactory.createTextField(model.getJdbcUrlModel());
      // The URL field is read-only; it changes only through the dialog opened by the edit button.
      jdbcUrlField.setEditable(false);
      JButton editButton = createJdbcUrlEditButton();

      panel.add(jdbcSourceButton);
      panel.add(jdbcUrlField, GridDialogLayoutData.FILL_HORIZONTAL);
      panel.add(editButton);

      // Both source buttons share one button group. Selecting JDBC enables the URL field, the edit
      // button and the authorization panel, and selecting the data source disables them, since its
      // parameters come from the setup.
      ToggleComponentEnabler.connect(jdbcSourceButton, new JComponent[] { jdbcUrlField, editButton });
      ToggleComponentEnabler.connect(jdbcSourceButton, new IEnableableComponentContainer[] { authorizationPanel });
    }

    // An empty panel fills the first column so the authorization panel, spanning the other two
    // columns, lines up under the fields.
    panel.add(new JPanel());
    panel.add(authorizationPanel.getContent(), GridDialogLayoutDataFactory.createHorizontalSpanData(columnCount - 1));
  }

  private AuthorizationPanel createAuthorizationPanel() {
    return new AuthorizationPanel(model);
  }

  private JButton createJdbcUrlEditButton() {
    return new JButton(new SmartAction("Bearbeiten...") {
      @Override
      protected void execute(Component parentComponent) {
        // The dialog starts from the current URL. On cancel the model stays unchanged. Otherwise
        // the edited URL replaces the model value, and the change listener then revalidates the
        // page.
        AuthorizationOptionsDialogPage page = new AuthorizationOptionsDialogPage(model.getJdbcUrlModel().getValue());
        UserDialog userDialog = new UserDialog(parentComponent, page);
        userDialog.show();
        if (userDialog.isCanceled()) {
          return;
        }
        model.getJdbcUrlModel().setValue(page.getJdbcUrlString());
      }
    });
  }

  private void addDataSourceSelectionRow(JPanel panel) {
    if (!model.jdbcUrlApplicable()) {
      return;
    }
    JRadioButton button = createSourceButton("Datenquelle:", SourceType.Datasource);
    String[] dataSourceNames = model.getDataSouceNames();
    // With no data sources this button is disabled, so the source stays at its Jdbc default. When
    // names exist, the model has already preselected the first one.
    boolean dataSourcesAvailable = dataSourceNames.length > 0;
    button.setEnabled(dataSourcesAvailable);
    JComboBox nameBox = ObjectWidgetFactory.createComboBox(model.getDataSourceNameModel(), dataSourceNames);
    ToggleComponentEnabler.connect(button, nameBox);

    panel.add(button);
    panel.add(nameBox, GridDialogLayoutData.FILL_HORIZONTAL);
    // The end-of-line marker fills the third column and closes the row.
    panel.add(new EndOfLineMarkerComponent());
  }

  @Override
  public String getTitle() {
    return "Datenverbindung herstellen";
  }

  @Override
  public String getDescription() {
    return "Verbindungsdaten";
  }
}

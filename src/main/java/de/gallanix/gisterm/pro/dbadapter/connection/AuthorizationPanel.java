/*
 * Lazily built panel for choosing between the connection's configured user and an explicitly
 * entered user name and password, all bound to the shared DbConnectModel. The two radio buttons
 * write AuthorizationType values into the model's authorization type model. The text fields edit
 * the model's user name and password models directly. As an enableable container, the whole panel
 * can be switched on or off by another toggle.
 */
package de.gallanix.gisterm.pro.dbadapter.connection;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import net.gallanix.commons.swing.border.TitledPanel;
import net.gallanix.commons.swing.component.Gap;
import net.gallanix.commons.swing.label.SmartLabel;
import net.gallanix.commons.swing.layout.GridDialogLayoutDataFactory;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.text.TextWidgetFactory;
import net.gallanix.commons.swing.util.IEnableableComponentContainer;
import net.gallanix.commons.swing.util.ToggleComponentEnabler;
import net.gallanix.commons.swing.widgetfactory.ObjectWidgetFactory;

public class AuthorizationPanel implements IEnableableComponentContainer {

  private final DbConnectModel model;
  private TitledPanel mainPanel;
  private JRadioButton specifiedUserButton;
  private JRadioButton standardUserButton;

  public AuthorizationPanel(DbConnectModel model) {
    this.model = model;
  }

  @Override
  public boolean isEnabled() {
    return mainPanel.isEnabled();
  }

  @Override
  public JComponent[] getComponents() {
    return new JComponent[] { getContent() };
  }

  public JComponent getContent() {
    // The content is built once, on the first request. isEnabled and setEnabled use mainPanel and
    // the buttons, so getContent must have run before they are called.
    if (mainPanel == null) {
      createContent();
    }
    return mainPanel;
  }

  private void createContent() {
    // Three columns hold radio button, label and field; the first button's row spans all three.
    int columnCount = 3;
    JPanel panel = new JPanel(new GridDialogLayout(columnCount, false));
    GridDialogLayoutData spanData = GridDialogLayoutDataFactory.createHorizontalSpanData(columnCount);
    ButtonGroup authorizationButtonGroup = new ButtonGroup();

    standardUserButton = createAuthorizationButton("Für die Verbindung eingetragener Benutzer",
        AuthorizationType.Anonymous, authorizationButtonGroup);
    panel.add(standardUserButton, spanData);

    // The second button has no text of its own; the user name label beside it serves as its
    // caption.
    specifiedUserButton = createAuthorizationButton(null, AuthorizationType.Specified, authorizationButtonGroup);

    JLabel userNameLabel = new SmartLabel("Benutzername:");
    JTextField userNameField = TextWidgetFactory.createTextField(model.getUserNameModel());

    panel.add(specifiedUserButton);
    panel.add(userNameLabel);
    panel.add(userNameField, GridDialogLayoutData.FILL_HORIZONTAL);

    JLabel passwortLabel = new JLabel("Passwort:");
    JPasswordField passwortField = TextWidgetFactory.createPasswordField(model.getPasswordModel());

    // An empty gap fills the button column so the password label and field line up under the user
    // name row.
    panel.add(new Gap(0, 0));
    panel.add(passwortLabel, GridDialogLayoutDataFactory.createRightData());
    panel.add(passwortField, GridDialogLayoutData.FILL_HORIZONTAL);

    // The user name and password fields, with their labels as decorations, are enabled only while
    // the specified-user button is selected.
    ToggleComponentEnabler.connectWithDecorations(
        specifiedUserButton,
        new JComponent[] { userNameField, passwortField },
        new JComponent[] { userNameLabel, passwortLabel });

    mainPanel = new TitledPanel("Benutzerdaten", panel);
  }

  private JRadioButton createAuthorizationButton(String label, AuthorizationType type, ButtonGroup buttonGroup) {
    return ObjectWidgetFactory.createRadioButton(label, type, model.getAuthorizationTypeModel(), buttonGroup);
  }

  /**
   * Sets the titled panel and both radio buttons. The user fields are still governed by the toggle
   * tied to the specified-user button.
   */
  public void setEnabled(boolean enabled) {
    mainPanel.setEnabled(enabled);
    standardUserButton.setEnabled(enabled);
    specifiedUserButton.setEnabled(enabled);
  }

}

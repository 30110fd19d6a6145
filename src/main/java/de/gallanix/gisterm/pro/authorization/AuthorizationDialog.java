/*
 * Lets the user pick a GIS system and credentials, then hands a connect request to the session
 * manager, which opens the session asynchronously. The dialog owns a DataSourcePanel, built
 * through DefaultDataSourcePanelSetup with this dialog as callback target. Each radio button
 * change in that panel calls back into updateDataSourcesState, so the OK and Options buttons are
 * re-evaluated. A JDBC URL chosen in the options dialog is kept in jdbcUrl together with the
 * system it was chosen for. It is cleared when the selection moves to another system or when the
 * server has no JDBC properties for the selected one, and show reloads the system list before
 * displaying the dialog.
 */
package de.gallanix.gisterm.pro.authorization;

import de.gallanix.gisterm.pro.dbadapter.connection.AuthorizationOptionsDialogPage;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.resources.language.IStringResourceHandler;

import gis.gisterm.GIStermResources;
import gis.gisterm.GisTerm;
import gis.gisterm.session.GisSystemSessionManager;
import gis.gistermserver.GisTermServerInterface;
import gis.gistermserver.management.ConnectRequest;
import gis.services.DisplayNameService;
import gis.services.MessageUtilities;
import gis.services.ServiceUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ObjectUtilities;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.BasicDialogResources;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;
import net.gallanix.commons.swing.layout.util.ButtonPanelBuilder;
import net.gallanix.commons.swing.ui.AbstractObjectUi;
import net.gallanix.commons.swing.ui.ObjectUiListCellRenderer;
import net.gallanix.commons.swing.util.GuiUtilities;

public class AuthorizationDialog {

  /**
   * Each combo entry is a raw system name; the display name service turns it into the visible
   * label, while the model keeps the names, which are cast back to String wherever the selection
   * is read.
   */
  public static final class GisSystemUi extends AbstractObjectUi<String> {
    @Override
    public String getLabel(String contentObject) {
      DisplayNameService displayNameService = ServiceUtilities.getDisplayNameService();
      return displayNameService.getDisplayName(contentObject);
    }
  }

  private static final IStringResourceHandler resources = GIStermResources.getInstance();

  private final Logger logger = Logging.getLogger(getClass());
  private final GisSystemSessionManager sessionManager;

  private JComboBox systemsComboBox;

  private JButton okButton;

  private JButton optionsButton;

  private JButton helpButton;

  private JButton cancelButton;

  private JButton advancedButton;

  private DataSourcePanel dataSourcePanel;

  /**
   * Null unless the user changed the URL in the options dialog; it is passed to
   * getConnectionParameters on connect, where data source mode ignores it.
   */
  private String jdbcUrl;

  /**
   * The system jdbcUrl was chosen for; the combo listener compares the new selection with it to
   * drop a URL that belongs to another system.
   */
  private String jdbcUrlSystemName;

  private final JDialog dialog;

  public AuthorizationDialog(Component parentComponent, GisSystemSessionManager sessionManager) {
    Ensure.ensureArgumentNotNull(sessionManager);
    this.sessionManager = sessionManager;
    // The dialog must exist before initComponents, which adds everything to its content pane.
    dialog = GuiUtilities.createDialog(parentComponent, "Identifikation"); //$NON-NLS-1$
    initComponents();
  }

  private void updateOkButton() {
    // Only requires at least one listed system; credentials are checked later in connectSystem.
    okButton.setEnabled(systemsComboBox.getItemCount() > 0);
  }

  private void connectSystem(Component parentComponent) {
    // Only user mode with an empty name is rejected, and the dialog stays open so the entry can be
    // corrected.
    if (dataSourcePanel.isUserNameIllegal()) {
      String message = "Bitte geben Sie Benutzername und Passwort ein.";
      MessageUtilities.indicateStandardInformationMessage(parentComponent, message);
      return;
    }
    // Hidden before connecting; with no selected system it just closes without a request.
    dialog.setVisible(false);
    if (systemsComboBox.getSelectedItem() != null) {
      String systemName = (String) systemsComboBox.getSelectedItem();
      logger.info("Connecting to : " + systemName); //$NON-NLS-1$
      ConnectRequest connectRequest = ConnectRequest.getFor(
          systemName,
          dataSourcePanel.getConnectionParameters(jdbcUrl));
      // The hidden dialog's parent is passed as owner, not the dialog itself.
      sessionManager.openGisSystemSessionAsync(dialog.getParent(), connectRequest);
    }
  }

  private void createButtons() {
    okButton = new JButton(new SmartAction(" " + resources.getString("OK") + " ") { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          @Override
          protected void execute(Component parentComponent) {
            connectSystem(parentComponent);
          }
        });
    // Stays disabled until updateConnectedSystems finds at least one system.
    okButton.setEnabled(false);
    okButton.setMnemonic('O');
    optionsButton = new JButton(new SmartAction("Optionen") {//$NON-NLS-1$
          @Override
          protected void execute(Component parentComponent) {
            showOptionsDialog(parentComponent);
          }
        });
    optionsButton.setMnemonic('p');
    optionsButton.setEnabled(false);
    helpButton = new JButton(new SmartAction(BasicDialogResources.HELP_TEXT_SMART) {
      @Override
      protected void execute(Component parentComponent) {
        ServiceUtilities.showHelp("AutorizationDialog", parentComponent); //$NON-NLS-1$
      }
    });
    cancelButton = new JButton(new SmartAction(BasicDialogResources.CANCEL_TEXT_SMART) {
      @Override
      protected void execute(Component parentComponent) {
        dialog.setVisible(false);
      }
    });
    String advancedMessage = "Erweitert"; //$NON-NLS-1$
    advancedButton = new JButton(new SmartAction(advancedMessage + " >>>") {//$NON-NLS-1$
          // Starts false to match the data source section, which initComponents hides; each click
          // flips it and repacks so the dialog resizes.
          private boolean expanded = false;

          @Override
          protected void execute(Component parentComponent) {
            expanded = !expanded;
            advancedButton.setText(advancedMessage + (expanded ? " <<<" : " >>>")); //$NON-NLS-1$ //$NON-NLS-2$
            dataSourcePanel.getContent().setVisible(expanded);
            dialog.pack();
          }
        });
  }

  private void createFields() {
    systemsComboBox = new JComboBox();
    systemsComboBox.setRenderer(new ObjectUiListCellRenderer(new GisSystemUi()));
    systemsComboBox.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Example: a URL set for system A is discarded when the user selects B, and switching back
        // to A does not restore it.
        if (!ObjectUtilities.equals(jdbcUrlSystemName, systemsComboBox.getSelectedItem())) {
          jdbcUrl = null;
        }
        // May also clear jdbcUrl when the newly selected system has no JDBC properties.
        updateOptionsButton();
      }
    });
  }

  private void initComponents() {
    JLabel systemsLabel = new JLabel("System:"); //$NON-NLS-1$ 
    createFields();
    createButtons();
    // Created after the fields and buttons, because radio changes in the panel call
    // updateDataSourcesState, which reads the combo box and both buttons.
    dataSourcePanel = new DataSourcePanel(
        new DefaultDataSourcePanelSetup(GisTerm.getModel(), this));
    JPanel systemsPanel = new JPanel(new BorderLayout(5, 0));
    systemsPanel.add(systemsLabel, BorderLayout.WEST);
    systemsPanel.add(systemsComboBox, BorderLayout.CENTER);
    systemsPanel.setBorder(new EmptyBorder(5, 5, 0, 5));
    ButtonPanelBuilder builder = new ButtonPanelBuilder();
    builder.add(okButton);
    builder.add(optionsButton);
    builder.add(helpButton);
    builder.add(advancedButton);
    builder.add(cancelButton);
    dialog.getContentPane().setLayout(new BorderLayout(2, 2));
    dialog.getContentPane().add(systemsPanel, BorderLayout.NORTH);
    dialog.getContentPane().add(builder.createPanel(), BorderLayout.CENTER);
    dialog.getContentPane().add(dataSourcePanel.getContent(), BorderLayout.SOUTH);
    // The advanced button toggles this section; it starts hidden.
    dataSourcePanel.getContent().setVisible(false);
    // Pressing Enter triggers connectSystem through the OK button.
    dialog.getRootPane().setDefaultButton(okButton);
    dialog.pack();
  }

  public void show() {
    updateConnectedSystems();
    GuiUtilities.show(dialog);
  }

  private void updateConnectedSystems() {
    // Reloaded on every show; a DefaultComboBoxModel built from a non-empty array selects its
    // first entry, so an earlier selection is not kept.
    String[] names = sessionManager.getAvailableGisSystemNames();
    systemsComboBox.setModel(new DefaultComboBoxModel(names));
    updateOkButton();
    updateOptionsButton();
  }

  private void showOptionsDialog(Component parentComponent) {
    // The server's JDBC properties for the selected system become the sub-protocol the options
    // page starts from.
    String subProtocol = getGisTermServer().getJDBCProperties(
        (String) systemsComboBox.getSelectedItem());
    AuthorizationOptionsDialogPage dialogPage = new AuthorizationOptionsDialogPage(subProtocol);
    // Captured before the dialog opens so only a real edit is stored; cancelling or leaving the
    // URL unchanged keeps jdbcUrl as it was.
    String unmodifiedJdbcUrlString = dialogPage.getJdbcUrlString();
    UserDialog userDialog = new UserDialog(parentComponent, dialogPage);
    userDialog.show();
    if (userDialog.isCanceled()) {
      return;
    }
    String selectedJdbcUrlString = dialogPage.getJdbcUrlString();
    if (!ObjectUtilities.equals(unmodifiedJdbcUrlString, selectedJdbcUrlString)) {
      jdbcUrl = selectedJdbcUrlString;
      jdbcUrlSystemName = (String) systemsComboBox.getSelectedItem();
    }
  }

  private GisTermServerInterface getGisTermServer() {
    // Every call goes through the session manager, so both updateOptionsButton and
    // showOptionsDialog reach the server each time.
    return sessionManager.connectGisTermServerHeadless();
  }

  /**
   * Public so the data source setup can call it whenever a radio button in the panel fires.
   */
  public void updateDataSourcesState() {
    updateOkButton();
    updateOptionsButton();
  }

  private void updateOptionsButton() {
    // Options is enabled only when the server has JDBC properties for the selection and the panel
    // is not in data source mode, where the URL would be ignored.
    if (getGisTermServer().hasJDBCProperties((String) systemsComboBox.getSelectedItem())) {
      optionsButton.setEnabled(dataSourcePanel.isDatabaseConfigurable());
      return;
    }
    optionsButton.setEnabled(false);
    // Dropping the URL here keeps a stale value from being sent for a system without JDBC
    // properties.
    jdbcUrl = null;
  }

  /**
   * Showing goes through show so the system list is refreshed first.
   */
  public void setVisible(boolean visible) {
    if (visible) {
      show();
    }
    else {
      dialog.setVisible(false);
    }
  }
}

/*
 * Lets the user choose a GIS system from the names the session manager reports, optionally enter
 * credentials and connection data in an expandable data source panel, and override the JDBC URL
 * through an options page. On OK it validates the user name, hides the dialog and asks the session
 * manager to open the session asynchronously. A custom URL is kept together with the system name
 * it was entered for. updateOptionsButton discards the URL when the selection moves to another
 * system or the selected system has no JDBC properties. show reloads the system list every time,
 * so the buttons reflect the current session manager state.
 */
package gis.gisterm.dialog;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.resources.language.IStringResourceHandler;

import gis.gisterm.GIStermResources;
import gis.gisterm.GisTerm;
import gis.gisterm.dialog.authorization.DataSourcePanel;
import gis.gisterm.dialog.authorization.DefaultDataSourcePanelSetup;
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
import javax.swing.Icon;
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
import net.gallanix.commons.swing.ui.IObjectUi;
import net.gallanix.commons.swing.ui.ObjectUiListCellRenderer;
import net.gallanix.commons.swing.util.GuiUtilities;

/**
 * The GISterm authorization dialog.
 */
public class AuthorizationDialog {
  /**
   * Show GisSystems in a pretty way.
   */
  public static final class GisSystemUi implements IObjectUi {
    /**
     * Items in the combo box are system name strings, so the cast holds; the visible text comes
     * from the display name service.
     */
    @Override
    public String getLabel(Object value) {
      String gisSystemName = (String) value;
      DisplayNameService displayNameService = ServiceUtilities.getDisplayNameService();
      return displayNameService.getDisplayName(gisSystemName);
    }

    @Override
    public Icon getIcon(Object value) {
      // No icon is shown for any system.
      return null;
    }
  }

  private static final IStringResourceHandler resources = GIStermResources.getInstance();
  private JButton advancedButton;
  private DataSourcePanel dataSourcePanel;
  private JButton cancelButton;
  private JButton helpButton;
  /**
   * URL chosen on the options page, or null when there is no override; it is handed to
   * getConnectionParameters on connect.
   */
  private String jdbcUrl;
  /**
   * System that jdbcUrl was entered for, compared with the current selection to decide whether the
   * override still applies.
   */
  private String jdbcUrlSystemName;
  private Logger logger = Logging.getLogger(getClass());
  private JButton okButton;
  private JButton optionsButton;
  private JComboBox systemsComboBox;
  private final JDialog dialog;
  private final GisSystemSessionManager sessionManager;

  /**
   * A null session manager is rejected. Components are built here, but the list of systems is only
   * loaded by show.
   */
  public AuthorizationDialog(Component parentComponent, GisSystemSessionManager sessionManager) {
    Ensure.ensureArgumentNotNull(sessionManager);
    this.sessionManager = sessionManager;
    this.dialog = GuiUtilities.createDialog(parentComponent, "GISterm: Identifikation");
    this.initComponents();
  }

  /**
   * OK is usable only while at least one system is listed.
   */
  private void updateOkButton() {
    okButton.setEnabled(systemsComboBox.getItemCount() > 0);
  }

  /**
   * If the user hits OK this method is called.
   *
   * @param parentComponent The parent component used for (if any) error message dialogs.
   */
  private void connectSystem(Component parentComponent) {
    // On a bad user name the dialog stays open and the method returns before anything is hidden or
    // connected.
    if (dataSourcePanel.isUserNameIllegal()) {
      String message = "Bitte geben Sie Benutzername und Pa\u00dfwort ein.";
      MessageUtilities.indicateStandardInformationMessage(parentComponent, message);
      return;
    }
    // The dialog is hidden before connecting. The session opens asynchronously with the dialog's
    // parent as owner, so the dialog itself is not needed afterwards.
    dialog.setVisible(false);
    if (systemsComboBox.getSelectedItem() != null) {
      String systemName = (String) systemsComboBox.getSelectedItem();
      logger.info("Connecting to : " + systemName);
      // jdbcUrl may be null here, meaning no override was chosen for this system.
      ConnectRequest connectRequest = ConnectRequest.getFor(systemName,
          dataSourcePanel.getConnectionParameters(jdbcUrl));
      sessionManager.openGisSystemSessionAsync(dialog.getParent(), connectRequest);
    }
  }

  private void createButtons() {
    // The spaces around the label pad the OK button's text.
    this.okButton = new JButton(new SmartAction(" " + resources.getString("OK") + " ") { //$NON-NLS-1$
      @Override
      protected void execute(Component parentComponent) {
        connectSystem(parentComponent);
      }
    });
    // Stays disabled until updateOkButton sees at least one system.
    this.okButton.setEnabled(false);
    this.okButton.setMnemonic('O');

    this.optionsButton = new JButton(new SmartAction("Optionen") { //$NON-NLS-1$
      @Override
      protected void execute(Component parentComponent) {
        showOptionsDialog(parentComponent);
      }
    });
    this.optionsButton.setMnemonic('p');
    // Starts disabled; only updateOptionsButton enables it, depending on the selected system.
    this.optionsButton.setEnabled(false);

    this.helpButton = new JButton(new SmartAction(BasicDialogResources.HELP_TEXT_SMART) {
      @Override
      protected void execute(Component parentComponent) {
        ServiceUtilities.showHelp("AutorizationDialog", parentComponent);
      }
    });
    this.cancelButton = new JButton(new SmartAction(BasicDialogResources.CANCEL_TEXT_SMART) {
      @Override
      protected void execute(Component parentComponent) {
        dialog.setVisible(false);
      }
    });
    final String advancedMessage = "Erweitert";
    this.advancedButton = new JButton(new SmartAction(advancedMessage + " >>>") { //$NON-NLS-1$
      // Toggle state kept in the action itself; it starts collapsed to match the data source panel
      // being hidden in initComponents.
      private boolean expanded = false;

      @Override
      protected void execute(Component parentComponent) {
        expanded = !expanded;
        advancedButton.setText(advancedMessage + (expanded ? " <<<" : " >>>")); //$NON-NLS-1$ //$NON-NLS-2$
        dataSourcePanel.getContent().setVisible(expanded);
        // Repacks so the dialog grows or shrinks with the panel's visibility.
        dialog.pack();
      }
    });
  }

  private void createFields() {
    this.systemsComboBox = new JComboBox();
    this.systemsComboBox.setRenderer(new ObjectUiListCellRenderer(new GisSystemUi()));
    // Every selection change re-evaluates the options button, which may also drop a custom URL
    // entered for another system.
    this.systemsComboBox.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        updateOptionsButton();
      }
    });
  }

  private void initComponents() {
    JLabel systemsLabel = new JLabel("System:"); //$NON-NLS-1$
    createFields();
    createButtons();
    dataSourcePanel = new DataSourcePanel(new DefaultDataSourcePanelSetup(GisTerm.getModel(), this));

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

    this.dialog.getContentPane().setLayout(new BorderLayout(2, 2));
    this.dialog.getContentPane().add(systemsPanel, BorderLayout.NORTH);
    this.dialog.getContentPane().add(builder.createPanel(), BorderLayout.CENTER);
    this.dialog.getContentPane().add(dataSourcePanel.getContent(), BorderLayout.SOUTH);

    // The data source panel is hidden until the advanced button expands it.
    dataSourcePanel.getContent().setVisible(false);

    this.dialog.getRootPane().setDefaultButton(okButton);
    this.dialog.pack();
  }

  public void show() {
    // The system list is refreshed before each display, so systems added since the last showing
    // appear.
    updateConnectedSystems();
    GuiUtilities.show(dialog);
  }

  private void updateConnectedSystems() {
    String[] names = sessionManager.getAvailableGisSystemNames();
    // A DefaultComboBoxModel built from a non-empty array selects its first entry, so OK and
    // Options are evaluated against that system.
    systemsComboBox.setModel(new DefaultComboBoxModel(names));
    updateOkButton();
    updateOptionsButton();
  }

  private void showOptionsDialog(Component parentComponent) {
    // The server's JDBC property string for the selected system becomes the starting URL of the
    // options page.
    String subProtocol = getGisTermServer().getJDBCProperties((String) systemsComboBox.getSelectedItem());
    AuthorizationOptionsDialogPage dialogPage = new AuthorizationOptionsDialogPage(subProtocol);
    // Baseline taken before the page is shown, so an unchanged confirmation can be told apart from
    // a real edit.
    String unmodifiedJdbcUrlString = dialogPage.getJdbcUrlString();
    UserDialog userDialog = new UserDialog(parentComponent, dialogPage);
    userDialog.show();
    if (userDialog.isCanceled()) {
      return;
    }
    String selectedJdbcUrlString = dialogPage.getJdbcUrlString();
    // Only a changed URL is stored and tagged with the current system. Confirming an unchanged URL
    // keeps any earlier override.
    if (!ObjectUtilities.equals(unmodifiedJdbcUrlString, selectedJdbcUrlString)) {
      jdbcUrl = selectedJdbcUrlString;
      jdbcUrlSystemName = (String) systemsComboBox.getSelectedItem();
    }
  }

  private GisTermServerInterface getGisTermServer() {
    // Each call asks the session manager for a headless server connection; this runs on every
    // selection change and every Options press.
    return sessionManager.connectGisTermServerHeadless();
  }

  /**
   * Public hook that lets other components refresh both buttons after data source changes.
   */
  public void updateDataSourcesState() {
    updateOkButton();
    updateOptionsButton();
  }

  private void updateOptionsButton() {
    // Example: a URL entered while system A was selected is dropped once B is selected, and
    // selecting A again does not bring it back.
    if (!ObjectUtilities.equals(systemsComboBox.getSelectedItem(), jdbcUrlSystemName)) {
      jdbcUrl = null;
    }
    // The selected item can be null when the list is empty; it is passed to the server unchanged.
    if (getGisTermServer().hasJDBCProperties((String) systemsComboBox.getSelectedItem())) {
      // Options is enabled only when the server has JDBC properties for the system and the data
      // source panel reports the database as configurable.
      optionsButton.setEnabled(dataSourcePanel.isDatabaseConfigurable());
    } else {
      optionsButton.setEnabled(false);
      jdbcUrl = null;
    }
  }

  /**
   * Showing goes through show, so the system list and buttons are refreshed each time.
   */
  public void setVisible(boolean visible) {
    if (visible)
      show();
    else
      dialog.setVisible(false);
  }

}

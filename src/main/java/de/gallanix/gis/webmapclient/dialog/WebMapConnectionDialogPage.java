/*
 * Builds the form for choosing a web map service, one of its server configurations, and a name and
 * URL, and turns the entries into connection options. createContent wires the widgets: picking a
 * service reloads the configuration list, and picking a configuration copies its URL and print
 * name into the text fields, which the user may then edit. Edits to either field run the inherited
 * validity listener, and createCurrentMessage reports what is missing. The combos are created in
 * createContent, so requestFocus, getSelectedService and createConnectionOptions need it to have
 * run first.
 */
package de.gallanix.gis.webmapclient.dialog;

import de.gallanix.gis.webmapclient.WebMapClientResources;
import de.gallanix.gis.webmapclient.service.IWebMapConnectionOptions;
import de.gallanix.gis.webmapclient.service.IWebMapServerConfiguration;
import de.gallanix.gis.webmapclient.service.IWebMapService;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.StringUtilities;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.list.JListUtilities;

public class WebMapConnectionDialogPage extends AbstractDialogPage {

  /**
   * Built once when the class loads and passed to the superclass as the page's default message,
   * shown once both fields hold text.
   */
  private static final BasicMessage DEFAULT_MESSAGE =
      new BasicMessage(
          WebMapClientResources.getInstance().getString("WebMapConnectionPage.Message.Default"));

  /**
   * Must hold at least one service: each element becomes a combo entry, and the first
   * updateToServiceChange calls a method on the selected service.
   */
  private final IWebMapService[] webMapServices;

  /**
   * Both combos stay null until createContent builds them.
   */
  private JComboBox serviceCombo;

  private JComboBox serverConfigurationCombo;

  /**
   * Created with the page, so createCurrentMessage and createConnectionOptions can read them at
   * any time; they start empty.
   */
  private final JTextField nameField = new JTextField();

  private final JTextField urlField = new JTextField();

  public WebMapConnectionDialogPage(IWebMapService[] webMapServices) {
    super(DEFAULT_MESSAGE);
    Ensure.ensureArgumentNotNull(webMapServices);
    this.webMapServices = webMapServices;
  }

  @Override
  public IBasicMessage createCurrentMessage() {
    // The URL is checked first, so when both fields are empty the user is asked for the server
    // address; null and empty text both count as missing.
    if (StringUtilities.isNullOrEmpty(urlField.getText())) {
      return new BasicMessage(
          WebMapClientResources.getInstance()
              .getString("WebMapConnectionPage.Message.PleaseEnterServerAddress"),
          MessageType.ERROR);
    }

    if (StringUtilities.isNullOrEmpty(nameField.getText())) {
      return new BasicMessage(
          WebMapClientResources.getInstance()
              .getString("WebMapConnectionPage.Message.PleaseEnterServerName"),
          MessageType.ERROR);
    }
    return getDefaultMessage();
  }

  @Override
  public JComponent createContent() {
    // Registers the inherited validity listener on both documents so that every edit re-evaluates
    // the page.
    nameField.getDocument().addDocumentListener(getCheckInputValidListener());
    urlField.getDocument().addDocumentListener(getCheckInputValidListener());
    serviceCombo = new JComboBox(webMapServices);
    serviceCombo.addActionListener(
        new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            updateToServiceChange();
          }
        });
    serverConfigurationCombo = new JComboBox();
    // The handler ignores the event type and just re-reads the current selection, so running it
    // for both the deselection and the selection event of one change is harmless.
    serverConfigurationCombo.addItemListener(
        new ItemListener() {
          @Override
          public void itemStateChanged(ItemEvent e) {
            updateToServerChange();
          }
        });
    // Runs once directly so the configuration combo and both fields match the first service before
    // display; it has to come after serverConfigurationCombo exists, because updateToServiceChange
    // sets its model.
    updateToServiceChange();
    // Two columns: each row holds a right-aligned label and a control that fills the remaining
    // width.
    final GridDialogLayout layout = new GridDialogLayout(2, false);
    final JPanel serverPanel = new JPanel(layout);

    serverPanel.add(
        new JLabel(WebMapClientResources.getInstance().getString("WebMapConnectionPage.Label.Servertyp")),
        GridDialogLayoutData.RIGHT);
    serverPanel.add(serviceCombo, GridDialogLayoutData.FILL_HORIZONTAL);

    serverPanel.add(
        new JLabel(
            WebMapClientResources.getInstance()
                .getString("WebMapConnectionPage.Label.Serverconfiguration")),
        GridDialogLayoutData.RIGHT);
    serverPanel.add(serverConfigurationCombo, GridDialogLayoutData.FILL_HORIZONTAL);

    serverPanel.add(
        new JLabel(WebMapClientResources.getInstance().getString("WebMapConnectionPage.Label.Servername")),
        GridDialogLayoutData.RIGHT);
    serverPanel.add(nameField, GridDialogLayoutData.FILL_HORIZONTAL);



    serverPanel.add(
        new JLabel(WebMapClientResources.getInstance().getString("WebMapConnectionPage.Label.Serverurl")),
        GridDialogLayoutData.RIGHT);
    serverPanel.add(urlField, GridDialogLayoutData.FILL_HORIZONTAL);

    return serverPanel;
  }

  /**
   * Replaces the whole configuration model with the selected service's list, then refreshes the
   * fields directly instead of waiting for a selection event, so they match whatever the new model
   * selects.
   */
  private void updateToServiceChange() {
    final IWebMapService service = getSelectedService();
    final Object[] items = service.getServerConfigurations();
    serverConfigurationCombo.setModel(JListUtilities.createListModel(items));
    updateToServerChange();
  }

  /**
   * Overwrites anything the user typed. With a configuration, the fields take its URL and print
   * name; with none (for example an empty list), both become empty, and createCurrentMessage then
   * reports the missing address.
   */
  private void updateToServerChange() {
    final IWebMapServerConfiguration configuration = getSelectedServerConfiguration();
    if (configuration != null) {
      urlField.setText(configuration.getUrlString());
      nameField.setText(configuration.getPrintname());
    }
    else {
      urlField.setText("");   //$NON-NLS-1$
      nameField.setText(""); //$NON-NLS-1$
    }
  }

  private IWebMapService getSelectedService() {
    return (IWebMapService) serviceCombo.getSelectedItem();
  }

  @Override
  public String getTitle() {
    return WebMapClientResources.getInstance().getString("WebMapConnectionPage.Title");
  }

  @Override
  public String getDescription() {
    return WebMapClientResources.getInstance().getString("WebMapConnectionPage.Description");
  }

  @Override
  public void requestFocus() {
    serviceCombo.requestFocus();
  }

  private IWebMapServerConfiguration getSelectedServerConfiguration() {
    return (IWebMapServerConfiguration) serverConfigurationCombo.getSelectedItem();
  }

  /**
   * Reads the field texts rather than the selected configuration, so the user's edits to name or
   * URL take effect; the service builds the configuration from them.
   */
  public IWebMapConnectionOptions createConnectionOptions() {
    final String name = nameField.getText();
    final String url = urlField.getText();
    return new WebMapConnectionOptions(getSelectedService(), url, name);
  }
}

/*
 * Dialog page for editing a JDBC URL, either as a whole or through separate host, port and
 * instance fields, kept in sync in both directions. Typing in a part field rebuilds the URL from
 * all parts. Typing in the URL field splits it back into the parts. createContent must run before
 * getJdbcUrlString, because it creates the fields. The caller reads the final URL after the dialog
 * closes.
 */
package de.gallanix.gisterm.pro.dbadapter.connection;

import de.gallanix.gisterm.pro.authorization.URLTextField;
import de.gallanix.lib.resources.language.IStringResourceHandler;

import gis.gisterm.GIStermResources;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.util.StringUtilities;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.textfield.DoubleField;

public class AuthorizationOptionsDialogPage extends AbstractDialogPage {

  private static final IStringResourceHandler resources = GIStermResources.getInstance();

  private static final IBasicMessage DEFAULT_MESSAGE =
      new BasicMessage("Konfigurieren Sie bitte die Parameter der Datenbankverbindung.");

  private final String originalJdbcUrl;

  private JTextField tfHost;
  private JTextField tfPort;
  private JTextField tfUrl;
  private JTextField tfInstance;

  public AuthorizationOptionsDialogPage(String jdbcUrl) {
    super(DEFAULT_MESSAGE);
    this.originalJdbcUrl = jdbcUrl;
  }

  @Override
  public JComponent createContent() {
    // Listening on key release means the field text already contains the typed character when the
    // URL is rebuilt or split.
    final KeyListener updateUrlKeyListener = new KeyAdapter() {
      @Override
      public void keyReleased(KeyEvent e) {
        tfUrl.setText(buildURL());
      }
    };
    final KeyListener urlKeyListener = new KeyAdapter() {
      @Override
      public void keyReleased(KeyEvent e) {
        breakURL();
      }
    };

    tfHost = new JTextField(15);
    tfHost.addKeyListener(updateUrlKeyListener);

    tfPort = new DoubleField(5);
    tfPort.setHorizontalAlignment(JTextField.LEFT);
    tfPort.addKeyListener(updateUrlKeyListener);

    tfInstance = new JTextField(15);
    tfInstance.addKeyListener(updateUrlKeyListener);

    tfUrl = new URLTextField(originalJdbcUrl, 25);
    tfUrl.addKeyListener(urlKeyListener);

    final JPanel panel = new JPanel(new GridDialogLayout(2, false));
    panel.add(new JLabel(resources.getString("M549")),
        GridDialogLayoutData.RIGHT);
    panel.add(tfHost);
    panel.add(new JLabel(resources.getString("M550")),
        GridDialogLayoutData.RIGHT);
    panel.add(tfPort);
    panel.add(new JLabel("Instanz:"),
        GridDialogLayoutData.RIGHT);
    panel.add(tfInstance);
    panel.add(new JLabel(resources.getString("M551")),
        GridDialogLayoutData.RIGHT);
    panel.add(tfUrl, GridDialogLayoutData.FILL_HORIZONTAL);

    // Splitting the initial URL once here makes the part fields match it when the dialog opens.
    breakURL();
    return panel;
  }

  public String getJdbcUrlString() {
    return tfUrl.getText();
  }

  private String buildURL() {
    // Example: host db1, port 1521 and instance ORCL give jdbc:oracle:thin:@db1:1521:ORCL. With an
    // empty host the port is dropped, so an instance ORCL alone gives jdbc:oracle:thin:@:ORCL.
    String jdbc = "jdbc:oracle:thin:@" + tfHost.getText();

    if (tfHost.getText().length() > 0 && tfPort.getText().length() > 0) {
      jdbc += ":" + tfPort.getText();
    }

    if (!StringUtilities.isNullOrEmpty(tfInstance.getText())) {
      jdbc += ":" + tfInstance.getText();
    }

    return jdbc;
  }

  @Override
  public String getTitle() {
    return "JDBC-URL";
  }

  private void breakURL() {
    // Splitting jdbc:oracle:thin:@db1:1521:ORCL on colons gives jdbc, oracle, thin, @db1, 1521,
    // ORCL. Index 3 is the host with its leading @ removed, index 4 the port and index 5 the
    // instance. A missing part clears its field, and parts after index 5 are ignored.
    String[] brokenURL = this.tfUrl.getText().split(":");

    if (brokenURL.length >= 4) {
      tfHost.setText(brokenURL[3].startsWith("@") ? brokenURL[3].substring(1) : brokenURL[3]);
    } else {
      tfHost.setText(null);
    }

    if (brokenURL.length >= 5) {
      try {
        // The port is kept only if it parses as a long; text such as abc clears the port field
        // instead.
        Long.valueOf(brokenURL[4]); //Prüfen (und werfen), ob Port eine Nummer ist
        tfPort.setText(brokenURL[4]);
      } catch (NumberFormatException e) {
        tfPort.setText(null);
      }
    } else {
      tfPort.setText(null);
    }

    if (brokenURL.length >= 6) {
      tfInstance.setText(brokenURL[5]);
    } else {
      tfInstance.setText(null);
    }
  }

  @Override
  public IBasicMessage createCurrentMessage() {
    // The message is constant, so this page reports no validation errors.
    return DEFAULT_MESSAGE;
  }
}

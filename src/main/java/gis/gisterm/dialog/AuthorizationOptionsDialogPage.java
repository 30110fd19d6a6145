/*
 * Options page that edits a JDBC URL through separate host, port and instance fields plus a full
 * URL field, kept in sync as the user types. Editing a part field rebuilds the URL in the Oracle
 * thin form and stores it in jdbcUrl. Editing the URL field splits it back into the part fields.
 * getJdbcUrlString returns the constructor value until a part field is edited.
 */
package gis.gisterm.dialog;

import de.gallanix.lib.resources.language.IStringResourceHandler;

import gis.gisterm.GIStermResources;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.textfield.DoubleField;

public class AuthorizationOptionsDialogPage extends AbstractDialogPage {
  private static final IStringResourceHandler resources = GIStermResources.getInstance();

  private static final IBasicMessage DEFAULT_MESSAGE = new BasicMessage(
      "Konfigurieren Sie bitte die Parameter der Datenbankverbindung.");

  /**
   * Result read by the caller after the page closes; it changes only when a host, port or instance
   * field is edited.
   */
  private String jdbcUrl;
  private JTextField tfHost;
  private JTextField tfPort;
  private JTextField tfUrl;
  private JTextField tfInstance;

  public AuthorizationOptionsDialogPage(String jdbcUrl) {
    super(DEFAULT_MESSAGE);
    this.jdbcUrl = jdbcUrl;
  }

  @Override
  public JComponent createContent() {
    final KeyListener keyListener = new KeyAdapter() {
      @Override
      public void keyReleased(KeyEvent e) {
        // Key releases in the URL field only refill the part fields and leave jdbcUrl unchanged;
        // the other fields rebuild both the URL text and jdbcUrl.
        if (e.getSource() != tfUrl) {
          jdbcUrl = buildURL();
          tfUrl.setText(jdbcUrl);
        } else
          breakURL();
      }
    };

    this.tfHost = new JTextField(25);
    this.tfHost.addKeyListener(keyListener);
    this.tfPort = new DoubleField(25);
    this.tfPort.setHorizontalAlignment(SwingConstants.LEFT);
    this.tfPort.addKeyListener(keyListener);
    this.tfInstance = new JTextField(25);
    this.tfInstance.addKeyListener(keyListener);
    this.tfUrl = new URLTextField(jdbcUrl, 25);
    this.tfUrl.addKeyListener(keyListener);
    JPanel panel = new JPanel(new GridDialogLayout(2, false));
    panel.add(new JLabel(resources.getString("M549")), GridDialogLayoutData.RIGHT); //$NON-NLS-1$
    panel.add(tfHost);
    panel.add(new JLabel(resources.getString("M550")), GridDialogLayoutData.RIGHT); //$NON-NLS-1$
    panel.add(tfPort);
    panel.add(new JLabel("Instanz:"), GridDialogLayoutData.RIGHT); //$NON-NLS-1$
    panel.add(tfInstance);
    panel.add(new JLabel(resources.getString("M551")), GridDialogLayoutData.RIGHT); //$NON-NLS-1$
    panel.add(tfUrl);

    // Fills the part fields from the starting URL once all fields exist.
    breakURL();

    return panel;
  }

  public String getJdbcUrlString() {
    return jdbcUrl;
  }

  private String buildURL() {
    String url = "jdbc:oracle:thin:@" + tfHost.getText();
    if (tfHost.getText().length() > 0 && tfPort.getText().length() > 0) {
      url += ":" + tfPort.getText();
    }
    if (tfInstance.getText().length() > 0) {
      url += ":" + tfInstance.getText();
    }

    return url;
  }

  @Override
  public String getTitle() {
    return "Optionen";
  }

  private void breakURL() {
    // Example: jdbc:oracle:thin:@db:1521:ORCL splits into six parts; the fourth gives host db with
    // the leading @ removed, the fifth the port and the sixth the instance. Any further parts are
    // ignored.
    String[] brokenURL = tfUrl.getText().split(":");

    if (brokenURL.length >= 4) {
      tfHost.setText(brokenURL[3].startsWith("@") ? brokenURL[3].substring(1) : brokenURL[3]);
    } else {
      tfHost.setText(null);
    }
    // A non-numeric fifth part clears the port; for jdbc:oracle:thin:@db:ORCL the value ORCL lands
    // in the port slot, so both port and instance end up empty.
    if (brokenURL.length >= 5) {
      try {
        Long.valueOf(brokenURL[4]); // only test whether we have a numeric value
        tfPort.setText(brokenURL[4]);
      } catch (NumberFormatException ex) {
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
    return DEFAULT_MESSAGE;
  }
}

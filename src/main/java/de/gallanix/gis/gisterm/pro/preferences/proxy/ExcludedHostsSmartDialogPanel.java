/*
 * Keeps a text field and a list model of host names in step in both directions. Model changes
 * rewrite the text, joined with semicolons; edits in the text are split, trimmed, stripped of
 * empty entries and written to the model. A shared updating flag stops each direction from echoing
 * back into the other.
 */
package de.gallanix.gis.gisterm.pro.preferences.proxy;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import net.gallanix.commons.core.list.IMutableListModel;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.input.AbstractSmartDialogPanel;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;

/**
 * Row to enter the hosts reached without proxy, separated by semicolons. The list model holds one
 * trimmed host per entry.
 */
public class ExcludedHostsSmartDialogPanel extends AbstractSmartDialogPanel {

  private static final String SEPARATOR = ";"; //$NON-NLS-1$

  private final IMutableListModel<String> model;
  private final JLabel label = new JLabel("Keinen Proxy verwenden f\u00fcr:"); //$NON-NLS-1$
  private final JTextField textField = new JTextField(30);
  /**
   * True while either direction is writing; setText fires document events and setItems may fire
   * change events, either of which would otherwise start the opposite update.
   */
  private boolean updating;

  public ExcludedHostsSmartDialogPanel(IMutableListModel<String> model) {
    Ensure.ensureArgumentNotNull(model);
    this.model = model;
    textField.setToolTipText("Hosts durch ';' getrennt, z.B. localhost;*.intranet.local"); //$NON-NLS-1$
    // Fills the field from the model before any listener is registered, so this first fill
    // triggers no model update.
    updateView();
    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateView();
      }
    });
    textField.getDocument().addDocumentListener(new DocumentListener() {
      @Override
      public void insertUpdate(DocumentEvent e) {
        updateModel();
      }

      @Override
      public void removeUpdate(DocumentEvent e) {
        updateModel();
      }

      @Override
      public void changedUpdate(DocumentEvent e) {
        updateModel();
      }
    });
  }

  private void updateView() {
    if (updating) {
      return;
    }
    updating = true;
    try {
      textField.setText(String.join(SEPARATOR, model.getItemList()));
    }
    finally {
      updating = false;
    }
  }

  private void updateModel() {
    if (updating) {
      return;
    }
    // Example: the text " a; b;;c " gives [a, b, c]; the field keeps the text as typed, because
    // any change event from setItems arrives while updating is set and updateView returns early.
    List<String> hosts = new ArrayList<String>();
    for (String host : textField.getText().split(SEPARATOR)) {
      if (host.trim().length() > 0) {
        hosts.add(host.trim());
      }
    }
    updating = true;
    try {
      model.setItems(hosts);
    }
    finally {
      updating = false;
    }
  }

  public void setEnabled(boolean enabled) {
    label.setEnabled(enabled);
    textField.setEnabled(enabled);
  }

  @Override
  public void addChangeListener(IChangeListener listener) {
    // Listeners are registered on the model itself, so they fire on every model change, whether it
    // comes from this field or from elsewhere.
    model.addChangeListener(listener);
  }

  /**
   * Any text is valid.
   */
  @Override
  public IBasicMessage createOptionalCurrentMessage() {
    return null;
  }

  @Override
  public void requestFocus() {
    textField.requestFocus();
  }

  @Override
  public int getColumnCount() {
    return 2;
  }

  @Override
  public void fillInto(JPanel panel, int columnCount) {
    panel.add(label, GridDialogLayoutData.RIGHT);
    panel.add(textField, GridDialogLayoutData.FILL_HORIZONTAL);
  }
}

/*
 * Builds the proxy settings form on top of a ProxyPreferenceEditModel. createComponents makes a
 * checkbox bound to the enabled model, plus host, port, user name, password and excluded-host
 * panels bound to the matching models, and adds them to the builder in that order. The enabled
 * flag drives the rest: the host and port validators only report errors while it is set, and a
 * change listener on it calls updateEnabled so all five input panels are greyed out together when
 * the proxy is off. The panel fields are only assigned inside createComponents, so updateEnabled
 * relies on that method having run first.
 */
package de.gallanix.gis.gisterm.pro.preferences.proxy;

import de.gallanix.cadenza.preference.manager.framework.CadenzaPreferenceSortKey;
import de.gallanix.cadenza.preference.manager.framework.ICadenzaPreferenceEditorView;
import de.gallanix.lib.basics.StringUtilities;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Range;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;
import net.gallanix.commons.swing.dialog.input.check.CheckBoxSmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.number.IntegerModelSmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.text.DefaultTextSmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.text.PasswordSmartDialogPanel;

public class ProxyPreferenceEditorView implements ICadenzaPreferenceEditorView {

  /**
   * Bounds used by the port validator; a port of 0, which the persister reads when none is stored,
   * lies outside them and is reported as an error once the proxy is enabled.
   */
  private static final Range VALID_HTTP_PORTS = new Range(1, 65535);

  private final ProxyPreferenceEditModel editModel;

  private DefaultTextSmartDialogPanel hostPanel;
  private IntegerModelSmartDialogPanel portPanel;
  private DefaultTextSmartDialogPanel userNamePanel;
  private PasswordSmartDialogPanel passwordPanel;
  private ExcludedHostsSmartDialogPanel excludedHostsPanel;

  public ProxyPreferenceEditorView(ProxyPreferenceEditModel editModel) {
    this.editModel = editModel;
  }

  @Override
  public void createComponents(ISmartDialogPanelsBuilder builder) {
    final CheckBoxSmartDialogPanel enabledPanel = new CheckBoxSmartDialogPanel(
            editModel.getEnabledModel(),
        "Proxy verwenden");
    hostPanel = new DefaultTextSmartDialogPanel(
            "Hostname:",
        editModel.getHostModel(),
        new IMessageProducingValidator() {
          @Override
          public IBasicMessage validate() {
            // A blank or whitespace-only host is only an error while the proxy is enabled, so a
            // disabled form with an empty host still validates.
            if (editModel.getEnabledModel().getValue()
                && StringUtilities.isNullOrTrimmedEmpty(editModel.getHostModel().getValue())) {
              return new BasicMessage("Bitte geben Sie einen "
                  + "Host für die Proxy-Konfiguration an.", MessageType.ERROR);
            }
            return null;
          }
        });
    portPanel = new IntegerModelSmartDialogPanel(
        "Port:",
        editModel.getPortModel(),
        new IMessageProducingValidator() {
          @Override
          public IBasicMessage validate() {
            if (editModel.getEnabledModel().getValue()
                && !VALID_HTTP_PORTS.contains(editModel.getPortModel().getValue())) {
              return new BasicMessage("Bitte geben Sie einen "
                  + "gültigen Port für die Proxy-Konfiguration an.", MessageType.ERROR);
            }
            return null;
          }
        });
    // The user name and password validators return null for every input, so both are optional even
    // when the proxy is enabled.
    userNamePanel = new DefaultTextSmartDialogPanel(
        "Benutzername:",
        editModel.getUserNameModel(), new IMessageProducingValidator() {
          @Override
          public IBasicMessage validate() {
            return null;
          }
        });
    passwordPanel = new PasswordSmartDialogPanel("Passwort:",
        editModel.getPasswordModel(), new IMessageProducingValidator() {
          @Override
          public IBasicMessage validate() {
            return null;
          }
        });
    excludedHostsPanel = new ExcludedHostsSmartDialogPanel(editModel.getExcludedHostsModel());
    // Brings the panels in line with the enabled value already in the model before any change
    // event arrives; this call has to follow the creation of all five panels because updateEnabled
    // uses each field.
    updateEnabled();
    editModel.getEnabledModel().addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateEnabled();
      }
    });
    builder.add(enabledPanel);
    builder.add(hostPanel);
    builder.add(portPanel);
    builder.add(userNamePanel);
    builder.add(passwordPanel);
    builder.add(excludedHostsPanel);
  }

  /**
   * Copies the checkbox value onto each input panel; the checkbox itself is not touched, so the
   * user can always switch the proxy back on.
   */
  private void updateEnabled() {
    final boolean enabled = editModel.getEnabledModel().getValue();
    hostPanel.setEnabled(enabled);
    portPanel.setEnabled(enabled);
    userNamePanel.setEnabled(enabled);
    passwordPanel.setEnabled(enabled);
    excludedHostsPanel.setEnabled(enabled);
  }

  @Override
  public String getPrintName() {
    return "Proxy";
  }

  @Override
  public CadenzaPreferenceSortKey getSortKey() {
    return CadenzaPreferenceSortKey.NORMAL;
  }

}

/*
 * Builds the Swing form for the proxy model: a checkbox bound to the use flag, host and port
 * fields, and a reset button. The widgets are bound in the constructor, while the panel is laid
 * out lazily the first time getContent is called. The checkbox's enabled state follows the model's
 * supports flag, and the other widgets follow the checkbox.
 */
package de.gallanix.gis.webmapclient.dialog;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.gallanix.commons.swing.action.ActionWidgetFactory;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.action.SmartToggleAction;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.text.TextWidgetFactory;
import net.gallanix.commons.swing.util.ToggleComponentEnabler;

public class ProxyConfigurationView {

  private JCheckBox proxySelected;

  private JTextField hostWidget;
  private JTextField portWidget;
  private JPanel panel;

  private final ProxyConfigurationModel model;

  public ProxyConfigurationView(ProxyConfigurationModel model) {
    this.model = model;
    // Checking the box writes straight to the model's use flag through the toggle action.
    this.proxySelected = ActionWidgetFactory.createCheckBox(new SmartToggleAction(
        model.getUseProxyModel(),
        "Proxy verwenden."));
    this.hostWidget = TextWidgetFactory.createTextField(model.getHostModel());
    this.hostWidget.setColumns(15);
    this.portWidget = TextWidgetFactory.createTextField(model.getPortModel());
    this.portWidget.setColumns(5);

    // Keeps the checkbox's enabled state in step with the supports flag whenever that flag
    // changes.
    this.model.getSupportsProxyModel().addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        updateEnabled();
      }
    });
  }

  private void updateEnabled() {
    proxySelected.setEnabled(model.getSupportsProxyModel().getValue());
  }

  /**
   * Changes only the widget, not the model, so the next updateEnabled call (a supports change, or
   * the first getContent) replaces this value.
   */
  public void setSupportsProxy(boolean supportsProxy) {
    proxySelected.setEnabled(supportsProxy);
  }

  public JComponent getContent() {
    // The panel is built once; later calls return the same instance.
    if (panel == null) {
      panel = new JPanel(new GridDialogLayout(2, false));
      GridDialogLayoutData checkBoxLayoutData = new GridDialogLayoutData();
      checkBoxLayoutData.setHorizontalSpan(2);
      panel.add(proxySelected, checkBoxLayoutData);
      // In the two-column grid the cells fill in add order, so the rows come out as host label and
      // field, then port label and field. Both labels are created first so they can be handed to
      // the enabler.
      JLabel hostLabel = new JLabel("Host:");
      panel.add(hostLabel);
      JLabel portLabel = new JLabel("Port:");
      panel.add(hostWidget, GridDialogLayoutData.FILL_HORIZONTAL);
      panel.add(portLabel);
      panel.add(portWidget);

      final JButton resetButton = new JButton(new SmartAction("Standard wiederherstellen") {
        @Override
        protected void execute(Component parentComponent) {
          // Copies the stored default proxy back into the models, and the bound widgets pick up
          // the change.
          model.setToDefaultProxy();
        }
      });
      GridDialogLayoutData buttonLayout = new GridDialogLayoutData(GridDialogLayoutData.RIGHT);
      buttonLayout.setHorizontalSpan(2);
      panel.add(resetButton, buttonLayout); 

      // Links the enabled state of the labels, fields and reset button to the checkbox's
      // selection.
      ToggleComponentEnabler.connect(
          proxySelected,
          new JComponent[] { hostLabel, portLabel, hostWidget, portWidget, resetButton });
      // Applies the supports flag once the panel is built, so the initial state matches the model.
      updateEnabled();
    }
    return panel;
  }

  public void requestFocus() {
    proxySelected.requestFocus();
  }

}

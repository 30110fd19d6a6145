/*
 * Edits one optional upper scale limit held in an ObjectModel<Double>. The constructor loads the
 * model's value into a ScaleSelector and writes each later selection back into the model. A
 * toolbar button resets the selector to its default. fillInto places the label and the selector
 * into a caller's grid panel, and setEditable switches the selector and the reset action together.
 */
package gis.gisterm.dialog.maplayer.scale;

import de.gallanix.gis.gisterm.gfx.render.IScaleProvider;

import gis.gisterm.dialog.ScaleSelector;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.input.AbstractSmartDialogPanel;
import net.gallanix.commons.swing.icon.CommonIcons;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.toolbar.ToolBarUtilities;

public class BaseScaleSelectionPanel extends AbstractSmartDialogPanel {

  /**
   * The selector is created with null here, and setCurrentScaleProvider can give it a scale
   * provider later.
   */
  private final ScaleSelector baseScale = ScaleSelector.createMaxScaleSelector(null);

  private final SmartAction noBaseScaleAction = new SmartAction(
      "Keine Grenze", CommonIcons.DELETE) { //$NON-NLS-1$
        protected void execute(Component parentComponent) {
          // This clears the limit by putting the selector back to its own default value.
          baseScale.setToDefault();
        }
      };

  private final AbstractButton noBaseScaleButton = ToolBarUtilities
      .createToolBarButton(noBaseScaleAction);

  public BaseScaleSelectionPanel(final ObjectModel<Double> model) {
    final Double value = model.getValue();
    // A null model value leaves the selector at its initial state, so null is never passed to
    // setValue.
    if (value != null) {
      baseScale.setValue(value);
    }
    // Each selection goes straight into the model, so the model follows the panel without a
    // separate save step.
    baseScale.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        model.setValue(baseScale.getSelectedScale());
      }
    });
  }

  @Override
  public void addChangeListener(final IChangeListener changeListener) {
    final ActionListener actionListener = new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        changeListener.stateChanged();
      }
    };
    // Change listeners are attached to the same selector events as the model update, so they fire
    // on every selection. Nothing removes them again.
    baseScale.addActionListener(actionListener);
  }

  @Override
  public void requestFocus() {
    // noop
  }

  @Override
  public IBasicMessage createOptionalCurrentMessage() {
    // This panel never reports a message, because a single limit has no other value it could
    // conflict with.
    return null;
  }

  public void fillInto(JPanel panel, int columnCount) {
    final GridDialogLayoutData layoutData = new GridDialogLayoutData();
    // The label takes one column and the selector row spans the rest. With the 2 columns from
    // getColumnCount, the span is 1.
    layoutData.setHorizontalSpan(columnCount - 1);
    panel.add(new JLabel("Max. Erfassungsma\u00dfstab:"), -1); //$NON-NLS-1$
    final JPanel baseScalePanel = new JPanel();
    baseScalePanel.add(baseScale.getContent());
    baseScalePanel.add(noBaseScaleButton);
    panel.add(baseScalePanel, layoutData);
  }

  public int getColumnCount() {
    return 2;
  }

  public void setEditable(boolean enabled) {
    baseScale.setEditable(enabled);
    // The reset button is controlled through its action, not set directly.
    noBaseScaleAction.setEnabled(enabled);
  }

  public void setCurrentScaleProvider(IScaleProvider scaleProvider) {
    baseScale.setCurrentScaleProvider(scaleProvider);
  }

}

/*
 * Edits a scale range with two ScaleSelectors, one for the lower bound and one for the upper
 * bound, each paired with a reset button. Values come in through initializeFromData and go out
 * through saveDataToModel, so the IScaleRange does not change until saveDataToModel is called. A
 * change to either selector notifies change listeners. createOptionalCurrentMessage reports an
 * error while the lower bound is larger than the upper bound.
 */
package gis.gisterm.dialog.maplayer.scale;

import de.gallanix.gis.gisterm.gfx.render.IScaleProvider;
import de.gallanix.gis.gisterm.map.scale.IScaleRange;

import gis.gisterm.dialog.ScaleSelector;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.input.AbstractSmartDialogPanel;
import net.gallanix.commons.swing.icon.CommonIcons;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.GridDialogPanelBuilder;
import net.gallanix.commons.swing.toolbar.ToolBarUtilities;

public class ScaleRangePanel extends AbstractSmartDialogPanel {

  /**
   * The minimum selector is built when the field is initialised and the maximum one in the
   * constructor. Both start without a scale provider.
   */
  private final ScaleSelector minScale = ScaleSelector.createMinScaleSelector(null);
  private final ScaleSelector maxScale;

  private final SmartAction noMinScaleAction, noMaxScaleAction;

  public ScaleRangePanel() {
    // This action shows only an icon and gets its text as a tooltip. The maximum action below uses
    // the same text as a label instead.
    noMinScaleAction = new SmartAction(CommonIcons.DELETE) {
      protected void execute(Component parentComponent) {
        minScale.setToDefault();
      }
    };
    noMinScaleAction.setToolTipText("Keine Grenze"); //$NON-NLS-1$
    maxScale = ScaleSelector.createMaxScaleSelector(null);
    noMaxScaleAction = new SmartAction("Keine Grenze", CommonIcons.DELETE) { //$NON-NLS-1$
      protected void execute(Component parentComponent) {
        maxScale.setToDefault();
      }
    };

  }

  /**
   * Both bounds are written exactly as selected, without checking their order. That check exists
   * only in getCurrentErrorMessage.
   */
  public void saveDataToModel(IScaleRange scaleRange) {
    scaleRange.setMin(minScale.getSelectedScale());
    scaleRange.setMax(maxScale.getSelectedScale());
  }

  public void initializeFromData(IScaleRange scaleRange) {
    minScale.setValue(scaleRange.getMin());
    maxScale.setValue(scaleRange.getMax());
  }

  public IBasicMessage getCurrentErrorMessage() {
    // A minimum of 0 or a maximum of Double.MAX_VALUE skips the comparison. For example, min 25000
    // with max 10000 produces the error, while min 0 with max 10000 produces none.
    if (minScale.getSelectedScale() != 0 && maxScale.getSelectedScale() != Double.MAX_VALUE
        && minScale.getSelectedScale() > maxScale.getSelectedScale()) {
      return new BasicMessage(
          "Die untere darf nicht gr\u00f6\u00dfer als die obere Ma\u00dfstabsgrenze sein.", //$NON-NLS-1$
          MessageType.ERROR);
    }
    return null;
  }

  /**
   * Each call hands this panel to a new GridDialogPanelBuilder, so repeated calls return separate
   * components.
   */
  public JComponent getContent() {
    final GridDialogPanelBuilder panelBuilder = new GridDialogPanelBuilder();
    panelBuilder.add(this);
    return panelBuilder.createPanel();
  }

  @Override
  public void addChangeListener(final IChangeListener changeListener) {
    // One shared adapter is registered on both selectors, so a change to either bound reaches the
    // listener.
    final ActionListener actionListener = new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        changeListener.stateChanged();
      }
    };
    minScale.addActionListener(actionListener);
    maxScale.addActionListener(actionListener);
  }

  public void setEditable(boolean enabled) {
    minScale.setEditable(enabled);
    noMinScaleAction.setEnabled(enabled);
    maxScale.setEditable(enabled);
    noMaxScaleAction.setEnabled(enabled);
  }

  public void setCurrentScaleProvider(IScaleProvider scaleProvider) {
    minScale.setCurrentScaleProvider(scaleProvider);
    maxScale.setCurrentScaleProvider(scaleProvider);
  }

  @Override
  public IBasicMessage createOptionalCurrentMessage() {
    // This reuses the ordering check, so the dialog gets the same error that
    // getCurrentErrorMessage returns.
    return getCurrentErrorMessage();
  }

  @Override
  public void requestFocus() {
    // Nothing
  }

  public void fillInto(JPanel panel, int columnCount) {
    final GridDialogLayoutData layoutData = new GridDialogLayoutData();
    // Each row is a label in one column plus a selector spanning the other columnCount - 1
    // columns. Both rows use the same layout data object.
    layoutData.setHorizontalSpan(columnCount - 1);
    panel.add(new JLabel("Nicht unter:"), -1); //$NON-NLS-1$
    final JPanel minScalePanel = new JPanel();
    minScalePanel.add(minScale.getContent());
    // Every call to fillInto creates new toolbar buttons, but they all use the same two actions,
    // so setEditable still controls them.
    minScalePanel.add(ToolBarUtilities.createToolBarButton(noMinScaleAction));
    panel.add(minScalePanel, layoutData);
    panel.add(new JLabel("Nicht \u00fcber:"), -1); //$NON-NLS-1$
    final JPanel maxScalePanel = new JPanel();
    maxScalePanel.add(maxScale.getContent());
    maxScalePanel.add(ToolBarUtilities.createToolBarButton(noMaxScaleAction));
    panel.add(maxScalePanel, layoutData);
  }

  public int getColumnCount() {
    return 2;
  }

}

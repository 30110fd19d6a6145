/*
 * Puts a text label in front of another ISmartDialogPanel. Listeners, messages and focus requests
 * pass straight to the wrapped panel, while fillInto lays the label and the content side by side
 * in a grid.
 */
package de.gallanix.gis.sdo.management.layer.create;

import javax.swing.JPanel;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.input.IRequestFinishListener;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanel;
import net.gallanix.commons.swing.label.SmartLabel;
import net.gallanix.commons.swing.layout.grid.GridAlignment;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutDataFactory;
import net.gallanix.commons.swing.layout.grid.GridDialogPanelBuilder;

public class LabelSmartDialogPanelDecorator implements ISmartDialogPanel {

  private final String label;
  private final ISmartDialogPanel content;

  /**
   * Both arguments are required; a null label or content fails the Ensure check.
   */
  public LabelSmartDialogPanelDecorator(final String label, final ISmartDialogPanel content) {
    Ensure.ensureArgumentNotNull(label);
    Ensure.ensureArgumentNotNull(content);
    this.label = label;
    this.content = content;
  }

  @Override
  public void addChangeListener(IChangeListener listener) {
    content.addChangeListener(listener);
  }

  @Override
  public void addRequestFinishListener(IRequestFinishListener requestFinishListener) {
    content.addRequestFinishListener(requestFinishListener);
  }

  @Override
  public IBasicMessage createOptionalCurrentMessage() {
    return content.createOptionalCurrentMessage();
  }

  @Override
  public void requestFocus() {
    content.requestFocus();
  }

  /**
   * The content is first built into its own panel so that SmartLabel can be tied to it. The label
   * is aligned to the end and to the top, so it sits beside the first row of taller content. The
   * content spans the remaining columnCount - 1 columns; with the count of 2 from getColumnCount,
   * it spans one.
   */
  public void fillInto(JPanel panel, int columnCount) {
    GridDialogPanelBuilder builder = new GridDialogPanelBuilder();
    builder.add(content);
    JPanel contentPanel = builder.createPanel();
    SmartLabel smartLabel = new SmartLabel(label, contentPanel);
    GridDialogLayoutData labelLayoutData = new GridDialogLayoutData();
    labelLayoutData.setHorizontalAlignment(GridAlignment.END);
    labelLayoutData.setVerticalAlignment(GridAlignment.BEGINNING);
    panel.add(smartLabel, labelLayoutData);
    panel.add(contentPanel, GridDialogLayoutDataFactory.createHorizontalSpanData(columnCount - 1));
  }

  public int getColumnCount() {
    return 2; // label + content
  }
}

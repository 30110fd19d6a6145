/*
 * Wraps another smart dialog panel and places a text label in front of it. Listener registration,
 * the current message and focus requests are all passed straight to the wrapped panel, so the
 * decorator adds layout only. fillInto places label and content in one grid row whose width
 * getColumnCount reports.
 */
package de.gallanix.gis.sdo.edit.create;

import javax.swing.JPanel;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.input.IRequestFinishListener;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanel;
import net.gallanix.commons.swing.label.SmartLabel;
import net.gallanix.commons.swing.layout.GridDialogLayoutDataFactory;
import net.gallanix.commons.swing.layout.grid.GridAlignment;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.GridDialogPanelBuilder;

public class LabelSmartDialogPanelDecorator implements ISmartDialogPanel {

  private final String label;

  private final ISmartDialogPanel content;

  /**
   * Both arguments are required; Ensure rejects null for either.
   */
  public LabelSmartDialogPanelDecorator(String label, ISmartDialogPanel content) {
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
   * The content is first built into its own panel so the SmartLabel can be tied to that panel. The
   * label fills the first column, aligned to the end and the top, and the content spans the
   * remaining columnCount - 1 columns, e.g. one column when columnCount is 2.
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

  /**
   * Fixed at two: one column for the label and at least one for the content, matching the span
   * used in fillInto.
   */
  public int getColumnCount() {
    return 2;
  }
}

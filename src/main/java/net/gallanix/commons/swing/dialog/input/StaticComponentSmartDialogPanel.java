/*
 * Wraps a fixed component as an input panel so it can sit among real input panels on a dialog
 * page. It never notifies change listeners and never produces a message, so it has no effect on
 * the page's validation. It only takes focus and places the component across the full row,
 * stretched horizontally.
 */
package net.gallanix.commons.swing.dialog.input;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.component.IComponentContainer;
import net.gallanix.commons.swing.layout.GridDialogLayoutDataFactory;
import net.gallanix.commons.swing.layout.grid.GridAlignment;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;

/**
 * Shows a fixed component over the whole row; it has no input, so it never changes nor reports.
 */
public class StaticComponentSmartDialogPanel extends AbstractSmartDialogPanel
{
  private final JComponent component;

  public StaticComponentSmartDialogPanel(JComponent component)
  {
    // A null component is refused here; the container constructor passes the container's content
    // through this same check.
    Ensure.ensureArgumentNotNull(component);
    this.component = component;
  }

  public StaticComponentSmartDialogPanel(IComponentContainer container)
  {
    this(container.getContent());
  }

  @Override
  public void addChangeListener(IChangeListener listener)
  {
    // no input, so no changes
  }

  @Override
  public IBasicMessage createOptionalCurrentMessage()
  {
    return null;
  }

  @Override
  public void requestFocus()
  {
    component.requestFocus();
  }

  @Override
  public int getColumnCount()
  {
    // One column is enough; fillInto spans the cell across every column the grid has, e.g. 2
    // columns wide in a label-and-widget grid.
    return 1;
  }

  @Override
  public void fillInto(JPanel panel, int columnCount)
  {
    final GridDialogLayoutData data = GridDialogLayoutDataFactory.createHorizontalSpanData(columnCount);
    data.setGrabExcessHorizontalSpace(true);
    data.setHorizontalAlignment(GridAlignment.FILL);
    panel.add(component, data);
  }
}

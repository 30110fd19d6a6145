/*
 * Groups several input panels into one vertically scrolling row that acts as a single input panel
 * to the outside. Change and request-finish listeners are passed on to every inner panel, the
 * message is the most important of theirs, and focus goes to the first one. fillInto lays the
 * inner panels out in their own grid panel, wraps that panel in a scroll pane with a capped
 * preferred height, and lets the pane fill the row in both directions.
 */
package net.gallanix.commons.swing.dialog.input;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.gallanix.commons.core.message.HighestPriorityMessageBuilder;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.layout.GridDialogLayoutDataFactory;
import net.gallanix.commons.swing.layout.grid.GridAlignment;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.GridDialogPanelBuilder;

/**
 * Puts several panels into one vertically scrolling area; the most important of their messages is
 * reported.
 */
public class VerticalScrollingSmartDialogPanel extends AbstractSmartDialogPanel
{
  /**
   * Upper bound in pixels for the scroll pane's preferred height; taller content scrolls.
   */
  private static final int MAXIMUM_HEIGHT = 400;

  private final ISmartDialogPanel[] panels;

  public VerticalScrollingSmartDialogPanel(ISmartDialogPanel[] panels)
  {
    // Cloning the array means later changes to the caller's array don't affect this panel; the
    // panels themselves are shared.
    this.panels = panels.clone();
  }

  @Override
  public void addChangeListener(IChangeListener listener)
  {
    for (final ISmartDialogPanel panel : panels)
    {
      panel.addChangeListener(listener);
    }
  }

  @Override
  public void addRequestFinishListener(IRequestFinishListener listener)
  {
    // The listener is also kept in this panel's own list, so it hears fireRequestFinish from this
    // panel as well as from each inner panel.
    super.addRequestFinishListener(listener);
    for (final ISmartDialogPanel panel : panels)
    {
      panel.addRequestFinishListener(listener);
    }
  }

  @Override
  public IBasicMessage createOptionalCurrentMessage()
  {
    final HighestPriorityMessageBuilder builder = new HighestPriorityMessageBuilder();
    for (final ISmartDialogPanel panel : panels)
    {
      // Every inner panel's message, null or not, is offered to the builder, which keeps the one
      // with the highest priority.
      builder.addMessage(panel.createOptionalCurrentMessage());
    }
    return builder.getHighestPriorityMessage();
  }

  @Override
  public void requestFocus()
  {
    if (panels.length > 0)
    {
      panels[0].requestFocus();
    }
  }

  @Override
  public int getColumnCount()
  {
    return 1;
  }

  @Override
  public void fillInto(JPanel panel, int columnCount)
  {
    // A separate grid builder gives the inner panels their own column layout, independent of the
    // outer panel's columns.
    final GridDialogPanelBuilder builder = new GridDialogPanelBuilder();
    for (final ISmartDialogPanel each : panels)
    {
      builder.add(each);
    }
    final JScrollPane scrollPane = new JScrollPane(builder.createPanel(),
        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    // The preferred width grows by the vertical scroll bar's width, so the content keeps its width
    // when the bar appears; horizontal scrolling is off. The height is capped: content 650 high
    // gives 400, while content 250 high keeps 250.
    final Dimension size = scrollPane.getPreferredSize();
    scrollPane.setPreferredSize(new Dimension(size.width + scrollPane.getVerticalScrollBar().getPreferredSize().width,
        Math.min(size.height, MAXIMUM_HEIGHT)));
    // Filling and grabbing in both directions lets the scroll pane take any extra height the
    // dialog offers when it is enlarged.
    final GridDialogLayoutData data = GridDialogLayoutDataFactory.createHorizontalSpanData(columnCount);
    data.setHorizontalAlignment(GridAlignment.FILL);
    data.setVerticalAlignment(GridAlignment.FILL);
    data.setGrabExcessHorizontalSpace(true);
    data.setGrabExcessVerticalSpace(true);
    panel.add(scrollPane, data);
  }
}

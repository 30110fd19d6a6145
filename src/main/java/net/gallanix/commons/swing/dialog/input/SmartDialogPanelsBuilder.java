/*
 * Collects dialog components into a grid panel builder and keeps a separate list of those that are
 * input panels. Every component goes to the grid builder in call order, and input panels also go
 * into the list. createResult then returns the finished panel together with the input panels in
 * the order they were added, so callers can register listeners and gather messages.
 */
package net.gallanix.commons.swing.dialog.input;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.layout.grid.GridDialogPanelBuilder;
import net.gallanix.commons.swing.layout.grid.IDialogComponent;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;

/**
 * Lays out the added panels in one grid; {@link #createResult()} gives the panel and the input
 * panels in their order.
 */
public class SmartDialogPanelsBuilder implements ISmartDialogPanelsBuilder
{
  /** The built panel with the input panels it holds. */
  public static class Result
  {
    /**
     * Both values are stored as given; getPanels returns this array itself, not a copy.
     */
    private final JPanel completePanel;
    private final ISmartDialogPanel[] panels;

    Result(JPanel completePanel, ISmartDialogPanel[] panels)
    {
      this.completePanel = completePanel;
      this.panels = panels;
    }

    public JPanel getCompletePanel()
    {
      return completePanel;
    }

    public ISmartDialogPanel[] getPanels()
    {
      return panels;
    }
  }

  private final GridDialogPanelBuilder builder = new GridDialogPanelBuilder();
  private final List<ISmartDialogPanel> panels = new ArrayList<ISmartDialogPanel>();

  @Override
  public void add(ISmartDialogPanel panel)
  {
    Ensure.ensureArgumentNotNull(panel);
    // The panel is also kept in the list so createResult can report it. A null panel is refused
    // before either collection sees it.
    panels.add(panel);
    builder.add(panel);
  }

  @Override
  public void add(IDialogComponent component)
  {
    // Input panels are routed through the other overload, so a panel passed as a plain dialog
    // component still appears in the result. A null argument fails the instanceof test and is then
    // caught by the null check.
    if (component instanceof ISmartDialogPanel)
    {
      add((ISmartDialogPanel) component);
      return;
    }
    Ensure.ensureArgumentNotNull(component);
    builder.add(component);
  }

  @Override
  public void addVerticalComponentSpacing()
  {
    // Inserts vertical space the height of the component-groups spacing between what was added
    // before and what is added after.
    builder.addVerticalSpacing(LayoutUtilities.getComponentGroupsSpacing());
  }

  public Result createResult()
  {
    // Copies the list into a new array, so later add calls don't change the array of an earlier
    // result.
    return new Result(builder.createPanel(), panels.toArray(new ISmartDialogPanel[panels.size()]));
  }
}

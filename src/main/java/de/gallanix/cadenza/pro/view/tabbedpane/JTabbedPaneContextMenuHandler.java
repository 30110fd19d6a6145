/*
 * Listens for mouse presses and releases on the tabbed pane's component. When either event is the
 * platform's popup trigger over a tab, it shows a menu with one close entry whose name and icon
 * come from the configuration. Choosing that entry passes the tab index and the clicked component
 * to the configuration's removeTab. Instances are created only through attachTo.
 */
package de.gallanix.cadenza.pro.view.tabbedpane;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;

/**
 * Shows the context menu of a tab when the user clicks it with the popup trigger.
 */
public final class JTabbedPaneContextMenuHandler<T extends Component> extends MouseAdapter
{
  private final ITabbedPane<T> tabbedPane;
  private final DefaultTabbedPaneContextMenuConfiguration<T> configuration;

  private JTabbedPaneContextMenuHandler(ITabbedPane<T> tabbedPane, DefaultTabbedPaneContextMenuConfiguration<T> configuration)
  {
    this.tabbedPane = tabbedPane;
    this.configuration = configuration;
  }

  public static <T extends Component> void attachTo(ITabbedPane<T> tabbedPane,
      DefaultTabbedPaneContextMenuConfiguration<T> configuration)
  {
    tabbedPane.getComponent().addMouseListener(new JTabbedPaneContextMenuHandler<T>(tabbedPane, configuration));
  }

  @Override
  public void mousePressed(MouseEvent e)
  {
    // Both press and release are checked because platforms differ in which of them is the popup
    // trigger.
    showMenu(e);
  }

  @Override
  public void mouseReleased(MouseEvent e)
  {
    showMenu(e);
  }

  private void showMenu(MouseEvent e)
  {
    if (!e.isPopupTrigger())
    {
      return;
    }
    // A click outside any tab gives -1, and no menu is shown.
    final int index = tabbedPane.getTabIndexAt(e.getX(), e.getY());
    if (index < 0)
    {
      return;
    }
    final Component parent = e.getComponent();
    JPopupMenu menu = new JPopupMenu();
    menu.add(new AbstractAction(configuration.getCloseActionName(), configuration.getCloseActionIcon())
    {
      @Override
      public void actionPerformed(ActionEvent event)
      {
        // The index is the one determined when the menu was shown, not recomputed when the entry
        // is chosen.
        configuration.removeTab(tabbedPane, index, parent);
      }
    });
    menu.show(parent, e.getX(), e.getY());
  }
}

/*
 * Shows a list model in a fixed 520x250 dialog whose only button, OK, hides it. setVisible(true)
 * moves the dialog to screen point 300,300 when the GisTerm service is available, then shows it.
 */
package gis.gisterm.dialog;

import gis.gisterm.GisTerm;
import gis.services.ServiceUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.BasicDialogResources;
import net.gallanix.commons.swing.layout.util.ButtonPanelBuilder;
import net.gallanix.commons.swing.util.GuiUtilities;

public class ListDialog {
  private final JDialog dialog;
  private final JList list;

  public ListDialog(Component parentComponent, String title, ListModel listModel) {

    this.dialog = GuiUtilities.createDialog(parentComponent, title);
    this.list = new JList(listModel);

    // Whenever the list is resized, it scrolls to the last entry; for example, with 12 entries it
    // scrolls to index 11. An empty model is skipped, since index -1 would be invalid.
    list.addComponentListener(new ComponentAdapter() {

      @Override
      public void componentResized(ComponentEvent e) {
        int listSize = list.getModel().getSize();
        if (listSize > 0) {
          list.ensureIndexIsVisible(listSize - 1);
        }
      }
    });

    JScrollPane scrollPane = new JScrollPane(list);

    // OK only hides the dialog without disposing it, so the same instance can be shown again
    // through setVisible.
    SmartAction okAction = new SmartAction(BasicDialogResources.OK_TEXT_SMART) {
      @Override
      protected void execute(Component parent) {
        dialog.setVisible(false);
      }
    };
    ButtonPanelBuilder buttonPanelBuilder = new ButtonPanelBuilder();
    buttonPanelBuilder.add(okAction);

    dialog.getContentPane().setLayout(new BorderLayout());
    dialog.getContentPane().add(scrollPane, BorderLayout.CENTER);
    dialog.getContentPane().add(buttonPanelBuilder.createPanel(), BorderLayout.SOUTH);

    dialog.setSize(520, 250);
  }

  public void setVisible(boolean state) {
    if (state) {
      // The service lookup only controls the move; if no GisTerm is available, the dialog keeps
      // its current location.
      GisTerm gisterm = ServiceUtilities.getGisTerm();
      if (gisterm != null) {
        dialog.setLocation(new Point(300, 300));
      }
    }
    dialog.setVisible(state);
  }

  public JDialog getDialog() {
    return dialog;
  }
}

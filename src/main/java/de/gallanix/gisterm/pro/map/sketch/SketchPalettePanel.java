/*
 * Shows a sketch palette as a two-column Swing grid, with a toggle button carrying a preview icon
 * and a name label for each item. The panel listens for palette changes and rebuilds every row
 * from palette.getItems(). Each rebuild first takes the old buttons out of the controller's shared
 * mode button group, so the group never keeps buttons that are no longer shown. Pressing a button
 * activates sketch editing with that item's type and properties. A popup on the button or label
 * offers rename and delete by palette index. dispose must be called to detach the listener and the
 * buttons.
 */
package de.gallanix.gisterm.pro.map.sketch;

import de.gallanix.gis.gisterm.map.layer.sketch.palette.SketchPalette;
import de.gallanix.gis.gisterm.map.layer.sketch.palette.SketchPaletteItem;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.component.IDisposableComponentContainer;
import net.gallanix.commons.swing.dialog.input.text.ITextInputDialogResult;
import net.gallanix.commons.swing.dialog.input.text.SmartTextInputDialog;
import net.gallanix.commons.swing.layout.grid.GridAlignment;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.popup.IPopupMenuFactory;
import net.gallanix.commons.swing.popup.PopupMenuMouseListener;

public class SketchPalettePanel implements IDisposableComponentContainer {

  private static final GridDialogLayoutData BUTTON_LAYOUT_DATA = new GridDialogLayoutData();
  static {
    BUTTON_LAYOUT_DATA.setHorizontalAlignment(GridAlignment.FILL);
  }

  private final JPanel panel;
  private final SketchPalette palette;
  private final IDisplayToolController controller;
  /**
   * These are the buttons currently registered in the controller's mode group; the list is kept so
   * they can be removed again on rebuild and on dispose.
   */
  private final List<JToggleButton> buttons = new ArrayList<JToggleButton>();

  private final IChangeListener paletteChangeListener = new IChangeListener() {
    public void stateChanged() {
      updatePanel();
    }
  };

  public SketchPalettePanel(SketchPalette palette, IDisplayToolController controller) {
    Ensure.ensureArgumentNotNull(palette);
    Ensure.ensureArgumentNotNull(controller);
    this.palette = palette;
    this.controller = controller;
    panel = new JPanel(new GridDialogLayout(2, false));
    palette.addChangeListener(paletteChangeListener);
    updatePanel();
  }

  /**
   * The buttons are removed from the group before the list is cleared, because afterwards there is
   * no handle left to remove them. The panel is revalidated and repainted because its children
   * were swapped after layout.
   */
  private void updatePanel() {
    for (JToggleButton button : buttons) {
      controller.getModeButtonGroup().remove(button);
    }
    buttons.clear();
    panel.removeAll();
    final SketchPaletteItem[] items = palette.getItems();
    for (int i = 0; i < items.length; i++) {
      addPaletteItem(i, items[i]);
    }
    panel.revalidate();
    panel.repaint();
  }

  private void addPaletteItem(final int index, final SketchPaletteItem sketchPaletteItem) {
    final JToggleButton button = createItemButtonComponent(sketchPaletteItem);
    controller.getModeButtonGroup().add(button);
    buttons.add(button);
    final JComponent label = createItemLabelComponent(sketchPaletteItem);
    // isMetaDown is true for a right-button press, which does not trigger the toggle button on its
    // own, so doClick makes a right-button press select the item as well.
    button.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        if (e.isMetaDown()) {
          button.doClick();
        }
      }
    });
    // Any press on the label clicks its button, so the name works as a second target for choosing
    // the item.
    label.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        button.doClick();
      }
    });
    addItemPopupMenu(index, button);
    addItemPopupMenu(index, label);
    panel.add(button, BUTTON_LAYOUT_DATA);
    panel.add(label, GridDialogLayoutData.FILL_HORIZONTAL);
  }

  private JToggleButton createItemButtonComponent(final SketchPaletteItem item) {
    final Icon icon = SketchObjectIconFactory.createIcon(item.getType(), item.getProperties());
    return new JToggleButton(new SmartAction(icon) {
      protected void execute(Component parentComponent) {
        controller.activateSketchEditMode(item.getType(), item.getProperties());
      }
    });
  }

  private JComponent createItemLabelComponent(SketchPaletteItem item) {
    return new JLabel(item.getPrintName());
  }

  /**
   * The index is captured when the row is built, and the rename and delete actions look the item
   * up by that index only when they run. A rename first shows the current name, leaves the palette
   * untouched on cancel, and otherwise stores a copy derived with the new name at the same
   * position.
   */
  private void addItemPopupMenu(final int index, JComponent component) {
    component.addMouseListener(new PopupMenuMouseListener(new IPopupMenuFactory() {
      public JPopupMenu createPopupMenu() {
        final JPopupMenu menu = new JPopupMenu();
        menu.add(new SmartAction("Umbenennen...") {
          protected void execute(Component parentComponent) {
            final SketchPaletteItem itemToRename = palette.getItem(index);
            final ITextInputDialogResult result = SmartTextInputDialog.showTextInputDialog(parentComponent,
                new SketchItemNameTextInputDialogConfiguration(), itemToRename.getPrintName());
            if (result.isCanceled()) {
              return;
            }
            palette.set(index, itemToRename.deriveWithPrintName(result.getText()));
          }
        });
        menu.add(new SmartAction("L\u00f6schen") {
          protected void execute(Component parentComponent) {
            palette.remove(index);
          }
        });
        return menu;
      }
    }));
  }

  public JComponent getContent() {
    return panel;
  }

  /**
   * Once this runs, palette changes no longer rebuild the panel and the buttons leave the shared
   * mode group.
   */
  public void dispose() {
    palette.removeChangeListener(paletteChangeListener);
    for (JToggleButton button : buttons) {
      controller.getModeButtonGroup().remove(button);
    }
  }

  /**
   * Returns true when any palette button is selected, so callers can tell whether a palette item
   * is the active mode in the shared group.
   */
  public boolean isButtonSelected() {
    for (JToggleButton button : buttons) {
      if (button.isSelected()) {
        return true;
      }
    }
    return false;
  }
}

/*
 * A named group inside a parent JMenu, marked by this item, which stays hidden; the group's items
 * are the parent's components after it up to the next group or submenu. Adding an item inserts it
 * into the parent at the group's start or end, records it by its text, and shows the group's
 * trailing separators. Until then those separators stay hidden, so an empty group takes no visible
 * space.
 */
package gis.services.guiconfigurator.menu;

import java.awt.Component;
import java.util.HashMap;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

public class GIStermMenuGroup extends JMenuItem {

  public static enum Position {
    START,
    END
  }

  private final JMenu parentMenu;
  /**
   * Keyed by item text, so a second item with the same text replaces the map entry while both stay
   * in the parent menu.
   */
  private final HashMap<String, GIStermMenuItem> elements;
  private final JSeparator[] groupSeparators;

  public GIStermMenuGroup(String text, JMenu parentMenu, JSeparator[] groupSeparators) {
    super(text);
    elements = new HashMap<String, GIStermMenuItem>();
    this.parentMenu = parentMenu;
    this.groupSeparators = groupSeparators;
    setGroupSeparatorsVisible(false);
    setVisible(false);
  }

  public GIStermMenuItem add(GIStermMenuItem menuItem) {
    return add(menuItem, Position.END);
  }

  public GIStermMenuItem add(GIStermMenuItem menuItem, Position position) {
    int index = position == Position.START ? getGroupStartIndex() : getGroupEndIndex();
    // START goes right after the group entry, END goes before the group's trailing separator, if any
    if (position == Position.START) {
      index++;
    } else if (parentMenu.getMenuComponent(index - 1) instanceof JSeparator) {
      index--;
    }
    parentMenu.add(menuItem, index);
    elements.put(menuItem.getText(), menuItem);
    setGroupSeparatorsVisible(true);
    return menuItem;
  }

  int getElementCount() {
    return elements.size();
  }

  /**
   * The group is located by text, not by identity, so two groups whose names differ only in case
   * both resolve to the first. The method throws if the group is not in the parent.
   */
  private int getGroupStartIndex() {
    final Component[] parentMenuElements = parentMenu.getMenuComponents();
    for (int i = 0; i < parentMenuElements.length; i++) {
      final Component element = parentMenuElements[i];
      if ((element instanceof GIStermMenuGroup)) {
        final GIStermMenuGroup group = (GIStermMenuGroup) element;
        if (group.getText().equalsIgnoreCase(getText())) {
          return i;
        }
      }
    }
    throw new IllegalStateException("Menu: " + parentMenu.getText() + " should contain group: " + getText());
  }

  /**
   * Only another group or a JMenu ends the range; separators do not, and with neither present the
   * end is the component count.
   */
  private int getGroupEndIndex() {
    final int groupStartIndex = getGroupStartIndex();
    final Component[] parentMenuComponents = parentMenu.getMenuComponents();
    for (int i = groupStartIndex + 1; i < parentMenuComponents.length; i++) {
      final Component element = parentMenuComponents[i];
      if ((element instanceof GIStermMenuGroup) || (element instanceof JMenu)) {
        return i;
      }
    }
    return parentMenuComponents.length;
  }

  private void setGroupSeparatorsVisible(boolean b) {
    if (groupSeparators != null) {
      for (int i = 0; i < groupSeparators.length; i++) {
        JSeparator separator = groupSeparators[i];
        separator.setVisible(b);
      }
    }
  }

}

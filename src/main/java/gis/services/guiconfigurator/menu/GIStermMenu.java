/*
 * Builds a Swing menu tree in which actions sit in named groups, optionally under nested submenus
 * that are found or created on demand. addToGroup walks the path entries through getSubMenu, which
 * reuses a child GIStermMenu whose internal name matches case-insensitively or appends a new one.
 * The private add then finds or creates a GIStermMenuGroup by name and appends a GIStermMenuItem
 * for the action. Each new group is followed by a separator that the group controls. tidy later
 * hides separators with nothing visible after them and submenus with nothing visible in them,
 * working through submenus recursively.
 */
package gis.services.guiconfigurator.menu;

import gis.services.guiconfigurator.menu.structure.FullMenuPath;
import gis.services.guiconfigurator.menu.structure.IMenuPath;
import gis.services.guiconfigurator.menu.structure.IMenuPathEntry;
import gis.services.guiconfigurator.menu.structure.MenuPathEntry;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JSeparator;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.icon.EmptyIcon;

public class GIStermMenu extends JMenu {

  /**
   * Key used to match submenus case-insensitively, as opposed to the label shown; it is passed
   * through Ensure.ensureArgumentNotNull before it is stored.
   */
  private String internalName;

  public GIStermMenu(final MenuPathEntry pathEntry) {
    this(pathEntry.getDisplayName(), pathEntry.getInternalName());
  }

  public GIStermMenu(final String label, final String internalName) {
    super(label);
    setInternalName(internalName);
  }

  public GIStermMenu(final Action action, final String internalName) {
    super(action);
    setInternalName(internalName);
  }

  public GIStermMenu(final String label, final String internalName, final Icon imageIcon) {
    super(label);
    setIcon(imageIcon);
    setInternalName(internalName);
  }

  private void setInternalName(final String internalName) {
    Ensure.ensureArgumentNotNull(internalName);
    this.internalName = internalName;
  }

  /**
   * Each path entry names one submenu level below this menu; an empty entry array puts the group
   * directly in this menu.
   */
  public void addToGroup(IMenuPath menuPath, SmartAction action) {
    final IMenuPathEntry[] subMenuPath = menuPath.getMenuPathEntries();
    final GIStermMenu targetMenu = getSubMenu(subMenuPath);
    targetMenu.add(menuPath.getMenuGroupId(), action);
  }

  @Deprecated
  public void add(final MenuPositionDescription menuPositionDescription, final SmartAction action) {
    final FullMenuPath fullMenuPath = menuPositionDescription.toFullMenuPath();
    add(fullMenuPath, action);
  }

  public void add(final FullMenuPath menuPath, final SmartAction action) {
    addToGroup(menuPath.getMenuPath(), action);
  }

  /**
   * Groups are matched by their text case-insensitively and the first match wins; with no match a
   * new group and its separator are appended at the end. A null action only creates the group,
   * which is how GIStermMenuBar.add(FullMenuPath) reserves a group without items.
   */
  private void add(String menuGroupName, final SmartAction action) {
    Component[] components = getMenuComponents();
    for (int i = 0; i < components.length; i++) {
      final Component component = components[i];
      if (component instanceof GIStermMenuGroup) {
        final GIStermMenuGroup gisTermGroup = (GIStermMenuGroup) component;
        if (gisTermGroup.getText().equalsIgnoreCase(menuGroupName)) {
          addActionToMenuGroup(action, gisTermGroup);
          return;
        }
      }
    }
    final GIStermMenuGroup menuGroup = addGroup(menuGroupName);
    addActionToMenuGroup(action, menuGroup);
  }

  /**
   * Resolves one level per call. For example, path [A, B] finds or creates A here, copies [B] into
   * a shorter array and recurses on A, which finds or creates B and returns it.
   */
  private GIStermMenu getSubMenu(final IMenuPathEntry[] subMenuPath) {
    if (subMenuPath.length == 0) {
      return this;
    }
    final GIStermMenu menu = getSubMenu(subMenuPath[0].getInternalName(), subMenuPath[0].getDisplayName());
    if (subMenuPath.length == 1) {
      return menu;
    }
    final MenuPathEntry[] subPath = new MenuPathEntry[subMenuPath.length - 1];
    System.arraycopy(subMenuPath, 1, subPath, 0, subPath.length);
    return menu.getSubMenu(subPath);
  }

  /**
   * Matches on the internal name, not the display name. A new submenu is appended at the end of
   * this menu, and because GIStermMenuGroup treats any JMenu as a group boundary, it also ends the
   * range of the group before it.
   */
  private GIStermMenu getSubMenu(final String subMenuName, final String subMenuDisplayName) {
    final Component[] components = getMenuComponents();
    for (int i = 0; i < components.length; i++) {
      final Component component = components[i];
      if (component instanceof GIStermMenu) {
        if (((GIStermMenu) component).getInternalName().equalsIgnoreCase(subMenuName)) {
          return (GIStermMenu) component;
        }
      }
    }
    final GIStermMenu menu = new GIStermMenu(subMenuDisplayName, subMenuName, EmptyIcon.DEFAULT_ICON);
    return (GIStermMenu) add(menu);
  }

  /**
   * The group is passed its trailing separator so it can hide it while empty and show it once an
   * item is added.
   */
  public GIStermMenuGroup addGroup(String menuGroupName) {
    JSeparator separatorAfter = new JSeparator();
    JSeparator[] groupSeparator = new JSeparator[] { separatorAfter };
    GIStermMenuGroup menuGroup = new GIStermMenuGroup(menuGroupName, this, groupSeparator);
    add(menuGroup);
    add(separatorAfter);
    return menuGroup;
  }

  private void addActionToMenuGroup(SmartAction action, GIStermMenuGroup gisTermGroup) {
    if (action != null) {
      gisTermGroup.add(new GIStermMenuItem(action));
    }
  }

  public String getInternalName() {
    return internalName;
  }

  /**
   * Only ever hides components; nothing here makes a hidden separator or submenu visible again.
   */
  public void tidy() {
    Component[] components = getMenuComponents();
    for (int i = 0; i < components.length; i++) {
      Component component = components[i];
      if (component instanceof JSeparator) {
        // For example, the separator after the last group is hidden because nothing visible
        // follows it.
        if (!hasComponentAfter(i)) {
          ((JSeparator) component).setVisible(false);
        }
      }
      else if (component instanceof GIStermMenu) {
        GIStermMenu menu = ((GIStermMenu) component);
        // The submenu is tidied first, so its own hidden members are settled before its visibility
        // is judged.
        menu.tidy();
        if (!menu.hasVisibleMembers()) {
          menu.setVisible(false);
        }
      }
    }
  }

  private boolean hasVisibleMembers() {
    // Starting at -1 makes the scan cover every component from index 0.
    return hasComponentAfter(-1);
  }

  private boolean hasComponentAfter(int start) {
    Component[] components = getMenuComponents();
    for (int i = start + 1; i < components.length; i++) {
      Component component = components[i];
      if (component.isVisible()) {
        return true;
      }
    }
    return false;
  }

}

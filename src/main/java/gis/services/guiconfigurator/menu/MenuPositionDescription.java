/*
 * Describes a menu position by main menu id, optional submenu id and group id, with display names
 * looked up in GIStermResources at construction. The display-name getters fall back to the id when
 * no name is stored. toFullMenuPath turns the description into a FullMenuPath with at most one
 * submenu entry, which GIStermMenu's deprecated add then places.
 */
package gis.services.guiconfigurator.menu;

import gis.gisterm.GIStermResources;
import gis.services.guiconfigurator.menu.structure.FullMenuPath;
import gis.services.guiconfigurator.menu.structure.MenuPathEntry;

import net.gallanix.commons.core.util.Ensure;

@Deprecated
public class MenuPositionDescription {

  private String mainMenuId;
  private String mainMenuDisplayName;

  private String subMenuId;
  private String subMenuDisplayName;

  private String groupId;

  /**
   * Leaves the submenu unset, so getSubMenuEntryPath returns an empty array and the group goes
   * directly into the main menu.
   */
  public MenuPositionDescription(String mainMenuId, String menuGroupId) {
    super();
    Ensure.ensureArgumentNotNull(mainMenuId);
    Ensure.ensureArgumentNotNull(menuGroupId);
    this.mainMenuId = mainMenuId;
    this.groupId = menuGroupId;
    this.mainMenuDisplayName = GIStermResources.getInstance().getString(mainMenuId);
  }

  /**
   * subMenuId is not checked and goes straight into the resource lookup.
   */
  public MenuPositionDescription(String mainMenuId, String subMenuId, String menuGroupId) {
    super();
    Ensure.ensureArgumentNotNull(mainMenuId);
    Ensure.ensureArgumentNotNull(menuGroupId);
    this.mainMenuId = mainMenuId;
    this.groupId = menuGroupId;
    this.subMenuId = subMenuId;
    this.mainMenuDisplayName = GIStermResources.getInstance().getString(mainMenuId);
    this.subMenuDisplayName = GIStermResources.getInstance().getString(subMenuId);
  }

  /**
   * Leaves every field null, so isValid is false until the main menu and group names are set.
   */
  public MenuPositionDescription() {
    super();
  }

  public String getGroupName() {
    return groupId;
  }

  public void setGroupName(String groupName) {
    groupId = groupName;
  }

  public String getMainMenuName() {
    return mainMenuId;
  }

  /**
   * The setters do not refresh display names, so changing an id after the lookup constructor keeps
   * the display name looked up for the old id.
   */
  public void setMainMenuName(String mainMenuName) {
    this.mainMenuId = mainMenuName;
  }

  public String getSubMenuName() {
    return subMenuId;
  }

  public void setSubMenuName(String subMenuName) {
    this.subMenuId = subMenuName;
  }

  public boolean isValid() {
    return mainMenuId != null && groupId != null;
  }

  @Override
  public String toString() {
    return "Menu:\t" + getMainMenuName() + "\nSubMenu:\t" + getSubMenuName() + "\nGroup:\t" + getGroupName();
  }

  public String getMainMenuDisplayName() {
    return mainMenuDisplayName == null ? mainMenuId : mainMenuDisplayName;
  }

  public void setMainMenuDisplayName(String mainMenuDisplayName) {
    this.mainMenuDisplayName = mainMenuDisplayName;
  }

  public String getSubMenuDisplayName() {
    return subMenuDisplayName == null ? subMenuId : subMenuDisplayName;
  }

  public void setSubMenuDisplayName(String subMenuDisplayName) {
    this.subMenuDisplayName = subMenuDisplayName;
  }

  public MenuPathEntry[] getSubMenuEntryPath() {
    if (subMenuId == null) {
      return new MenuPathEntry[] {};
    }
    // Without a display name the one-argument MenuPathEntry constructor is used for the entry.
    final MenuPathEntry entry = subMenuDisplayName == null ? new MenuPathEntry(subMenuId) : new MenuPathEntry(subMenuId, subMenuDisplayName);
    return new MenuPathEntry[] { entry };
  }

  private MenuPathEntry getMainMenuEntry() {
    return mainMenuDisplayName == null ? new MenuPathEntry(mainMenuId) : new MenuPathEntry(mainMenuId, mainMenuDisplayName);
  }

  public FullMenuPath toFullMenuPath() {
    return new FullMenuPath(getMainMenuEntry(), getSubMenuEntryPath(), groupId);
  }
}

package gis.services.guiconfigurator.menu.structure;

import net.gallanix.commons.core.util.Ensure;

/**
 * A menu on a menu path: its internal name, by which it is found, and its label.
 */
public final class MenuPathEntry implements IMenuPathEntry {

  private final String internalName;

  private final String displayName;

  /**
   * An entry labelled with its internal name.
   */
  public MenuPathEntry(String internalName) {
    this(internalName, internalName);
  }

  public MenuPathEntry(String internalName, String displayName) {
    Ensure.ensureArgumentNotNull(internalName);
    Ensure.ensureArgumentNotNull(displayName);
    this.internalName = internalName;
    this.displayName = displayName;
  }

  @Override
  public String getInternalName() {
    return internalName;
  }

  @Override
  public String getDisplayName() {
    return displayName;
  }

  @Override
  public String toString() {
    return internalName;
  }
}

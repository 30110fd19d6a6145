/*
 * Swaps the Swing tree icons for book and topic images from the GISterm resources, and later puts
 * back the values captured when the object was built. The no-argument constructor reads the
 * current Tree.openIcon, Tree.closedIcon and Tree.leafIcon defaults, so it must be created before
 * setGisTermIcons. JavaHelpProvider.init wraps help broker creation between setGisTermIcons and
 * resetIcons.
 */
package gis.services.help;

import de.gallanix.lib.resources.IResources;

import gis.gisterm.GIStermResources;

import javax.swing.UIManager;

/** Utility class to set the toc's tree icons and to restore the previous ones afterwards. */
public class TreeIconToggler {

  private static final IResources resources = GIStermResources.getInstance();
  private final Object openIcon;
  private final Object closedIcon;
  private final Object leafIcon;

  public TreeIconToggler() {
    this(UIManager.get("Tree.openIcon"), UIManager.get("Tree.closedIcon"),
        UIManager.get("Tree.leafIcon"));
  }

  public TreeIconToggler(final Object openIcon, final Object closeIcon, final Object leafIcon) {
    this.openIcon = openIcon;
    this.closedIcon = closeIcon;
    this.leafIcon = leafIcon;
  }

  public void setGisTermIcons() {
    UIManager.put("Tree.openIcon", resources.getImageIcon("openBook.gif"));
    UIManager.put("Tree.closedIcon", resources.getImageIcon("closedBook.gif"));
    UIManager.put("Tree.leafIcon", resources.getImageIcon("topic.gif"));
  }

  /**
   * Each captured value may be null if UIManager had no default for that key at construction.
   */
  public void resetIcons() {
    UIManager.put("Tree.openIcon", openIcon);
    UIManager.put("Tree.closedIcon", closedIcon);
    UIManager.put("Tree.leafIcon", leafIcon);
  }

}

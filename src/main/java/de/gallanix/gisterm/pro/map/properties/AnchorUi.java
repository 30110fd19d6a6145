/*
 * Supplies the icon and the German label shown for each Anchor value. Both methods pass an
 * anonymous visitor to the anchor, and the visit method that gets called stores its result in a
 * one-element array, because an anonymous class can only write through a final local. Each anchor
 * is shown by its opposite direction: for example, a west anchor gets the east icon and the label
 * "Rechts", while center maps to itself.
 */
package de.gallanix.gisterm.pro.map.properties;

import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.cadenza.core.util.position.IAnchorVisitor;

import gis.gisterm.GIStermResources;

import javax.swing.Icon;

import net.gallanix.commons.swing.ui.AbstractObjectUi;

public class AnchorUi extends AbstractObjectUi<Anchor> {

  /**
   * These icons for the four sides and the center are loaded once, from the application's
   * resources, when the class is initialised.
   */
  private final static Icon WEST_ICON = GIStermResources.getInstance().getImageIcon(
      "directionpanel/alignment_w.gif");
  private final static Icon EAST_ICON = GIStermResources.getInstance()
      .getImageIcon("directionpanel/alignment_e.gif");
  private final static Icon NORTH_ICON = GIStermResources.getInstance().getImageIcon(
      "directionpanel/alignment_n.gif");
  private final static Icon SOUTH_ICON = GIStermResources.getInstance()
      .getImageIcon("directionpanel/alignment_s.gif");
  private final static Icon CENTER_ICON = GIStermResources.getInstance().getImageIcon(
      "directionpanel/alignment_c.gif");

  /**
   * These corner icons are used in the same mirrored way as the side icons, e.g. south-west gets
   * the north-east icon.
   */
  private final static Icon NORTHWEST_ICON = GIStermResources.getInstance().getImageIcon(
      "directionpanel/alignment_nw.gif");
  private final static Icon NORTHEAST_ICON = GIStermResources.getInstance().getImageIcon(
      "directionpanel/alignment_ne.gif");
  private final static Icon SOUTHWEST_ICON = GIStermResources.getInstance().getImageIcon(
      "directionpanel/alignment_sw.gif");
  private final static Icon SOUTHEAST_ICON = GIStermResources.getInstance().getImageIcon(
      "directionpanel/alignment_se.gif");

  @Override
  public Icon getIcon(Anchor value) {
    // A null anchor returns null before any visitor is built, because accept cannot be called on
    // it.
    if (value == null) {
      return null;
    }
    final Icon[] icon = new Icon[1];
    value.accept(new IAnchorVisitor() {
      @Override
      public void visitWest(Anchor anchor) {
        icon[0] = EAST_ICON;
      }

      @Override
      public void visitSouthWest(Anchor anchor) {
        icon[0] = NORTHEAST_ICON;
      }

      @Override
      public void visitSouthEast(Anchor anchor) {
        icon[0] = NORTHWEST_ICON;
      }

      @Override
      public void visitSouth(Anchor anchor) {
        icon[0] = NORTH_ICON;
      }

      @Override
      public void visitNorthWest(Anchor anchor) {
        icon[0] = SOUTHEAST_ICON;
      }

      @Override
      public void visitNorthEast(Anchor anchor) {
        icon[0] = SOUTHWEST_ICON;
      }

      @Override
      public void visitNorth(Anchor anchor) {
        icon[0] = SOUTH_ICON;
      }

      @Override
      public void visitEast(Anchor anchor) {
        icon[0] = WEST_ICON;
      }

      @Override
      public void visitCenter(Anchor anchor) {
        icon[0] = CENTER_ICON;
      }
    });
    // This stays null if accept calls none of the visit methods.
    return icon[0];
  }

  @Override
  public String getLabel(Anchor value) {
    if (value == null) {
      return null;
    }
    // Labels follow the same mirrored mapping as getIcon, so each label names the direction its
    // icon shows, e.g. north gives "Unten" together with the south icon.
    final String[] label = new String[1];
    value.accept(new IAnchorVisitor() {
      @Override
      public void visitWest(Anchor anchor) {
        label[0] = "Rechts";
      }

      @Override
      public void visitSouthWest(Anchor anchor) {
        label[0] = "Oben rechts";
      }

      @Override
      public void visitSouthEast(Anchor anchor) {
        label[0] = "Oben links";
      }

      @Override
      public void visitSouth(Anchor anchor) {
        label[0] = "Oben";
      }

      @Override
      public void visitNorthWest(Anchor anchor) {
        label[0] = "Unten rechts";
      }

      @Override
      public void visitNorthEast(Anchor anchor) {
        label[0] = "Unten links";
      }

      @Override
      public void visitNorth(Anchor anchor) {
        label[0] = "Unten";
      }

      @Override
      public void visitEast(Anchor anchor) {
        label[0] = "Links";
      }

      @Override
      public void visitCenter(Anchor anchor) {
        label[0] = "Zentriert";
      }
    });
    // As with the icon, the label is null if no visit method ran.
    return label[0];
  }
}

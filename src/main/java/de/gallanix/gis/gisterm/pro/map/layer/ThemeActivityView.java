/*
 * Shows one 16x16 label whose icon reflects a theme's state. When the theme is outside its scale
 * range the out-of-scale icon wins. Otherwise the theme's summarised activity state is visited:
 * active shows the animation, failed shows the failure icon, and finished or cancelled clear the
 * icon.
 */
package de.gallanix.gis.gisterm.pro.map.layer;

import de.gallanix.gis.gisterm.map.theme.ITheme;

import gis.gisterm.GisTermIcons;
import gis.gisterm.map.layer.datasource.DataProviderActivityState;
import gis.gisterm.map.layer.datasource.IDataProviderActivityStateVisitor;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

import net.gallanix.commons.core.util.Ensure;

public class ThemeActivityView {

  /**
   * The icons are static, so they are loaded once and shared by every view.
   */
  private static final Icon ACTIVE_ANIMATION_ICON =
      GisTermIcons.getInstance().getAnimatedImageIcon(
          "legend/busy_refresh_animation.gif");
  private static final Icon FAILED_ICON =
      GisTermIcons.getInstance().getAnimatedImageIcon(
          "legend/failed.gif");
  private static final Icon OUT_OF_SCALE_ICON =
      GisTermIcons.getInstance().getAnimatedImageIcon(
          "legend/out_of_scale_range.gif");

  private final JLabel label;
  private final ITheme theme;

  public ThemeActivityView(ITheme theme) {
    Ensure.ensureArgumentNotNull(theme);
    this.theme = theme;
    label = new JLabel();
    // A fixed size keeps the column width stable while no icon is set.
    label.setPreferredSize(new Dimension(16, 16));
  }

  public void updateIcon(final boolean visibleInScale) {
    // The scale check comes first, so an out-of-scale theme never shows activity or failure.
    if (!visibleInScale) {
      label.setIcon(OUT_OF_SCALE_ICON);
      return;
    }
    DataProviderActivityState activityState = ActivityStateUtilities.getMostAccurateActivityState(theme);
    activityState.accept(new IDataProviderActivityStateVisitor() {
      public void visitFailed(DataProviderActivityState activityState) {
        label.setIcon(FAILED_ICON);
      }

      public void visitFinished(DataProviderActivityState activityState) {
        label.setIcon(null);
      }

      public void visitCancelled(DataProviderActivityState activityState) {
        label.setIcon(null);
      }

      public void visitActive(DataProviderActivityState activityState) {
        label.setIcon(ACTIVE_ANIMATION_ICON);
      }
    });
  }

  public JComponent getContent() {
    return label;
  }
}

/*
 * Swing toolbar base that applies the shared toolbar look in every constructor and gives
 * subclasses helpers to add action buttons, optionally tied to help topics. Separators are
 * replaced by thin vertical lines.
 */
package gis.gisterm.dialog.toolbar;

import gis.services.ServiceUtilities;
import gis.services.help.HelpService;

import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JToolBar;

import net.gallanix.commons.swing.component.VerticalLine;
import net.gallanix.commons.swing.toolbar.ToolBarUtilities;

public class DisyToolbar extends JToolBar {

  /**
   * Fetched once per instance at construction; it may be null, so help IDs are then silently
   * skipped.
   */
  protected HelpService helpservice = ServiceUtilities.getHelpService();

  private final Insets insets = ToolBarUtilities.TOOLBAR_MARGIN;

  public DisyToolbar() {
    super();
    setVisualProperties();
  }

  public DisyToolbar(final int orientation) {
    super(orientation);
    setVisualProperties();
  }

  public DisyToolbar(final String name) {
    super(name);
    setVisualProperties();
  }

  public DisyToolbar(final String name, final int orientation) {
    super(name, orientation);
    setVisualProperties();
  }

  public Insets getToolbarInsets() {
    return insets;
  }

  private void setVisualProperties() {
    ToolBarUtilities.setToolBarProperties(this);
  }

  /**
   * A null action adds nothing and returns null, so callers can pass optional actions without
   * checking them first.
   */
  protected final AbstractButton addToolbarButton(final Action action) {
    if (action == null) {
      return null;
    }
    final AbstractButton button = ToolBarUtilities.createToolBarButton(action);
    add(button);
    return button;
  }

  /**
   * The help ID is attached only when a button was actually created and a help service exists.
   */
  protected final AbstractButton addToolbarButton(final Action action, final String helpId) {
    final AbstractButton button = addToolbarButton(action);
    if (button != null && helpservice != null) {
      helpservice.setHelpIDString(button, helpId);
    }
    return button;
  }

  /**
   * Final, so every toolbar of this type draws the same VerticalLine instead of the standard Swing
   * separator.
   */
  @Override
  public final void addSeparator() {
    super.add(new VerticalLine());
  }

}

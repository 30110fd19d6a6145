/*
 * Keeps an action's enabled state in step with the container's theme selection. The constructor
 * registers a selection listener and also computes the state once. Every selection event asks the
 * subclass's isEnabledForSelection again. execute is final here: it reads the current selection
 * and forwards it to the subclass's two-argument execute.
 */
package de.gallanix.gis.gisterm.pro.map.layer.feature.action;

import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.pro.gisview.IGisTermThemeSelectionListener;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;

import java.awt.Component;

import javax.swing.Icon;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;

public abstract class AbstractSelectedThemesDependentEnabledAction extends SmartAction {

  private final IGisViewContainer gisViewContainer;

  public AbstractSelectedThemesDependentEnabledAction(
      IGisViewContainer gisViewContainer,
      String name) {
    // Delegates with a null icon.
    this(gisViewContainer, name, null);
  }

  public AbstractSelectedThemesDependentEnabledAction(
      IGisViewContainer gisViewContainer,
      String name,
      Icon icon) {
    super(name, icon);
    Ensure.ensureArgumentNotNull(gisViewContainer);
    this.gisViewContainer = gisViewContainer;
    gisViewContainer.addThemeSelectionListener(new IGisTermThemeSelectionListener() {
      public void themesSelected(ITheme[] selectedThemes) {
        updateEnabled();
      }
    });
    // isEnabledForSelection runs here, inside this constructor, before any subclass fields are
    // assigned, so implementations must not depend on them.
    updateEnabled();
  }

  protected final IGisViewContainer getGisViewContainer() {
    return gisViewContainer;
  }

  private void updateEnabled() {
    setEnabled(isEnabledForSelection(gisViewContainer.getSelectedThemes()));
  }

  protected abstract boolean isEnabledForSelection(ITheme[] selection);

  protected abstract void execute(Component parentComponent, ITheme[] selection);

  @Override
  protected final void execute(Component parentComponent) {
    ITheme[] selectedThemes = gisViewContainer.getSelectedThemes();
    execute(parentComponent, selectedThemes);
  }

}

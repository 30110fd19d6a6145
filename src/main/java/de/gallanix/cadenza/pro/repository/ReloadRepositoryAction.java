package de.gallanix.cadenza.pro.repository;

import java.awt.Component;

import de.gallanix.cadenza.core.model.CadenzaModel;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.lib.gui.GuiUtilities;

import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.icon.CommonIcons;

/**
 * Builds the navigator trees of the current session anew from the repository, so that the
 * navigators show what has changed there.
 */
public class ReloadRepositoryAction extends SmartAction
{
  private static final long serialVersionUID = 1L;

  private final IProvider<ICadenzaModel> cadenzaModelProvider;

  public ReloadRepositoryAction(IProvider<ICadenzaModel> cadenzaModelProvider)
  {
    super("Navigator neu laden", CommonIcons.REFRESH, "Navigator neu laden"); //$NON-NLS-1$ //$NON-NLS-2$
    Ensure.ensureArgumentNotNull(cadenzaModelProvider);
    this.cadenzaModelProvider = cadenzaModelProvider;
  }

  /** @return whether the navigator trees of the current session can be built anew */
  public boolean isActive()
  {
    return cadenzaModelProvider.getObject() instanceof CadenzaModel;
  }

  @Override
  protected void execute(Component parentComponent)
  {
    ICadenzaModel cadenzaModel = cadenzaModelProvider.getObject();
    if (!(cadenzaModel instanceof CadenzaModel))
    {
      return;
    }
    if (parentComponent == null)
    {
      ((CadenzaModel) cadenzaModel).buildNavigatorTrees();
      return;
    }
    GuiUtilities.setWaitCursor(parentComponent, true);
    try
    {
      ((CadenzaModel) cadenzaModel).buildNavigatorTrees();
    }
    finally
    {
      GuiUtilities.setWaitCursor(parentComponent, false);
    }
  }
}

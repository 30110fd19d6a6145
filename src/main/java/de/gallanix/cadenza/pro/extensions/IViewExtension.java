package de.gallanix.cadenza.pro.extensions;

import de.gallanix.cadenza.core.extensions.IPlatformExtension;
import de.gallanix.lib.gui.IConfigurableView;

/**
 * Contributes a view, e.g. a designer, that is configured by options before it is shown.
 */
public interface IViewExtension extends IPlatformExtension
{
  IConfigurableView createView();
}

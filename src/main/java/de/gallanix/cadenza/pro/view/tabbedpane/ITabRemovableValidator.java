package de.gallanix.cadenza.pro.view.tabbedpane;

import de.gallanix.lib.validation.IValidatorResult;

import java.awt.Component;

/**
 * Decides whether a tab may be removed.
 */
public interface ITabRemovableValidator<T extends Component>
{
  IValidatorResult validate(ITabbedPane<T> sender, int index);
}

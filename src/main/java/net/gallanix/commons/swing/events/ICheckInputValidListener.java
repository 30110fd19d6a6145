package net.gallanix.commons.swing.events;

import net.gallanix.commons.core.model.listener.ICombinedChangeListener;

/**
 * Is told that some input changed and whether it is valid must be checked again; as change
 * listener it does so on every change of a model.
 */
public interface ICheckInputValidListener extends ICombinedChangeListener
{
  void checkInputValid();
}

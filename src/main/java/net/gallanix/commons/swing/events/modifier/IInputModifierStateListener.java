package net.gallanix.commons.swing.events.modifier;

/**
 * Is told when the modifier keys held down change.
 */
public interface IInputModifierStateListener
{
  void inputModifierStateChanged(InputModifierStateChangeEvent event);
}

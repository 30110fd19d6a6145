package net.gallanix.commons.swing.events.modifier;

/**
 * Tells that the modifier keys held down changed.
 */
public class InputModifierStateChangeEvent
{
  private final InputModifierState oldState;
  private final InputModifierState state;

  public InputModifierStateChangeEvent(final InputModifierState oldState, final InputModifierState state)
  {
    this.oldState = oldState;
    this.state = state;
  }

  /** The new state. */
  public InputModifierState getState()
  {
    return state;
  }

  public InputModifierState getOldState()
  {
    return oldState;
  }
}

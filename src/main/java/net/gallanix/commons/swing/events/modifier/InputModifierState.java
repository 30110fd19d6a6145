/*
 * Immutable value of three modifier flags, read from an input event or given directly, compared by
 * value so that a change of the global state can be detected with equals.
 */
package net.gallanix.commons.swing.events.modifier;

import java.awt.event.InputEvent;

/**
 * Which of the modifier keys shift, control and alt are held down.
 */
public final class InputModifierState
{
  public static final InputModifierState NONE = new InputModifierState(false, false, false);

  private final boolean shiftDown;
  private final boolean controlDown;
  private final boolean altDown;

  public InputModifierState(final boolean shiftDown, final boolean controlDown, final boolean altDown)
  {
    this.shiftDown = shiftDown;
    this.controlDown = controlDown;
    this.altDown = altDown;
  }

  /**
   * Copies only shift, control and alt; other modifiers such as meta are not recorded.
   */
  public static InputModifierState create(final InputEvent event)
  {
    return new InputModifierState(event.isShiftDown(), event.isControlDown(), event.isAltDown());
  }

  public boolean isShiftDown()
  {
    return shiftDown;
  }

  public boolean isControlDown()
  {
    return controlDown;
  }

  public boolean isAltDown()
  {
    return altDown;
  }

  @Override
  public boolean equals(final Object obj)
  {
    if (!(obj instanceof InputModifierState))
    {
      return false;
    }
    final InputModifierState other = (InputModifierState) obj;
    return shiftDown == other.shiftDown && controlDown == other.controlDown && altDown == other.altDown;
  }

  @Override
  public int hashCode()
  {
    // Each flag has its own bit, so the eight combinations give distinct codes 0 to 7; for example
    // shift and alt down gives 1 + 4 = 5.
    return (shiftDown ? 1 : 0) + (controlDown ? 2 : 0) + (altDown ? 4 : 0);
  }

  @Override
  public String toString()
  {
    return "InputModifierState[shift=" + shiftDown + ", control=" + controlDown + ", alt=" + altDown + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
  }
}

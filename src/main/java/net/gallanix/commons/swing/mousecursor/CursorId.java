package net.gallanix.commons.swing.mousecursor;

/**
 * Mouse cursors the program shows; {@link CursorProvider} makes the cursor of an id.
 */
public enum CursorId
{
  DEFAULT, ARROW, ARROW_PLUS, ARROW_MINUS, CROSSHAIR_SELECTION, HAND_OPENED, HAND_CLOSED, INFO, MOVE, TEXT,
  ZOOM_IN, ZOOM_OUT
}

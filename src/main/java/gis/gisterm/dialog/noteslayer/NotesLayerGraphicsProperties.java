/*
 * Mutable holder that backs the read-only properties interface with plain fields, so callers read
 * through the interface and a dialog or owner adjusts values through the setters. Each setter
 * stores its argument as given, with no checks, so null or a width of zero or less is kept as is.
 * An instance starts with the field defaults below until a setter changes them.
 */
package gis.gisterm.dialog.noteslayer;

import de.gallanix.gis.gisterm.gfx.common.line.LineDecoration;

import gis.gisterm.gcore.GraphicsConstants;

import java.awt.Color;
import java.awt.Font;

@Deprecated
public class NotesLayerGraphicsProperties implements INotesLayerGraphicsProperties {
  /**
   * Starting values: a one-pixel line, no text outline, highlight color for the outline, orange
   * objects, the shared default font, and no decoration at either line end.
   */
  private int lineWidth = 1;
  private boolean textOutlineEnabled = false;
  private Color textOutlineColor = GraphicsConstants.DEFAULT_HIGHLIGHT_COLOR;
  private Color graphicsObjectColor = Color.ORANGE;
  private Font font = GraphicsConstants.DEFAULT_FONT;
  private LineDecoration lineEndDecoration = LineDecoration.NONE;
  private LineDecoration lineStartDecoration = LineDecoration.NONE;

  public NotesLayerGraphicsProperties() {
    super();
  }

  @Override
  public int getLineWidth() {
    return lineWidth;
  }

  public void setLineWidth(int lineWidth) {
    this.lineWidth = lineWidth;
  }

  @Override
  public Font getFont() {
    return font;
  }

  public void setFont(Font font) {
    this.font = font;
  }

  @Override
  public Color getGraphicsObjectColor() {
    return graphicsObjectColor;
  }

  public void setGraphicsObjectColor(Color graphicsObjectColor) {
    this.graphicsObjectColor = graphicsObjectColor;
  }

  @Override
  public Color getTextOutlineColor() {
    return textOutlineColor;
  }

  public void setTextOutlineColor(Color textOutlineColor) {
    this.textOutlineColor = textOutlineColor;
  }

  @Override
  public boolean isTextOutlineEnabled() {
    return textOutlineEnabled;
  }

  public void setTextOutlineEnabled(boolean textOutlineEnabled) {
    this.textOutlineEnabled = textOutlineEnabled;
  }

  @Override
  public LineDecoration getLineEndDecoration() {
    return lineEndDecoration;
  }

  @Override
  public LineDecoration getLineStartDecoration() {
    return lineStartDecoration;
  }

  public void setLineEndDecoration(LineDecoration lineEndDecoration) {
    this.lineEndDecoration = lineEndDecoration;
  }

  public void setLineStartDecoration(LineDecoration lineStartDecoration) {
    this.lineStartDecoration = lineStartDecoration;
  }
}

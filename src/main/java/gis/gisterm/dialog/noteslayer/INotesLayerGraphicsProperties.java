/*
 * Read-only view of the drawing settings for notes graphics: line width, font, object color, text
 * outline color and switch, and decorations for both line ends.
 */
package gis.gisterm.dialog.noteslayer;

import de.gallanix.gis.gisterm.gfx.common.line.LineDecoration;

import java.awt.Color;
import java.awt.Font;

@Deprecated
public interface INotesLayerGraphicsProperties {

  public abstract int getLineWidth();

  public abstract Font getFont();

  public abstract Color getGraphicsObjectColor();

  public abstract Color getTextOutlineColor();

  public abstract boolean isTextOutlineEnabled();

  public abstract LineDecoration getLineEndDecoration();

  public abstract LineDecoration getLineStartDecoration();

}

/*
 * Edit model for text sketch properties: each getter reads the current properties, and each setter
 * writes to them and fires a change event, but only when the value really differs. That early
 * return keeps the edit panel's two-way binding from looping, since the panel pushes widget values
 * here and refreshes its widgets from here. Changes stay in the current properties until
 * applyChanges copies them into the original ones.
 */
package de.gallanix.gisterm.pro.sketchlayer.properties.text;

import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.TextSketchGraphicsProperties;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.AbstractStyleEditModel;

import java.awt.Color;
import java.awt.Font;

import net.gallanix.commons.core.util.ObjectUtilities;

public class TextStyleEditModel extends AbstractStyleEditModel {

  public TextStyleEditModel(TextSketchGraphicsProperties properties) {
    super(properties);
  }

  /**
   * Every getter and setter goes through this cast of the current properties.
   */
  private TextSketchGraphicsProperties getTextProperties() {
    return (TextSketchGraphicsProperties) getCurrentProperties();
  }

  public Anchor getAchor() {
    return getTextProperties().getAnchor();
  }

  public Font getFont() {
    return getTextProperties().getFont();
  }

  public Color getForegroundColor() {
    return getTextProperties().getForegroundColor();
  }

  public Color getOutlineColor() {
    return getTextProperties().getOutlineColor();
  }

  public boolean isOutlineVisible() {
    return getTextProperties().isOutlineVisible();
  }

  public void setAnchor(Anchor anchor) {
    // An equal value returns without an event, so setting the value already shown is harmless.
    if (getAchor().equals(anchor)) {
      return;
    }
    getTextProperties().setAnchor(anchor);
    fireChangeEvent();
  }

  public void setFont(Font font) {
    if (getFont().equals(font)) {
      return;
    }
    getTextProperties().setFont(font);
    fireChangeEvent();
  }

  public void setForegroundColor(Color color) {
    if (getForegroundColor().equals(color)) {
      return;
    }
    getTextProperties().setForegroundColor(color);
    fireChangeEvent();
  }

  public void setOutlineColor(Color color) {
    if (getOutlineColor().equals(color)) {
      return;
    }
    getTextProperties().setOutlineColor(color);
    fireChangeEvent();
  }
  
  public void setOutlineVisible(boolean visible){
    if (isOutlineVisible() == visible) {
      return;
    }
    getTextProperties().setOutlineVisible(visible);
    fireChangeEvent();
  }
  
  /**
   * Only the first text line is edited; an empty line array gives the empty string.
   */
  public String getText(){
    String[] textLines = getTextProperties().getTextLines();
    return textLines.length == 0 ? "" : textLines[0]; //$NON-NLS-1$
  }
  
  public void setText(String text){
    // An unchanged first line keeps all lines; otherwise exactly one line is stored, e.g. lines
    // {"a", "b"} set to "x" become {"x"}.
    String[] newText = new String[] {text};
    if (ObjectUtilities.equals(text, getText())) {
      return;
    }
    getTextProperties().setTextLines(newText);
    fireChangeEvent();
  }


  /**
   * Copies the edited current properties into the original ones via adopt; the setters never touch
   * the original, so it stays unchanged until this call.
   */
  @Override
  public void applyChanges() {
    ((TextSketchGraphicsProperties) getOriginalProperties()).adopt(getTextProperties());
  }

}

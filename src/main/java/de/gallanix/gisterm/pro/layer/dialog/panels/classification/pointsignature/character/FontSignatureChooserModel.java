package de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.character;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.swing.fontchooser.model.FontModel;

/**
 * Settings of a character point signature: the font, the character and its rotation in degrees.
 * The font has its own model; character and angle changes are told to this model's listeners.
 */
public class FontSignatureChooserModel extends AbstractChangeableModel {

  private final FontModel fontModel = new FontModel();
  private char asciiCode = 'K';
  private int rotationAngle;

  public FontModel getFontModel() {
    return fontModel;
  }

  public char getAsciiCode() {
    return asciiCode;
  }

  public void setAsciiCode(char asciiCode) {
    if (this.asciiCode == asciiCode) {
      return;
    }
    this.asciiCode = asciiCode;
    fireChangeEvent();
  }

  /**
   * Rotation in degrees.
   */
  public int getRotationAngle() {
    return rotationAngle;
  }

  public void setRotationAngle(int rotationAngle) {
    if (this.rotationAngle == rotationAngle) {
      return;
    }
    this.rotationAngle = rotationAngle;
    fireChangeEvent();
  }

  /**
   * Removes the listeners of this model and of the font model.
   */
  public void clearListenerLists() {
    clearListenerList();
    fontModel.clearListenerList();
  }
}

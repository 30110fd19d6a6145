/*
 * Supplies the fixed German title, label and prompt for a text input dialog that asks for the name
 * shown next to a symbol in the sketch palette.
 */
package de.gallanix.gisterm.pro.map.sketch;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.swing.dialog.input.text.ITextInputDialogConfiguration;

public class SketchItemNameTextInputDialogConfiguration implements ITextInputDialogConfiguration {

  @Override
  public String getDefaultMessageText() {
    return "Bitte geben Sie einen Namen für das Symbol an. Der Name erscheint in der Symbolpalette neben dem Symbol.";
  }

  @Override
  public String getTitle() {
    return "Symbolpaletteneintrag";
  }

  @Override
  public String getLabelText() {
    return "Name:";
  }

  @Override
  public IBasicMessage createCurrentMessage(String text) {
    // No message is derived from the entered text; every input gives null.
    return null;
  }

}

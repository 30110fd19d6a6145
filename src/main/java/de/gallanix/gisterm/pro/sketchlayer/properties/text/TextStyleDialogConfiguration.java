/*
 * Configures the style edit dialog for a text sketch object by wrapping the given edit model in a
 * single text style page.
 */
package de.gallanix.gisterm.pro.sketchlayer.properties.text;

import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.AbstractStyleEditDialogConfiguration;

public class TextStyleDialogConfiguration extends AbstractStyleEditDialogConfiguration {

  public TextStyleDialogConfiguration(TextStyleEditModel model) {
    super(new TextStyleDialogPage(model));
  }
}

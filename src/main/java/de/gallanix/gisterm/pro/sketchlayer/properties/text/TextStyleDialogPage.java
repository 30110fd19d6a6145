/*
 * Dialog page for editing how a text sketch object is shown: it supplies a fixed title and hint
 * message, and builds its content from a TextStyleEditPanel bound to the page's model.
 */
package de.gallanix.gisterm.pro.sketchlayer.properties.text;

import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.AbstractStyleDialogPage;

import javax.swing.JComponent;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;

public class TextStyleDialogPage extends AbstractStyleDialogPage {

  private TextStyleEditPanel panel;

  public TextStyleDialogPage(TextStyleEditModel model) {
    super(model, new BasicMessage("Stellen Sie die gewünschten Optionen zur Darstellung des Textobjekts ein."));
  }

  @Override
  public IBasicMessage createCurrentMessage() {
    return getDefaultMessage();
  }
  @Override
  public String getTitle() {
    return "Textobjekt"; //$NON-NLS-1$

  }

  @Override
  public JComponent createContent() {
    panel = new TextStyleEditPanel((TextStyleEditModel) getModel());
    // Revalidates the page on every model change; this listener is registered each time
    // createContent runs.
    getModel().addChangeListener(getCheckInputValidListener());
    return panel.getContent();
  }

}

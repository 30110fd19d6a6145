/*
 * Builds the single page of a line style dialog around a LineStyleEditModel. The page lays out the
 * rows of a LineStyleSelectionComponent next to the supplied preview panel. That component is
 * created without its on/off check box. The page hands every model change to its input check
 * listener, so createCurrentMessage is evaluated against the current working copy. The check
 * reports an error while an imaged signature type has no image file, and the default hint
 * otherwise.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.line;

import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.IImagedSignatureEditConfiguration;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.AbstractStyleDialogPage;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.AbstractStyleEditDialogConfiguration;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;

/**
 * Dialog to edit a line style: the line rows on the left, the preview on the right.
 */
public class LineStyleDialogConfiguration extends AbstractStyleEditDialogConfiguration {

  public LineStyleDialogConfiguration(
      LineStyleEditModel model,
      LineStylePreviewPanel previewPanel,
      IImagedSignatureEditConfiguration configuration) {
    super(new LineStyleDialogPage(model, previewPanel, configuration));
  }

  private static final class LineStyleDialogPage extends AbstractStyleDialogPage {

    private final LineStylePreviewPanel previewPanel;
    private final IImagedSignatureEditConfiguration configuration;

    public LineStyleDialogPage(
        LineStyleEditModel model,
        LineStylePreviewPanel previewPanel,
        IImagedSignatureEditConfiguration configuration) {
      // The default message is the one shown while the input is valid; createCurrentMessage falls
      // back to it.
      super(model, new BasicMessage("Stellen Sie die Darstellung der Linien ein.")); //$NON-NLS-1$
      this.previewPanel = previewPanel;
      this.configuration = configuration;
    }

    @Override
    public String getTitle() {
      return "Linienstil"; //$NON-NLS-1$
    }

    @Override
    public IBasicMessage createCurrentMessage() {
      LineStyleEditModel model = (LineStyleEditModel) getModel();
      // Only imaged signature types need a file. For example, an imaged type with a null path
      // gives the error, while a plain type with a null path is valid.
      if (model.getLineSignatureType().isImaged() && model.getImageFilePath() == null) {
        return new BasicMessage(
            "Es wurde noch keine Bilddatei ausgew\u00e4hlt. W\u00e4hlen Sie eine Bilddatei aus dem Repository oder verwenden Sie einen anderen Linientyp.", //$NON-NLS-1$
            MessageType.ERROR);
      }
      return getDefaultMessage();
    }

    @Override
    public JComponent createContent() {
      LineStyleEditModel model = (LineStyleEditModel) getModel();
      // Passing false creates no check box, so updateEnabled sees checkBox == null and keeps every
      // row enabled; the line cannot be switched off on this page.
      LineStyleSelectionComponent component =
          new LineStyleSelectionComponent(model.getLineProperties(), configuration, false);
      // Two columns match the label/widget pairs the component adds when fillInto is given a
      // column count of 2.
      JPanel rowsPanel = new JPanel(new GridDialogLayout(2, false));
      component.fillInto(rowsPanel, 2);
      JPanel content = new JPanel(new BorderLayout(10, 10));
      content.add(rowsPanel, BorderLayout.CENTER);
      content.add(previewPanel.getContent(), BorderLayout.EAST);
      // The model forwards each change of the working copy, so every edit made in the rows reaches
      // the page's input check through this listener.
      model.addChangeListener(getCheckInputValidListener());
      return content;
    }
  }
}

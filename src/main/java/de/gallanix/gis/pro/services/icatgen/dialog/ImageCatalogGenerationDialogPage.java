/*
 * Dialog page for choosing a raster source (a file or a folder), a subfolder option and a target
 * .dbf file, then running the export. Both file models notify the page's validity listener, so
 * createCurrentMessage is evaluated again on each change and reports the first problem it finds. A
 * third listener on the input model enables or disables the subfolder checkbox. On OK, the chosen
 * values and the reader given to the constructor go to DbaseImageCatalogCreator, whose result
 * becomes the page's result.
 */
package de.gallanix.gis.pro.services.icatgen.dialog;

import de.gallanix.gis.gisterm.image.ImageFiltering;
import de.gallanix.gis.pro.services.icatgen.action.DbaseImageCatalogCreator;
import de.gallanix.lib.gui.filechooser.FileSelectionComponent;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import gis.gisterm.xawt.GUITools;

import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import net.gallanix.commons.core.io.FileModel;
import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.component.Gap;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.filechooser.filefilter.ExtensionFileFilter;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.GridDialogPanelBuilder;
import net.gallanix.commons.swing.layout.grid.IDialogComponent;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;

public class ImageCatalogGenerationDialogPage extends AbstractDialogPage {

  /**
   * Shown when every check passes; it restates the expected inputs.
   */
  private static final IBasicMessage DEFAULT_MESSAGE= new BasicMessage("Bitte geben Sie als Quelle"
      + " entweder ein Verzeichnis mit Rasterdateien oder eine einzelne Rasterdatei an und für die"
      + " dBASE-Zieldatei einen Dateinamen mit der Endung \".dbf\".");

  private static final IBasicMessage INPUT_FOLDER_MISSING_MESSAGE=
      new BasicMessage("Es ist keine Quelle ausgewählt. Bitte wählen Sie ein Verzeichnis oder"
          + " eine georeferenzierte Bilddatei aus.", MessageType.ERROR);

  private static final IBasicMessage DB_FILE_MISSING_MESSAGE=
      new BasicMessage("Es ist keine Zieldatei ausgewählt. Bitte wählen Sie eine dBASE-Datei als"
          + " Zieldatei aus.", MessageType.ERROR);

  private final FileModel outputFileModel= new FileModel();
  private final FileModel inputFileModel= new FileModel();
  private JCheckBox checkbox;
  /**
   * Must not be null; it is passed unchanged to the catalog creator.
   */
  private final IImageRepresentationReader imageReader;
  private FileSelectionComponent inputFileSelectionComponent;

  public ImageCatalogGenerationDialogPage(IImageRepresentationReader imageReader) {
    super(DEFAULT_MESSAGE);
    Ensure.ensureArgumentNotNull(imageReader);
    this.imageReader= imageReader;
  }

  /**
   * Checks run in a fixed order and the first failure wins. For example, an existing folder as
   * source with no target yields DB_FILE_MISSING_MESSAGE, and a missing source is reported before
   * any target check.
   */
  @Override
  public IBasicMessage createCurrentMessage() {
    File inputFile= inputFileModel.getValue();
    if (inputFile == null) {
      return INPUT_FOLDER_MISSING_MESSAGE;
    }
    if (!inputFile.exists()) {
      return new BasicMessage("Die Quelle existiert nicht. Bitte wählen Sie eine existierende"
          + " Quelle.", MessageType.ERROR);
    }
    // An image file counts as a source only if a world file is available for it. Anything that is
    // neither an image nor a directory is rejected below.
    if (ImageFiltering.isImageFile(inputFile)) {
      if (!ImageFiltering.isWorldFileAvailable(inputFile)) {
        return new BasicMessage("Das World File der Quelldatei fehlt. Bitte wählen Sie eine"
            + " georeferenzierte Rasterdatei als Eingabe.", MessageType.ERROR);
      }
    }
    else if (!inputFile.isDirectory()) {
      return new BasicMessage("Die Quelle hat ein unbekanntes Format. Bitte wählen Sie ein"
          + " Verzeichnis oder eine georeferenzierte Rasterdatei als Quelle.", MessageType.ERROR);
    }
    if (outputFileModel.getValue() == null) {
      return DB_FILE_MISSING_MESSAGE;
    }
    // File.equals compares path names as given, so two different spellings of the same path are
    // not caught here.
    if (outputFileModel.getValue().equals(inputFile)) {
      return new BasicMessage("Quelle und Ziel sind identisch. Bitte wählen Sie unterschiedliche"
          + " Dateien als Quelle und Ziel.", MessageType.ERROR);
    }
    // Overwriting an existing target is a warning, not an error.
    if (outputFileModel.getValue().exists()) {
      return new BasicMessage("Die Zieldatei existiert bereits und wird überschrieben.",
          MessageType.WARNING);
    }
    return getDefaultMessage();
  }

  @Override
  public JComponent createContent() {
    // These listeners make each model change run validation again.
    inputFileModel.addChangeListener(getCheckInputValidListener());
    outputFileModel.addChangeListener(getCheckInputValidListener());
    // Uses the plain image filter rather than the configuration's image-or-catalog default.
    inputFileSelectionComponent= FileSelectionComponent.createOpenComponent(
        new ImageCatalogFileChooserOpenConfiguration(new ImageFiltering.ImageFilter()),
        "Quelle:",
        inputFileModel);
    FileSelectionComponent dbaseFileSelectionComponent= FileSelectionComponent.createSaveComponent(
        GUITools.createSaveConfiguration(ExtensionFileFilter.DBF_FILE_FILTER),
        "dBASE-Zieldatei:", outputFileModel, "Bildkatalog");
    checkbox= new JCheckBox("Unterverzeichnisse einbeziehen"); 
    // The checkbox is enabled only for an existing directory, since isDirectory is false for a
    // missing path; choosing a single file disables it.
    inputFileModel.addChangeListener(new IChangeListener(){
      @Override
      public void stateChanged() {
        File inputFile= inputFileModel.getValue();
        checkbox.setEnabled(inputFile != null && inputFile.isDirectory());
      }
    });
    // Starts disabled until the listener sees a directory.
    checkbox.setEnabled(false);
    GridDialogPanelBuilder dialogPanel= new GridDialogPanelBuilder();
    dialogPanel.add(inputFileSelectionComponent);
    // Adds a row of two columns: an empty gap under the label column, then the checkbox spanning
    // the rest (one column when two are given), which lines it up with the field above.
    dialogPanel.add(new IDialogComponent(){
      @Override
      public int getColumnCount() {
        return 2;
      }

      @Override
      public void fillInto(JPanel panel, int columnCount) {
        panel.add(new Gap());
        GridDialogLayoutData gridLayoutData= new GridDialogLayoutData();
        gridLayoutData.setHorizontalSpan(columnCount - 1);
        panel.add(checkbox, gridLayoutData);
      }   
    });
    dialogPanel.addVerticalSpacing(LayoutUtilities.getComponentSpacing());
    dialogPanel.add(dbaseFileSelectionComponent);
    JPanel content= dialogPanel.createPanel();

    content.setBorder(new EmptyBorder(3, 3, 3, 3));
    return content;
  }

  @Override
  public String getTitle() {
    return "Bildkatalog erstellen";
  }

  /**
   * Works only after createContent has set the input component.
   */
  public void requestFocus() {
    inputFileSelectionComponent.requestFocus();
  }

  @Override
  public boolean performOk() {
    // The checkbox is the parent for the progress and error dialogs. Its selection is read even
    // when it is disabled, but the creator applies it only to directory builders.
    return DbaseImageCatalogCreator.createDbaseImageCatalog(checkbox,
        inputFileModel.getValue(),
        outputFileModel.getValue(),
        checkbox.isSelected(),
        imageReader);
  }
}

/*
 * First wizard page: it picks a file format from the configuration's list, which includes PDF, and
 * an image resolution, writing both into the shared MapPrintOptionsModel. The chosen format
 * decides which later page applies, since MapPrintWizardModel treats PDF as a report print.
 * createContent must run before requestFocus. Each format change disables resolution for PDF and
 * re-checks the page input.
 */
package de.gallanix.gisterm.pro.print.wizard;

import de.gallanix.gisterm.pro.print.model.ImageFileFormatModel;
import de.gallanix.gisterm.pro.print.model.MapPrintDialogConfigurationConfiguration;
import de.gallanix.gisterm.pro.print.model.MapPrintOptionsModel;
import de.gallanix.gisterm.pro.print.view.ImageFileFormatView;
import de.gallanix.lib.gui.print.ImageResolutionView;
import de.gallanix.lib.image.ImageFileFormat;
import de.gallanix.lib.image.ImageResolution;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.swing.layout.grid.GridAlignment;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;

public class MapPrintOptionsDialogPage extends AbstractMapPrintDialogPage {

  private static final IBasicMessage DEFAULT_MESSAGE = new BasicMessage("Wählen Sie die gewünschten Einstellungen zur Ausgabe der Grafik.");
  private MapPrintOptionsModel model;
  private MapPrintDialogConfigurationConfiguration configuration;
  private ImageFileFormatView printFormatView;
  private ImageResolutionView resolutionView;

  public MapPrintOptionsDialogPage(MapPrintDialogConfigurationConfiguration configuration, MapPrintOptionsModel model) {
    super(DEFAULT_MESSAGE);
    this.configuration = configuration;
    this.model = model;
  }

  @Override
  public IBasicMessage createCurrentMessage() {
    return getDefaultMessage();
  }

  @Override
  public JComponent createContent() {
    printFormatView = new ImageFileFormatView(configuration.getSupportedImageFileFormats(), model.getFileFormatModel());
    resolutionView = new ImageResolutionView(ImageResolution.getAll(), model.getImageResolutionModel());
    JPanel panel = new JPanel(new GridDialogLayout(2, false));
    panel.add(printFormatView.getLabel());
    // One layout data object is shared by both fields, so each field stretches across its cell
    // beside its label in the two-column grid.
    GridDialogLayoutData fillHorizontal = new GridDialogLayoutData();
    fillHorizontal.setHorizontalAlignment(GridAlignment.FILL);
    panel.add(printFormatView.getComponent(), fillHorizontal);

    panel.add(resolutionView.getLabel());
    panel.add(resolutionView.getContent(), fillHorizontal);
    // Needs resolutionView, so it runs after the views are created.
    initListening();
    return panel;
  }

  private void initListening() {
    ImageFileFormatModel fileFormatModel = model.getFileFormatModel();
    fileFormatModel.addPropertyChangeListener(new PropertyChangeListener() {
      @Override
      public void propertyChange(PropertyChangeEvent evt) {
        updateViewsEnabled();
      }
    });
    // Sets the initial enabled state, since the listener covers only later changes. For example, a
    // model created with PDF starts with resolution disabled.
    updateViewsEnabled();
    fileFormatModel.addPropertyChangeListener(getCheckInputValidListener());
  }

  private void updateViewsEnabled() {
    ImageFileFormatModel fileFormatModel = model.getFileFormatModel();
    ImageFileFormat selectedFormat = fileFormatModel.getFileFormat();
    // Unlike the view package's page, this page lists PDF, so a user choice can disable resolution
    // here.
    boolean isPdfSelected = selectedFormat.equals(ImageFileFormat.PDF);
    resolutionView.setEnabled(!isPdfSelected);
  }

  @Override
  public String getDescription() {
    return "Dateiformat";
  }

  @Override
  public void requestFocus() {
    // printFormatView is set only in createContent, so this must not run before it.
    printFormatView.requestFocus();
  }

}

/*
 * Dialog page where the user picks a file format and an image resolution for a map print; the
 * views write both straight into the shared MapPrintOptionsModel. createContent builds the views
 * and must run before updateViewsEnabled or requestFocus, since both use fields it sets. After
 * that, each format change re-enables or disables the resolution view and lets the page re-check
 * its input.
 */
package de.gallanix.gisterm.pro.print.view;

import de.gallanix.gisterm.pro.print.model.ImageFileFormatModel;
import de.gallanix.gisterm.pro.print.model.MapPrintOptionsModel;
import de.gallanix.lib.gui.print.ImageResolutionView;
import de.gallanix.lib.image.ImageFileFormat;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.resources.IResources;

import gis.gisterm.GIStermResources;
import gis.services.printer.PrinterService;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.layout.grid.EndOfLineMarkerComponent;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;

public class MapPrintOptionsDialogPage extends AbstractDialogPage {

  private static final IResources RESOURCES = GIStermResources.getInstance();
  /**
   * Shared by every instance; the text is looked up once, when the class loads.
   */
  private static final IBasicMessage DEFAULT_MESSAGE = new BasicMessage(RESOURCES
      .getString("PrintDialog.DefaultMessageText")); //$NON-NLS-1$

  private MapPrintOptionsModel model;
  private ImageFileFormatView printFormatView;
  private ImageResolutionView resolutionView;

  public MapPrintOptionsDialogPage(MapPrintOptionsModel model) {
    super(DEFAULT_MESSAGE);
    this.model = model;
  }

  @Override
  public IBasicMessage createCurrentMessage() {
    // The page has no validation state of its own, so it always shows the default message.
    return getDefaultMessage();
  }

  @Override
  public JComponent createContent() {
    // SVG and PDF are not offered on this page
    ImageFileFormat[] all = PrinterService.SUPPORTED_FILE_FORMATS;
    // Removing from a copy leaves PrinterService.SUPPORTED_FILE_FORMATS untouched. remove drops
    // the first equal element and does nothing if the format is absent.
    List<ImageFileFormat> formats = new ArrayList<ImageFileFormat>(Arrays.asList(all));
    formats.remove(ImageFileFormat.SVG);
    formats.remove(ImageFileFormat.PDF);
    ImageFileFormat[] formatArray = formats.toArray(new ImageFileFormat[formats.size()]);

    printFormatView = new ImageFileFormatView(formatArray, model.getFileFormatModel());
    resolutionView = new ImageResolutionView(ImageResolution.getAll(), model.getImageResolutionModel());
    JPanel panel = new JPanel(new GridDialogLayout(3, false));
    panel.add(printFormatView.getLabel(), GridDialogLayoutData.RIGHT);
    panel.add(printFormatView.getComponent(), GridDialogLayoutData.FILL_HORIZONTAL);

    panel.add(resolutionView.getLabel(), GridDialogLayoutData.RIGHT);
    panel.add(resolutionView.getContent(), GridDialogLayoutData.FILL_HORIZONTAL);
    panel.add(new EndOfLineMarkerComponent());
    // Must come after both views exist, because updateViewsEnabled calls resolutionView.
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
    // Applies the rule once for the initial format, since the listener above reacts only to later
    // changes.
    updateViewsEnabled();
    // Each format change also makes the page re-check whether its input is valid.
    fileFormatModel.addPropertyChangeListener(getCheckInputValidListener());
  }

  private void updateViewsEnabled() {
    ImageFileFormatModel fileFormatModel = model.getFileFormatModel();
    ImageFileFormat selectedFormat = fileFormatModel.getFileFormat();
    // equals is called on the selected format, so a null format would throw here. PDF disables the
    // resolution choice and every other format enables it. PDF is not in this page's list, but a
    // model made by createMapChartPrintModel(PDF) starts with it, and then resolution starts
    // disabled.
    boolean isPdfSelected = selectedFormat.equals(ImageFileFormat.PDF);
    resolutionView.setEnabled(!isPdfSelected);
  }

  @Override
  public String getTitle() {
    return RESOURCES.getString("PrintDialog.Title"); //$NON-NLS-1$
  }

  @Override
  public String getDescription() {
    return RESOURCES.getString("PrintDialog.OptionsTitle"); //$NON-NLS-1$
  }

  @Override
  public void requestFocus() {
    // printFormatView is null until createContent has run, so calling this earlier throws.
    printFormatView.requestFocus();
  }

}

/*
 * Dialog page for legend print settings: a legend print options panel bound to the given
 * configuration and an image resolution view bound to a local model seeded with the given
 * resolution. Both views are created in the constructor, so createContent only lays them out. The
 * page's message warns while no layer is marked for print, and the caller reads the chosen
 * resolution through getImageResolutionModel.
 */
package de.gallanix.gis.services.pro.report.legend;

import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.gisterm.pro.print.wizard.LegendPrintOptionsPanel;
import de.gallanix.lib.gui.print.ImageResolutionView;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.resources.IResources;

import gis.services.printer.legend.ILegendConfiguration;

import javax.swing.JComponent;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.layout.grid.GridDialogPanelBuilder;

public class LegendSourceEditDialogPage extends AbstractDialogPage {

  private static final IResources resources = GIStermProResources.getInstance();

  /**
   * Built once at class load from the shared resources and reused by every page instance.
   */
  private static final IBasicMessage DEFAULT_MESSAGE = new BasicMessage(resources.getString("LegendSourceEditDialogPage.DefaultMessage"));

  private final LegendPrintOptionsPanel legendPrintOptionsPanel;
  private final ImageResolutionView resolutionView;

  private final ObjectModel<ImageResolution> imageResolutionModel;

  private final ILegendConfiguration configuration;

  public LegendSourceEditDialogPage(
      ILegendConfiguration configuration,
      ImageResolution resolution,
      boolean imageResolutionChoosable) {
    super(DEFAULT_MESSAGE);
    // A null configuration is rejected here, before the options panel is built around it.
    Ensure.ensureArgumentNotNull(configuration);

    this.configuration = configuration;
    legendPrintOptionsPanel = new LegendPrintOptionsPanel(configuration);
    // The model is owned by this page, so a selection in the view does not reach the report
    // element until the caller copies the value.
    imageResolutionModel = new ObjectModel<ImageResolution>(resolution);
    resolutionView = new ImageResolutionView(ImageResolution.getAll(), imageResolutionModel);
    resolutionView.setEnabled(imageResolutionChoosable);
  }

  @Override
  public IBasicMessage createCurrentMessage() {
    // Re-evaluated on each call, so the warning follows the configuration's current print
    // markings.
    if (configuration.hasLayersMarkedForPrint()) {
      return getDefaultMessage();
    }
    else {
      return new BasicMessage("Mindestens ein Thema muss zum Drucken der Legende ausgewählt sein.");
    }
  }

  @Override
  public JComponent createContent() {
    GridDialogPanelBuilder builder = new GridDialogPanelBuilder();
    builder.add(legendPrintOptionsPanel);
    builder.add(resolutionView);
    return builder.createPanel();
  }

  @Override
  public String getTitle() {
    return resources.getString("LegendSourceEditDialogPage.Title");
  }

  @Override
  public String getDescription() {
    return resources.getString("LegendSourceEditDialogPage.Description");
  }

  @Override
  public void requestFocus() {
    // Focus goes to the options panel rather than the resolution view, which may be disabled.
    legendPrintOptionsPanel.requestFocus();
  }

  public ObjectModel<ImageResolution> getImageResolutionModel() {
    return imageResolutionModel;
  }
}

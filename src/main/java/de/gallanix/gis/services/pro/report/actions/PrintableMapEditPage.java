/*
 * Dialog page for a printable map element's print settings: image resolution, canvas strategy type
 * with print scale, and whether the scale is printed. It edits local models rather than the
 * element. The constructor seeds the canvas strategy and scale models, and createContent builds
 * views bound to those models. createContent then copies the element's current values into the
 * models and the checkbox through adjustGui. adjustSource later copies the models back into the
 * element.
 */
package de.gallanix.gis.services.pro.report.actions;

import de.gallanix.gis.gisterm.gfx.render.IScaleProvider;
import de.gallanix.gis.gisterm.print.MapCanvasStrategyType;
import de.gallanix.gis.gisterm.rendering.MapRenderScaleManagement;
import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.gisterm.pro.print.model.ScaleSelectionModel;
import de.gallanix.gisterm.pro.print.view.MapCanvasStrategyTypeAndScalePanel;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.gui.print.ImageResolutionView;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.resources.IResources;

import gis.services.report.element.IPrintableMapReportElement;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.GridDialogPanelBuilder;
import net.gallanix.commons.swing.layout.grid.IDialogComponent;

public class PrintableMapEditPage extends AbstractDialogPage {

  private static final IResources RESOURCES = GIStermProResources.getInstance();

  private final IPrintableMapReportElement mapReportElement;

  /**
   * Created in createContent, so it stays null until the dialog builds its content; the same holds
   * for the canvas strategy panel.
   */
  private ImageResolutionView resolutionView;
  private final JCheckBox scale = new JCheckBox("Maßstab drucken");

  private MapCanvasStrategyTypeAndScalePanel canvasStrategyTypeAndScalePanel;
  private final PhysicalDimension size;
  private final boolean imageResolutionChoosable;

  /**
   * Starts at NORMAL; adjustGui replaces this with the element's own resolution when the content
   * is built.
   */
  private final ObjectModel<ImageResolution> imageResolutionModel = new ObjectModel<ImageResolution>(ImageResolution.NORMAL);
  private final ObjectModel<MapCanvasStrategyType> mapCanvasStrategyTypeModel;
  private final ScaleSelectionModel scaleSelectionModel;

  public PrintableMapEditPage(
      IPrintableMapReportElement mapReportElement,
      PhysicalDimension size,
      boolean imageResolutionChoosable) {
    super(new BasicMessage(RESOURCES.getString("PrintMapEdit.DefaultMessage")));
    this.mapReportElement = mapReportElement;
    this.size = size;
    this.imageResolutionChoosable = imageResolutionChoosable;
    this.mapCanvasStrategyTypeModel = new ObjectModel<MapCanvasStrategyType>(mapReportElement
        .getMapCanvasStrategyType());
    // getDefaultScale reads size and mapReportElement, so this must run after those fields are
    // assigned above.
    scaleSelectionModel = new ScaleSelectionModel(getDefaultScale());

  }

  @Override
  public IBasicMessage createCurrentMessage() {
    return getDefaultMessage();
  }

  @Override
  public String getTitle() {
    return "Kartendarstellung";
  }

  @Override
  public JComponent createContent() {
    // Ggf. Scale Provider holen, wenn wir es hier angeboten haben
    // wollen.
    IScaleProvider currentScaleProvider = null;
    // The view is bound to imageResolutionModel, so a selection updates the model that
    // adjustSource later reads.
    resolutionView = new ImageResolutionView(ImageResolution.getAll(), imageResolutionModel);
    // When resolution is not choosable, the view is disabled but still shows the model's value,
    // and adjustSource writes that value back unchanged.
    resolutionView.setEnabled(imageResolutionChoosable);

    canvasStrategyTypeAndScalePanel = new MapCanvasStrategyTypeAndScalePanel(
        mapCanvasStrategyTypeModel, scaleSelectionModel, currentScaleProvider);

    GridDialogPanelBuilder builder = new GridDialogPanelBuilder();
    builder.add(resolutionView);
    builder.add(canvasStrategyTypeAndScalePanel);
    // Wraps the checkbox as a one-column grid component spanning every column of the panel, so it
    // sits on a row of its own.
    builder.add(new IDialogComponent() {

      @Override
      public int getColumnCount() {
        return 1;
      }

      @Override
      public void fillInto(JPanel panel, int columnCount) {
        GridDialogLayoutData layoutData = new GridDialogLayoutData();
        layoutData.setHorizontalSpan(columnCount);
        panel.add(scale, layoutData);
      }
    });

    // Runs after the views are bound to the models, so the element's current values are shown when
    // the panel appears.
    adjustGui();

    return builder.createPanel();
  }

  /**
   * Returns the element's fixed print scale when it is positive; for zero or a negative value it
   * falls back to the scale of the element's view properties. Example: a fixed scale of 25000 is
   * returned as is, while 0 yields the view scale.
   */
  private double getDefaultScale() {
    double printScale = mapReportElement.getFixedPrintScale();
    if (printScale > 0) {
      return printScale;
    }
    // Map scale is the default, if we have no information about the map scale
    // on printing
    MapRenderScaleManagement scaleManagement = new MapRenderScaleManagement(
        mapReportElement.getViewProperties());
    // Converts the block's physical size to dots at screen resolution. The result is passed,
    // together with that dpi, to a scale management built on the element's view properties.
    int dpi = ImageResolution.SCREEN.getDpi();
    scaleManagement.setSize(size.getInDots(dpi), dpi);
    return mapReportElement.getViewProperties().getScale();
  }

  /**
   * PrintableMapEditAction calls this only when the dialog was not cancelled.
   */
  public void adjustSource() {
    // Copies the selected resolution into the element's own resolution model instead of replacing
    // that model.
    mapReportElement.getImageResolutionModel().setValue(imageResolutionModel.getValue());
    mapReportElement.setScaleVisible(scale.isSelected());
    mapReportElement.setMapCanvasStrategyType(mapCanvasStrategyTypeModel.getValue());
    // The scale model's value becomes the fixed print scale, so on later edits getDefaultScale
    // returns it whenever it is positive.
    mapReportElement.setFixedPrintScale(scaleSelectionModel.getScale());
  }

  /**
   * Pulls the element's current values into the page's models and checkbox, the reverse direction
   * of adjustSource.
   */
  private void adjustGui() {
    imageResolutionModel.setValue(mapReportElement.getImageResolutionModel().getValue());
    scale.setSelected(mapReportElement.isScaleVisible());
    mapCanvasStrategyTypeModel.setValue(mapReportElement.getMapCanvasStrategyType());
    // Recomputes the default rather than keeping the constructor's value, so a positive fixed
    // print scale still wins over the view scale.
    scaleSelectionModel.setScale(getDefaultScale());
  }
}

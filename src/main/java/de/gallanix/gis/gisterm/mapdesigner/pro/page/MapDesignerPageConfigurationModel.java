/*
 * Page setup model with editable width and height for custom page sizes, kept in step with the DIN
 * format and orientation choices. Changing format or orientation rewrites width and height, and
 * changing width or height recomputes format and orientation. An optional maximal size filters the
 * offered formats and decides whether the current size is allowed.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.page;

import de.gallanix.cadenza.report.page.DinPageFormat;
import de.gallanix.cadenza.report.page.PageConfiguration;
import de.gallanix.cadenza.report.page.PageFormat;
import de.gallanix.cadenza.report.page.PageOrientation;
import de.gallanix.cadenza.report.pro.dialog.page.PageConfigurationDialogModel;
import de.gallanix.gis.gisterm.mapdesigner.pro.job.IJobHandler;
import de.gallanix.gis.gisterm.mapdesigner.pro.job.JobDependingChangeListener;
import de.gallanix.gis.gisterm.mapdesigner.pro.job.TaggingJobHandler;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.Quantity;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;

public class MapDesignerPageConfigurationModel extends PageConfigurationDialogModel {

  private final ObjectModel<Quantity> widthModel = new ObjectModel<Quantity>();
  private final ObjectModel<Quantity> heightModel = new ObjectModel<Quantity>();
  /**
   * Shared by both listeners below, each of which writes the models the other one watches.
   */
  private final IJobHandler jobHandler = new TaggingJobHandler();
  /**
   * With a DIN format selected, width and height are set to that format in the chosen orientation.
   * With none selected, the custom sides are only swapped when the orientation implied by the
   * current size differs from the selected one.
   */
  private final IChangeListener predefinedValuesChangeListener = new JobDependingChangeListener(
      jobHandler, new IChangeListener() {
        @Override
        public void stateChanged() {
          final DinPageFormat format = getFormatModel().getValue();
          final PageOrientation sizeOrientation = PageOrientation
              .getDefaultOrientation(createPageSize());
          final PageOrientation orientation = getOrientationModel().getValue();
          if (format == null) {
            if (sizeOrientation != orientation) {
              switchCustomSides();
            }
            return;
          }
          updateWidthAndHeightTo(new PageFormat(format, orientation));
        }

        // Swaps the sides, e.g. 20 x 30 becomes 30 x 20.
        private void switchCustomSides() {
          final Quantity newHeight = getWidthModel().getValue();
          getWidthModel().setValue(getHeightModel().getValue());
          getHeightModel().setValue(newHeight);
        }
      });
  private final IChangeListener customSideValueChangeListener = new JobDependingChangeListener(
      jobHandler, new IChangeListener() {
        @Override
        public void stateChanged() {
          final PhysicalDimension physicalDimension = createPageSize();
          updateFormatAndOrientationTo(physicalDimension);
        }
      });
  /**
   * Null means every size is allowed.
   */
  private final PhysicalDimension maximalSize;

  public MapDesignerPageConfigurationModel(
      PageConfiguration configuration,
      DinPageFormat[] allowedPageFormats,
      PhysicalDimension maximalSize) {
    super(configuration, allowedPageFormats);
    this.maximalSize = maximalSize;
    // Filled before the listeners are registered, so setting the initial width and height does not
    // trigger customSideValueChangeListener.
    updateWidthAndHeightTo(configuration.getFormat());
    getOrientationModel().addChangeListener(predefinedValuesChangeListener);
    getFormatModel().addChangeListener(predefinedValuesChangeListener);
    widthModel.addChangeListener(customSideValueChangeListener);
    heightModel.addChangeListener(customSideValueChangeListener);
  }

  /**
   * PageFormat classifies the size; format and orientation are then written to models that
   * predefinedValuesChangeListener watches.
   */
  private void updateFormatAndOrientationTo(PhysicalDimension physicalDimension) {
    final PageFormat pageFormat = new PageFormat(physicalDimension);
    getFormatModel().setValue(pageFormat.getFormat());
    getOrientationModel().setValue(pageFormat.getOrientation());
  }

  private void updateWidthAndHeightTo(PageFormat pageFormat) {
    getWidthModel().setValue(PageConfiguration.getNormalizedQuantity(pageFormat.getWidth()));
    getHeightModel().setValue(PageConfiguration.getNormalizedQuantity(pageFormat.getHeight()));
  }

  public ObjectModel<Quantity> getWidthModel() {
    return widthModel;
  }

  public ObjectModel<Quantity> getHeightModel() {
    return heightModel;
  }

  @Override
  public DinPageFormat[] getAllowedFormats() {
    final List<DinPageFormat> formats = new ArrayList<DinPageFormat>();
    for (final DinPageFormat format : super.getAllowedFormats()) {
      if (isAllowedSize(format.getDimension())) {
        formats.add(format);
      }
    }
    return formats.toArray(new DinPageFormat[formats.size()]);
  }

  @Override
  protected PageFormat createPageFormat() {
    final DinPageFormat format = getFormatModel().getValue();
    if (format != null) {
      return super.createPageFormat();
    }
    return new PageFormat(createPageSize());
  }

  private PhysicalDimension createPageSize() {
    return new PhysicalDimension(widthModel.getValue(), heightModel.getValue());
  }

  public boolean isFormatAllowed() {
    return isAllowedSize(createPageSize());
  }

  /**
   * A 42 x 30 page passes a 30 x 42 limit because its flipped size is enclosed.
   */
  private boolean isAllowedSize(PhysicalDimension pageSize) {
    if (maximalSize != null) {
      return maximalSize.encloses(pageSize) || maximalSize.encloses(pageSize.flipped());
    }
    return true;
  }
}

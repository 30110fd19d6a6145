/*
 * Holds the page setup being edited as six independent value models, seeded from an existing
 * PageConfiguration, plus the list of DIN formats a view may offer. Views bind to these models and
 * change them; nothing is written back to the original configuration. createConfiguration
 * assembles a new PageConfiguration from the current model values on each call. Subclasses can
 * change how the page format is built by overriding createPageFormat.
 */
package de.gallanix.cadenza.report.pro.dialog.page;

import de.gallanix.cadenza.report.page.DinPageFormat;
import de.gallanix.cadenza.report.page.IMargins;
import de.gallanix.cadenza.report.page.Margins;
import de.gallanix.cadenza.report.page.PageConfiguration;
import de.gallanix.cadenza.report.page.PageFormat;
import de.gallanix.cadenza.report.page.PageOrientation;
import de.gallanix.lib.basics.measure.Quantity;

import net.gallanix.commons.core.model.ObjectModel;

/**
 * The editable values of a page configuration: format, orientation and margins.
 */
public class PageConfigurationDialogModel
{
  /**
   * Copied in the constructor and again in the getter, so neither the caller's array nor a
   * returned array can change the formats this model offers.
   */
  private final DinPageFormat[] allowedFormats;
  private final ObjectModel<DinPageFormat> formatModel;
  private final ObjectModel<PageOrientation> orientationModel;
  private final ObjectModel<Quantity> leftMarginModel;
  private final ObjectModel<Quantity> topMarginModel;
  private final ObjectModel<Quantity> rightMarginModel;
  private final ObjectModel<Quantity> bottomMarginModel;

  public PageConfigurationDialogModel(PageConfiguration configuration, DinPageFormat[] allowedFormats)
  {
    this.allowedFormats = allowedFormats.clone();
    formatModel = new ObjectModel<DinPageFormat>(configuration.getFormat().getFormat());
    orientationModel = new ObjectModel<PageOrientation>(configuration.getFormat().getOrientation());
    IMargins margins = configuration.getMargins();
    // Each margin is passed through PageConfiguration.getNormalizedQuantity before it becomes the
    // initial model value, so the views start from the normalized form.
    leftMarginModel = new ObjectModel<Quantity>(PageConfiguration.getNormalizedQuantity(margins.getLeft()));
    topMarginModel = new ObjectModel<Quantity>(PageConfiguration.getNormalizedQuantity(margins.getTop()));
    rightMarginModel = new ObjectModel<Quantity>(PageConfiguration.getNormalizedQuantity(margins.getRight()));
    bottomMarginModel = new ObjectModel<Quantity>(PageConfiguration.getNormalizedQuantity(margins.getBottom()));
  }

  public DinPageFormat[] getAllowedFormats()
  {
    return allowedFormats.clone();
  }

  /** @return the model of the DIN format; its value is null for a free size */
  public ObjectModel<DinPageFormat> getFormatModel()
  {
    return formatModel;
  }

  public ObjectModel<PageOrientation> getOrientationModel()
  {
    return orientationModel;
  }

  public ObjectModel<Quantity> getLeftMarginModel()
  {
    return leftMarginModel;
  }

  public ObjectModel<Quantity> getTopMarginModel()
  {
    return topMarginModel;
  }

  public ObjectModel<Quantity> getRightMarginModel()
  {
    return rightMarginModel;
  }

  public ObjectModel<Quantity> getBottomMarginModel()
  {
    return bottomMarginModel;
  }

  /** @return the page format of the chosen DIN format and orientation */
  protected PageFormat createPageFormat()
  {
    // A null format value, which stands for a free size, is passed to PageFormat unchanged.
    return new PageFormat(formatModel.getValue(), orientationModel.getValue());
  }

  /** @return the configuration as edited */
  public PageConfiguration createConfiguration()
  {
    // Builds a new object from the values current at the moment of the call, so two calls with an
    // edit in between return different configurations.
    return new PageConfiguration(createPageFormat(), new Margins(leftMarginModel.getValue(), topMarginModel
        .getValue(), rightMarginModel.getValue(), bottomMarginModel.getValue()));
  }
}

/*
 * Builds a plain LayerLegend that accepts only the "Generic" classification type and stores just
 * the classification attribute name. The setters for class ordering, decimal format, label
 * visibility, reference scale, size and rotation throw UnsupportedOperationException, so a loader
 * using this strategy must not issue those calls. The shared class, sorting and explosion box
 * setters from the base class still work.
 */
package gis.services.mml.legend;

import gis.gisterm.map.featurelayer.legend.ILayerLegend;
import gis.gisterm.map.featurelayer.legend.LayerLegend;
import gis.gisterm.map.legend.ILegendTexts;

import java.text.DecimalFormat;

import net.gallanix.commons.core.util.Ensure;

public class LayerLegendLoadStrategy extends AbstractLegendLoadStrategy {

  private ILayerLegend legend;

  @Override
  public ILayerLegend getLegend() {
    return legend;
  }

  @Override
  public void createInitialLegend(final String mainName, final String mainDescription, final String classificationAttributeName, final String classificationType) {
    // Fails through Ensure unless the type equals "Generic". mainName and mainDescription are not
    // used.
    Ensure.ensureArgumentEquals("generic legend expected", "Generic", classificationType);    
    legend = new LayerLegend();
    // Each call replaces the legend, so settings applied to an earlier one are lost.
    legend.getClassifiedLegend().setClassificationAttributeName(classificationAttributeName);
  }

  @Override
  public void setClassOrdering(final int classOrdering) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setDecimalFormat(final DecimalFormat decimalFormat) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setLabelLegendVisible(final boolean visible) {
    throw new UnsupportedOperationException();
  }

  @Override
  public ILegendTexts getLegendTexts() {
    return legend.getLegendTexts();
  }
  
  @Override
  public void setReferenceScale(final int referenceScale) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setSizeAttribute(final String sizeAttributeName) {
    throw new UnsupportedOperationException();
  }

  /**
   * A public method outside the interface, and it is unsupported as well.
   */
  public void setRotation(final String rotationAttributeName, final boolean isRadian) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setDecimalFormatWithoutModification(final DecimalFormat format) {
    // just do nothing...    
  }

}

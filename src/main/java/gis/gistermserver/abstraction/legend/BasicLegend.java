/*
 * Holds a LegendTexts object with the header, footer, title, theme font and visibility flags, and
 * forwards every ILegendTexts method to it through getAttributes. It also owns one
 * FeatureLayerRenderingProperties object, which callers reach through a final getter. clone starts
 * from a field-by-field copy and then swaps in clones of both parts, so the copy and the original
 * share neither. equals compares both parts and accepts only BasicLegend instances.
 */
package gis.gistermserver.abstraction.legend;

import de.gallanix.lib.gui.text.IColoredFont;
import de.gallanix.lib.gui.text.IHidableColoredText;

import gis.gisterm.map.featurelayer.legend.FeatureLayerRenderingProperties;
import gis.gisterm.map.featurelayer.legend.IFeatureLayerRenderingProperties;
import gis.gisterm.map.legend.ILegendTexts;
import gis.gisterm.map.legend.LegendTexts;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.util.Ensure;

public class BasicLegend implements ILegendTexts {

  private LegendTexts attributes;

  // target of cloning
  private FeatureLayerRenderingProperties renderingProperties = new FeatureLayerRenderingProperties(); 

  public BasicLegend() {
    this(new LegendTexts());
  }

  public BasicLegend(final LegendTexts attributes) {
    // Rejects null here because every forwarding method dereferences this object without a check.
    Ensure.ensureArgumentNotNull(attributes);
    this.attributes = attributes;
  }

  @Override
public Object clone() {
    try {
      // super.clone copies both fields by reference, and the next two lines replace them so that
      // edits to the clone cannot reach the original.
      final BasicLegend clone = (BasicLegend) super.clone();
      clone.attributes = attributes.getClone();
      clone.renderingProperties = renderingProperties.getClone();
      return clone;
    }
    catch (CloneNotSupportedException e) {
      // CloneNotSupportedException is treated as impossible and rethrown as unchecked.
      throw new UnreachableCodeReachedException(e);
    }
  }

  /**
   * All forwarding methods read through this getter rather than the field, so a subclass that
   * overrides it redirects all of them.
   */
  protected ILegendTexts getAttributes() {
    return attributes;
  }

  @Override
public boolean equals(final Object obj) {
    // The instanceof test also makes equals(null) return false.
    if (!(obj instanceof BasicLegend)) {
      return false;
    }
    final BasicLegend other = (BasicLegend) obj;
    return other.attributes.equals(attributes) && other.renderingProperties.equals(renderingProperties);
  }

  @Override
public IHidableColoredText getFooter() {
    return getAttributes().getFooter();
  }

  @Override
public IHidableColoredText getHeader() {
    return getAttributes().getHeader();
  }

  @Override
public IHidableColoredText getTitle() {
    return getAttributes().getTitle();
  }

  @Override
public IColoredFont getThemeFont() {
    return getAttributes().getThemeFont();
  }

  @Override
public boolean isGraphicalLegendPartVisible() {
    return getAttributes().isGraphicalLegendPartVisible();
  }

  @Override
public void setGraphicalLegendPartVisible(boolean newStatus) {
    getAttributes().setGraphicalLegendPartVisible(newStatus);
  }

  @Override
public void adjustTo(final ILegendTexts texts) {
    getAttributes().adjustTo(texts);
  }

  @Override
public void setShowVisibleFeatureLegendClassesOnly(boolean b) {
    getAttributes().setShowVisibleFeatureLegendClassesOnly(b);
  }

  @Override
public boolean isShowVisibleFeatureLegendClassesOnly() {
    return getAttributes().isShowVisibleFeatureLegendClassesOnly();
  }

  public final IFeatureLayerRenderingProperties getRenderingProperties() {
    return renderingProperties;
  }

}

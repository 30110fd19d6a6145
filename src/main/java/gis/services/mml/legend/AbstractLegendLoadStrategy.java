/*
 * Implements the legend setup calls that act only on the legend returned by getLegend, and leaves
 * the creation of that legend and the type-specific settings to subclasses. Every method calls
 * getLegend anew, so in the subclasses shown these calls only work after createInitialLegend has
 * created the legend.
 */
package gis.services.mml.legend;

import de.gallanix.gis.gisterm.sorting.ISortingProperties;

import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;

import java.util.Collection;

/**
 * Gemeinsame Implementierung der Methoden, die direkt auf der Legende aus getLegend() arbeiten.
 */
public abstract class AbstractLegendLoadStrategy implements ILegendLoadStrategy {

  /**
   * The final methods cannot be overridden, so every subclass passes classification data to the
   * classified legend in the same way.
   */
  @Override
  public final void setClassificationAttributePrintName(final String printName) {
    getLegend().getClassifiedLegend().setClassificationAttributePrintName(printName);
  }

  @Override
  public final void setLegendClasses(final ILegendClass[] legendClasses) {
    getLegend().getClassifiedLegend().setClassificationLegendClasses(legendClasses);
  }

  @Override
  public final void setUndefClass(final ILegendClass undefinedClass) {
    getLegend().getClassifiedLegend().setUndefinedLegendClass(undefinedClass);
  }

  @Override
  public final ILegendClass[] getLegendClasses() {
    return getLegend().getClassifiedLegend().getClassificationLegendClasses();
  }
  
  @Override
  public final void setPaintSortingProperties(final ISortingProperties sortingProperties) {
    getLegend().getRenderingProperties().getPaintSortingProperties().setProperties(sortingProperties);
  }

  /**
   * Unlike its neighbours, this method is not final. It sets the rendered flag first and then
   * hands the boxes to the legend's explosion box set.
   */
  @Override
  public void setExplosionBoxes(final boolean show, final Collection explosionBoxes) {
    getLegend().getRenderingProperties().setExplosionBoxRendered(show); 
    getLegend().getRenderingProperties().getExplosionBoxSet().setBoxes(explosionBoxes); 
  }

}

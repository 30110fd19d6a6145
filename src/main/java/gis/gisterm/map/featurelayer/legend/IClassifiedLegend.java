/*
 * Contract for a legend classification: an attribute name and print name, ordered legend classes
 * with a type, an undefined class and a label style. isVisible decides per feature whether it is
 * shown. Cloneable and Serializable, and clone is redeclared public.
 */
package gis.gisterm.map.featurelayer.legend;

import de.gallanix.gis.gisterm.map.layer.IGisAttributeContainer;

import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gistermserver.abstraction.legend.ClassificationType;
import gis.gistermserver.abstraction.legend.LegendLabelStyle;

import java.io.Serializable;

public interface IClassifiedLegend extends Cloneable, Serializable {

  /**
   * Redeclared public so callers can copy a legend through the interface without a cast to an
   * implementation.
   */
  public abstract Object clone();

  public abstract String getClassificationAttributeName();

  public abstract void setClassificationAttributeName(String classificationAttributeName);

  public abstract String getClassificationAttributePrintName();

  public abstract void setClassificationAttributePrintName(String classificationAttributePrintName);

  public abstract ILegendClass[] getClassificationLegendClasses();

  /**
   * @deprecated Use {@link #setClassificationLegendClasses(ClassificationType, ILegendClass[])}
   *             instead.
   */
  @Deprecated
  public abstract void setClassificationLegendClasses(ILegendClass[] legendClasses);

  public abstract LegendLabelStyle getLabelStyle();

  public abstract void setUndefinedLegendClass(ILegendClass undefinedLegendClass);

  public abstract ILegendClass getUndefinedLegendClass();

  /**
   * Decides from the feature's attributes whether the class it falls into shows features.
   */
  public abstract boolean isVisible(IGisAttributeContainer container);

  public abstract ClassificationType getClassificationType();

  /**
   * Sets the classes and their classification type together so they stay in step.
   */
  public abstract void setClassificationLegendClasses(ClassificationType classificationType,
                                                      ILegendClass[] legendClasses);

}

/*
 * Holds a legend's classification: the classification type, attribute name and print name, the
 * ordered legend classes, a catch-all undefined class and a label style. isVisible takes a
 * feature's value for the classification attribute and finds the applicable class through
 * GisClassificationUtilities. It reports that class's show-features flag. clone copies the classes
 * and the label style, so a copy can be edited without touching the original's class objects.
 */
package gis.gisterm.map.featurelayer.legend;

import de.gallanix.gis.gisterm.map.layer.IGisAttributeContainer;
import de.gallanix.gis.gisterm.map.layer.feature.classification.GisClassificationUtilities;

import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gistermserver.abstraction.legend.ClassificationType;
import gis.gistermserver.abstraction.legend.LegendClassInterval;
import gis.gistermserver.abstraction.legend.LegendClassSingleSymbol;
import gis.gistermserver.abstraction.legend.LegendClassUniqueValue;
import gis.gistermserver.abstraction.legend.LegendLabelStyle;

import java.awt.Color;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Objects;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ObjectUtilities;

public class ClassifiedLegend implements IClassifiedLegend {

  private LegendLabelStyle labelStyle;
  private String classificationAttributeName;
  private String classificationAttributePrintName;
  private ILegendClass undefinedLegendClass;
  private ILegendClass[] legendClasses;
  private ClassificationType classificationType;

  /**
   * @deprecated Use {@link ClassifiedLegend#ClassifiedLegend(ClassificationType, ILegendClass[])}
   *             instead.
   */
  @Deprecated
  public ClassifiedLegend(ILegendClass[] legendClasses) {
    // Derives the type only from the first class, via guessClassificationType.
    this(guessClassificationType(legendClasses), legendClasses);
  }

  public ClassifiedLegend(ClassificationType classificationType, ILegendClass[] legendClasses) {
    // Every new legend starts with a white catch-all class whose numeric fields are -1;
    // setUndefinedLegendClass can replace it, but only with a non-null class.
    undefinedLegendClass = new LegendClassSingleSymbol(-1, "Unklassifiziert", "Unklassifiziert", //$NON-NLS-1$ //$NON-NLS-2$
                                                       Color.white, -1, -1, -1);
    labelStyle = new LegendLabelStyle();
    // Both arguments must be non-null; the undefined class and label style above are created
    // before these checks.
    Ensure.ensureArgumentNotNull(legendClasses);
    Ensure.ensureArgumentNotNull(classificationType);
    this.classificationType = classificationType;
    this.legendClasses = legendClasses;
  }

  @Override
  public Object clone() {
    ClassifiedLegend clone;
    try {
      clone = (ClassifiedLegend) super.clone();
    }
    catch (final CloneNotSupportedException e) {
      // Object.clone throws this only for classes that are not Cloneable, and IClassifiedLegend
      // extends Cloneable, so this branch cannot run.
      throw new UnreachableCodeReachedException(e);
    }
    if (undefinedLegendClass != null) {
      clone.undefinedLegendClass = (ILegendClass) undefinedLegendClass.clone();
    }
    if (legendClasses != null) {
      // The array is created with the original's runtime component type, so e.g. a
      // LegendClassInterval[] stays that type; null entries stay null in the copy.
      clone.legendClasses = (ILegendClass[]) Array.newInstance(legendClasses.getClass().getComponentType(),
                                                               legendClasses.length);
      for (int i = 0; i < legendClasses.length; i++) {
        if (legendClasses[i] != null) {
          clone.legendClasses[i] = (ILegendClass) legendClasses[i].clone();
        }
      }
    }
    // No null check is needed: labelStyle is set in the constructor and has no setter.
    clone.labelStyle = (LegendLabelStyle) labelStyle.clone();
    return clone;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof ClassifiedLegend)) {
      return false;
    }
    final ClassifiedLegend other = (ClassifiedLegend) obj;
    return ObjectUtilities.equals(undefinedLegendClass, other.undefinedLegendClass)
           && classificationType == other.classificationType && ObjectUtilities.equals(
                                                                                       classificationAttributeName, other.classificationAttributeName)
           && ObjectUtilities.equals(labelStyle, other.labelStyle)
           && ObjectUtilities.equals(
                                     classificationAttributePrintName, other.classificationAttributePrintName)
           && Arrays.equals(legendClasses, other.legendClasses);
  }

  @Override
  public int hashCode() {
    // Uses only three of the fields that equals compares, so equal objects still get equal hashes.
    return Objects.hash(classificationType, classificationAttributeName, classificationAttributePrintName);
  }

  @Override
  public String getClassificationAttributeName() {
    return classificationAttributeName;
  }

  @Override
  public ClassificationType getClassificationType() {
    return classificationType;
  }

  @Override
  public String getClassificationAttributePrintName() {
    return classificationAttributePrintName;
  }

  @Override
  public ILegendClass[] getClassificationLegendClasses() {
    return legendClasses;
  }

  /**
   * @deprecated Use
   *             {@link ClassifiedLegend#setClassificationLegendClasses(ClassificationType, ILegendClass[])}
   *             instead.
   */
  @Override
  @Deprecated
  public void setClassificationLegendClasses(ILegendClass[] legendClasses) {
    // Replaces the classes but leaves classificationType as it was.
    Ensure.ensureArgumentNotNull(legendClasses);
    this.legendClasses = legendClasses;
  }

  @Override
  public void setClassificationLegendClasses(ClassificationType classificationType, ILegendClass[] legendClasses) {
    // Replaces the classes and the type in one call; only the array is checked for null.
    Ensure.ensureArgumentNotNull(legendClasses);
    this.classificationType = classificationType;
    this.legendClasses = legendClasses;
  }

  @Override
  public LegendLabelStyle getLabelStyle() {
    return labelStyle;
  }

  @Override
  public ILegendClass getUndefinedLegendClass() {
    return undefinedLegendClass;
  }

  @Override
  public void setClassificationAttributePrintName(String classificationAttributePrintName) {
    this.classificationAttributePrintName = classificationAttributePrintName;
  }

  @Override
  public void setClassificationAttributeName(String classificationAttributeName) {
    this.classificationAttributeName = classificationAttributeName;
  }

  @Override
  public void setUndefinedLegendClass(ILegendClass undefinedLegendClass) {
    Ensure.ensureArgumentNotNull(undefinedLegendClass);
    this.undefinedLegendClass = undefinedLegendClass;
  }

  @Override
  public boolean isVisible(IGisAttributeContainer container) {
    // With no attribute name set, the lookup uses null as the value, so the feature falls into
    // whichever class getApplicableClassIndex picks for null.
    final String attributeName = getClassificationAttributeName();
    final Object attributeValue = attributeName == null ? null : container.getAttributeValue(attributeName);
    final ILegendClass[] allLegendClasses = GisClassificationUtilities.getAllLegendClasses(this);
    final int index = GisClassificationUtilities.getApplicableClassIndex(allLegendClasses, attributeValue);
    // The visibility comes from the matched class's show-features flag, not from the feature
    // itself.
    return allLegendClasses[index].isShowFeatures();
  }

  /**
   * Looks only at element 0: empty gives NONE, an interval class gives INTERVALS, a unique-value
   * class gives UNIQUE_VALUES, and anything else gives NONE.
   */
  private static ClassificationType guessClassificationType(ILegendClass[] legendClasses) {
    if (legendClasses.length == 0) {
      return ClassificationType.NONE;
    }
    else if (legendClasses[0] instanceof LegendClassInterval) {
      return ClassificationType.INTERVALS;
    }
    else if (legendClasses[0] instanceof LegendClassUniqueValue) {
      return ClassificationType.UNIQUE_VALUES;
    }
    else {
      return ClassificationType.NONE;
    }
  }
}

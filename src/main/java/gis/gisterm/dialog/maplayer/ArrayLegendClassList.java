/*
 * Legend class list held in an array, which starts empty, plus a classification type that stays
 * null until it is set. Adding and removing never change the stored array in place. They build a
 * new array and store it through setClassifications, so an array obtained earlier keeps its old
 * contents. getClassificationsForModification and setClassifications hand the stored array itself
 * in and out, and getClassification indexes it directly.
 */
package gis.gisterm.dialog.maplayer;

import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gistermserver.abstraction.legend.ClassificationType;

public class ArrayLegendClassList implements ILegendClassList {

  private ILegendClass[] classifications = new ILegendClass[0];
  private ClassificationType classificationType;

  @Override
  public final ILegendClass getClassification(int index) {
    return classifications[index];
  }

  @Override
  public final int getClassificationCount() {
    return classifications.length;
  }

  public final void setClassificationType(ClassificationType classificationType) {
    this.classificationType = classificationType;
  }

  @Override
  public final ClassificationType getClassificationType() {
    return classificationType;
  }

  public final void setClassifications(ILegendClass[] classifications) {
    this.classifications = classifications;
  }

  public final ILegendClass[] getClassificationsForModification() {
    return classifications;
  }

  public final void addClassification(ILegendClass newClassification) {
    final ILegendClass[] newClassifications = new ILegendClass[getClassificationsForModification().length + 1];
    System.arraycopy(getClassificationsForModification(), 0, newClassifications, 0, getClassificationsForModification().length);
    newClassifications[getClassificationsForModification().length] = newClassification;
    setClassifications(newClassifications);
  }

  /**
   * Refuses to drop the only class. An empty list passes that check and then fails the index
   * check. Example: with four classes and index 1, element 0 is copied first, then the elements at
   * 2 and 3 move to positions 1 and 2, which leaves three classes.
   */
  public final void removeClassification(int index) {
    if (getClassificationCount() == 1) {
      throw new IllegalStateException("Unable to remove the last element of classifications."); //$NON-NLS-1$
    }
    if (index < 0 || index >= getClassificationsForModification().length) {
      throw new IllegalArgumentException("No such classification index: " + index); //$NON-NLS-1$
    }
    final ILegendClass[] newClassifications = new ILegendClass[getClassificationsForModification().length - 1];
    if (index > 0) {
      System.arraycopy(getClassificationsForModification(), 0, newClassifications, 0, index);
    }
    if (index < getClassificationsForModification().length - 1) {
      System.arraycopy(getClassificationsForModification(),
                       index + 1,
                       newClassifications,
                       index,
                       getClassificationsForModification().length - index
                           - 1);
    }
    setClassifications(newClassifications);
  }
}

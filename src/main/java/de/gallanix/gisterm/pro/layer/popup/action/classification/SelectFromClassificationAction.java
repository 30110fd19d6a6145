/*
 * Enables itself only when the layer's legend has a real classification, then lets the user choose
 * legend classes in a multi-selection dialog. For each chosen class it walks every feature of the
 * layer, reads the classification attribute and selects the features whose value the class
 * accepts. Dialog items, the description and the per-feature attribute name all come from the same
 * classified legend of the layer.
 */
package de.gallanix.gisterm.pro.layer.popup.action.classification;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.featurelayer.legend.IClassifiedLegend;
import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;

import java.awt.Component;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.input.select.AbstractOneOutOfManyDialogConfiguration;
import net.gallanix.commons.swing.dialog.input.select.ISomeOutOfManyDialogConfiguration;
import net.gallanix.commons.swing.dialog.input.select.ISomeOutOfManyDialogResult;
import net.gallanix.commons.swing.dialog.input.select.SmartSomeOutOfManySelectionDialog;
import net.gallanix.commons.swing.list.ListSelectionMode;
import net.gallanix.commons.swing.ui.IObjectUi;

public class SelectFromClassificationAction extends SmartAction {

  private final FeatureLayer featureLayer;

  public SelectFromClassificationAction(FeatureLayer featureLayer) {
    super("Selektion über Klassifikation..."); //$NON-NLS-1$
    Ensure.ensureArgumentNotNull(featureLayer);
    this.featureLayer = featureLayer;
    // Enablement is computed once here, so a legend that gains or loses classes after construction
    // does not change it.
    final boolean enabled = isClassified(featureLayer.getLayerLegend().getClassifiedLegend());
    setEnabled(enabled);
  }

  /**
   * More than one class counts as classified; no class does not; a single class counts only if it
   * is not the legend's undefined class, so a legend holding just the undefined class leaves the
   * action disabled.
   */
  private boolean isClassified(IClassifiedLegend classifiedLegend) {
    final ILegendClass[] legendClasses = classifiedLegend.getClassificationLegendClasses();
    if (legendClasses.length > 1) {
      return true;
    }
    else if (legendClasses.length == 0) {
      return false;
    }
    else {
      return !legendClasses[0].equals(classifiedLegend.getUndefinedLegendClass());
    }
  }

  @Override
  protected void execute(Component parentComponent) {
    // The class array is read once per execution and serves as the dialog items, so the dialog
    // shows the classes as they are when the action runs.
    final ILegendClass[] legendClasses = featureLayer.getLayerLegend().getClassifiedLegend().getClassificationLegendClasses();
    final ISomeOutOfManyDialogConfiguration<ILegendClass> configuration = new AbstractOneOutOfManyDialogConfiguration<ILegendClass>() {

      @Override
      public ILegendClass[] getItems() {
        return legendClasses;
      }

      @Override
      public IObjectUi< ILegendClass> getObjectUi() {
        return new LegendClassObjectUi();
      }

      @Override
      public String getNoItemSelectedErrorMessageText() {
        return "Es wurde keine Klasse ausgewählt. Bitte wählen Sie mindestens eine Klasse aus."; //$NON-NLS-1$
      }

      @Override
      public String getDefaultMessageText() {
        return "Bitte wählen Sie die Klassen aus, deren Objekte selektiert werden sollen."; //$NON-NLS-1$
      }

      @Override
      public String getTitle() {
        return "Selektion über Klassifikation"; //$NON-NLS-1$
      }

      @Override
      public String getLabel() {
        return "Verfügbare Klassen:"; //$NON-NLS-1$
      }

      @Override
      public ListSelectionMode getListSelectionMode() {
        // Several separate ranges may be picked, so the result can hold any number of classes.
        return ListSelectionMode.MULTIPLE_INTERVAL_SELECTION;
      }

      @Override
      public String getDescription() {
        // The classification attribute name appears as the dialog's description text.
        return featureLayer.getLayerLegend().getClassifiedLegend().getClassificationAttributeName();
      }
    };
    final ISomeOutOfManyDialogResult< ILegendClass> dialogResult = SmartSomeOutOfManySelectionDialog.showSelectOneOutOfManyDialog(
        parentComponent, configuration);
    // On cancel nothing is selected.
    if(dialogResult.isCanceled()) {
      return;
    }
    final List<ILegendClass> selectedItems = dialogResult.getSelectedItems();
    // Holding the proxy set's monitor for all chosen classes keeps other code that synchronizes on
    // the same set from running while the index loops read it.
    synchronized (featureLayer.getFeatureProxySet()) {
      for (ILegendClass legendClass : selectedItems) {
        selectLegendClass(legendClass);
      }
    }
  }

  /**
   * The legend and attribute name are fetched again for each class, and every proxy in the set is
   * tested against it.
   */
  private void selectLegendClass(ILegendClass legendClass) {
    final IClassifiedLegend classifiedLegend = featureLayer.getLayerLegend().getClassifiedLegend();
    final String attributeName = classifiedLegend.getClassificationAttributeName();
    final FeatureProxySet featureProxySet = featureLayer.getFeatureProxySet();
    for (int i = 0; i < featureProxySet.getFeatureProxyCount(); i++) {
      final IFeatureProxy featureProxy = featureProxySet.getFeatureProxy(i);
      Object attributeValue = featureProxy.getAttributeValue(attributeName);
      // The class decides from the raw attribute value alone whether a feature belongs to it.
      if (legendClass.getClassificationClass().isApplicable(attributeValue)) {
        featureLayer.getSelectionModel().select(featureProxy, true);
      }
    }
  }
}

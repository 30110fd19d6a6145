/*
 * Reads the editable attribute values of the selected feature layer, lets the user change them in
 * a dialog and saves them through a caller-supplied ISaveStrategy inside a progress dialog.
 * performGetAttributeValuePairsForEdit first builds the value list with getEditableAttributeValues
 * and reports read errors. editAttributesAndSave then loops: it shows the edit dialog, runs a
 * SaveRunnable, and reads that runnable's result afterwards. Failed or rejected saves show a
 * message and reopen the dialog with the last edited values. Both fields are fixed at construction
 * and shared by the loop and the runnable.
 */
package de.gallanix.gis.gisterm.pro.edit.performer;

import de.gallanix.cadenza.api.result.IAttributeValueProvider;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.geometry.validation.GeometryValidationException;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePair;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePairList;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.AttributeEditDialogPage;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.lib.io.DisyIOException;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ITransformer;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class EditAttributesPerformerFragment {

  private final IFeatureLayerAndThemeLayerId featureLayerSelection;
  private final IFeatureLayerEditStrategy editStrategy;

  /**
   * The outer loop reads the result field directly once dialog.run returns, so this runnable is
   * created anew for each save attempt.
   */
  private class SaveRunnable implements INonInterruptableRunnableWithProgress {

    private final AttributeValuePairList values;
    /**
     * Set only when save returns normally; if save throws, the field keeps its initial null.
     */
    private FeatureSaveResult result;
    private final ISaveStrategy saveStrategy;

    private SaveRunnable(AttributeValuePairList values, ISaveStrategy saveStrategy) {
      this.values = values;
      this.saveStrategy = saveStrategy;
    }

    @Override
    public void run(IProgressMonitor monitor) throws InvocationTargetException {
      monitor.beginTaskWithUnknownTotalWork("Speichern");
      try {
        result = saveStrategy.save(featureLayerSelection, values, editStrategy);
      }
      catch (GeometryValidationException e) {
        throw new InvocationTargetException(e);
      }
      catch (DisyIOException e) {
        throw new InvocationTargetException(e);
      }
    }
  }

  public EditAttributesPerformerFragment(
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IFeatureLayerEditStrategy editStrategy) {
    // Both collaborators are mandatory because every save and every attribute lookup goes through
    // them.
    Ensure.ensureArgumentNotNull(featureLayerSelection);
    Ensure.ensureArgumentNotNull(editStrategy);
    this.featureLayerSelection = featureLayerSelection;
    this.editStrategy = editStrategy;
  }

  /**
   * Returns true only after a save reports OK. Returns false if the values could not be read, if
   * an attribute action has nothing to edit, if the save of an empty list fails, or if the user
   * cancels the dialog.
   */
  public boolean editAttributesAndSave(
      Component parentComponent,
      IAttributeValueProvider attributeValueProvider,
      ISaveStrategy saveStrategy,
      boolean isEditAttributeAction) {
    AttributeValuePairList editedAttributeValues =
        performGetAttributeValuePairsForEdit(parentComponent, attributeValueProvider, isEditAttributeAction);
    if (editedAttributeValues == null) {
      return false;
    }

    // Prevents an endless loop on an empty list. For example, an empty list is saved once on the
    // first pass; if that save fails, the next pass sees saveAttempted and returns false.
    boolean saveAttempted = false;
    while (true) {
      // An empty list skips the dialog and is saved as it is, once only.
      if (!editedAttributeValues.isEmpty()) {
        // Each pass opens the dialog with the values from the previous pass, so corrections
        // survive a failed save; a cancel yields null, which is caught below.
        editedAttributeValues = performEditAttributes(parentComponent, editedAttributeValues);
      }
      else if (saveAttempted) {
        return false;
      }
      saveAttempted = true;
      if (editedAttributeValues == null) {
        return false;
      }

      final ProgressMonitorDialog dialog = new ProgressMonitorDialog(parentComponent, "Speichern");
      try {
        SaveRunnable saveRunnable = new SaveRunnable(editedAttributeValues, saveStrategy);
        dialog.run(saveRunnable);

        // OK ends the method with true; the duplicate case shows a warning and leaves the switch,
        // so the loop reopens the dialog for new values.
        switch (saveRunnable.result) {
          case OK:
            return true;
          case ILLEGAL_DUPLICATE_ATTRIBUTE_SET:
            SwingMessageIndicator.showMessage(
                parentComponent,
                new Message(
                    "Die Datenquelle erfordert eindeutige Attributwerte. Bitte ändern Sie die Attributewerte entsprechend.",
                    MessageType.WARNING));
            break;
        }
      }
      catch (InvocationTargetException e) {
        Throwable cause = e.getCause();
        // A geometry failure continues the loop; any other cause shows its message and also
        // reaches the end of the loop body, so both cases retry.
        if (cause instanceof GeometryValidationException) {
          SwingMessageIndicator.showMessage(
              parentComponent,
              new Message(
                  "Die geänderte Geometrie entspricht nicht den Voraussetzungen der Datenquelle, daher konnte sie nicht gespeichert werden.",
                  cause));
          continue;
        }
        SwingMessageIndicator.showMessage(parentComponent, new Message(
            "Die Änderungen konnten nicht in der Datenquelle gespeichert werden.", cause));
      }
    }
  }

  /**
   * Keeps the strategy's column order, drops columns that are invisible or named as additional
   * hidden attributes, and pairs each remaining column with the provider's value for that name. An
   * empty result is possible and is handled by the caller.
   */
  private AttributeValuePairList getEditableAttributeValues(IAttributeValueProvider attributeValueProvider) throws DisyIOException {
    ILayerAttributeList attributeList = editStrategy.getEditableAttributes(featureLayerSelection.getFeatureLayer());
    // Copied into a set so that each column's name check in the filter is a hash lookup.
    final Set<String> hiddenAttributeNames = new HashSet<String>(Arrays.asList(attributeList.getAdditionalHiddenAttributeNames()));
    IColumnAttribute[] allColumnAttributes = attributeList.getAllColumnAttributes();
    IColumnAttribute[] visibleAttributes = ArrayUtilities.filter(allColumnAttributes, new IPredicate<IColumnAttribute>() {
      @Override
      public boolean evaluate(IColumnAttribute value) {
        return !hiddenAttributeNames.contains(value.getName()) && value.isVisible();
      }
    });
    final ITransformer<IColumnAttribute, AttributeValuePair> transformer = new ITransformer<IColumnAttribute, AttributeValuePair>() {
      @Override
      public AttributeValuePair transform(IColumnAttribute input) {
        return new AttributeValuePair(input, attributeValueProvider.getAttributeValue(input.getName()));
      }
    };
    AttributeValuePair[] attributeValuePairs = ArrayUtilities.transform(
        visibleAttributes,
        AttributeValuePair.class,
        transformer);
    return new AttributeValuePairList(attributeValuePairs);
  }

  /**
   * Returns null when the user cancels, otherwise the values the page holds after the dialog
   * closes.
   */
  private AttributeValuePairList performEditAttributes(Component parentComponent, AttributeValuePairList editableAttributeValues) {
    AttributeEditDialogPage page = new AttributeEditDialogPage(editableAttributeValues);
    UserDialog dialog = new UserDialog(parentComponent, page);
    dialog.show();
    if (dialog.isCanceled()) {
      return null;
    }
    return page.getEditedAttributeValues();
  }

  private AttributeValuePairList performGetAttributeValuePairsForEdit(Component parentComponent,
      IAttributeValueProvider attributeValueProvider,
      boolean isEditAttributeAction) {
    final AttributeValuePairList editableAttributeValues;
    try {
      editableAttributeValues = getEditableAttributeValues(attributeValueProvider);
    }
    catch (DisyIOException e) {
      SwingMessageIndicator.showMessage(
          parentComponent,
          new Message(
              "Die Informationen zum Bearbeiten von Attributwerten konnten nicht aus der Datenquelle gelesen werden.",
              e));
      return null;
    }
    // Only an explicit attribute action stops on an empty list; other callers get the empty list
    // back, and it is then saved without a dialog.
    if (editableAttributeValues.isEmpty() && isEditAttributeAction) {
      SwingMessageIndicator.showMessage(parentComponent, new Message(
          "Das aktuelle Thema enthält keine Attribute, die bearbeitet werden können.", MessageType.INFORMATION));
      return null;
    }
    return editableAttributeValues;
  }
}

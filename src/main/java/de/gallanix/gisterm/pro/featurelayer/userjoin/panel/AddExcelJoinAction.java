/*
 * Swing action that opens a wizard to configure a join between the feature layer and an Excel
 * table. When the wizard finishes, the action wraps the wizard's join data in a key-table model,
 * attaches the model to the layer and tells each registered listener through addObject. If the
 * layer has no visible attributes, the action shows an information message and opens no wizard.
 * The public addKeyTableModel lets other code attach a ready-made model with the same listener
 * notification.
 */
package de.gallanix.gisterm.pro.featurelayer.userjoin.panel;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.featurelayer.userjoin.IUserJoinedKeyTableModel;
import de.gallanix.gis.gisterm.featurelayer.userjoin.UserJoinedExcelKeyTableModel;
import de.gallanix.gis.gisterm.join.excel.pro.ExcelWizardJoinData;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;
import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.gisterm.pro.featurelayer.userjoin.wizard.ExcelJoinWizardConfiguration;

import gis.gisterm.map.FeatureLayer;
import gis.services.MessageUtilities;

import java.awt.Component;

import net.gallanix.commons.core.model.listener.IListenerClosure;
import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.wizard.WizardDialog;

/**
 * Schalter zum Hinzufügen eines neuen Key-Table-Models
 * 
 */
public class AddExcelJoinAction extends SmartAction {

  /**
   * Supplies the visible attributes that seed the wizard, and receives each added model.
   */
  private final FeatureLayer featureLayer;
  /**
   * Listeners here are told of additions only; nothing in this class ever signals a removal to
   * them.
   */
  private final ListenerList listeners = new ListenerList();

  public AddExcelJoinAction(
      final String text,
      final FeatureLayer featureLayer) {
    super(text);
    this.featureLayer = featureLayer;
  }

  /**
   * Builds the model from the join data and adds it through the public method, so listeners are
   * notified too.
   */
  private void addKeyTableModel(final ExcelWizardJoinData excelJoinData) {
    final IUserJoinedKeyTableModel keyTableModel = new UserJoinedExcelKeyTableModel(excelJoinData);
    addKeyTableModel(keyTableModel);
  }

  public void addKeyTableModel(final IUserJoinedKeyTableModel keyTableModel) {
    // The layer is updated before the listeners run, so a listener that reads the layer already
    // sees the new model.
    featureLayer.addKeyTableModel(keyTableModel);
    fireKeyTableModelAdded(keyTableModel);
  }

  @Override
  protected void execute(final Component parentComponent) {
    final IFeatureAttributeConfiguration attributeConfiguration = featureLayer.getAttributeConfiguration();
    final IColumnAttribute[] visibleColumnAttributes = attributeConfiguration.getVisibleAttributes();
    // An empty array ends the action with an information message; no wizard opens and the layer is
    // left unchanged.
    if (visibleColumnAttributes.length == 0) {
      final String messageText = GIStermProResources.getInstance().getString(
          "ExcelJoin.ConfigurationPanel.Message.EmptyFeatureLayer");
      MessageUtilities.indicateStandardInformationMessage(parentComponent, messageText);
      return;
    }
    final ExcelWizardJoinData excelJoinData = new ExcelWizardJoinData(visibleColumnAttributes);
    // The wizard configuration gets the same join data object that is later turned into the model,
    // so whatever the wizard records there is what gets added.
    WizardDialog dialog = new WizardDialog(parentComponent, new ExcelJoinWizardConfiguration(excelJoinData));
    dialog.show();
    // A cancelled wizard adds nothing and notifies no listener.
    if (dialog.isCanceled()) {
      return;
    }
    addKeyTableModel(excelJoinData);
  }

  /**
   * Each registered listener later receives addObject with the newly added model.
   */
  public void addObjectConfigurationListener(IObjectConfigurationListener listener) {
    listeners.add(listener);
  }

  private void fireKeyTableModelAdded(final IUserJoinedKeyTableModel keyTableModel) {
    // Every entry is cast to IObjectConfigurationListener; the add and remove methods only accept
    // that type, so the cast holds.
    listeners.forAllDo(new IListenerClosure() {
      @Override
      public void execute(Object input) {
        ((IObjectConfigurationListener) input).addObject(keyTableModel);
      }
    });
  }

  public void removeObjectConfigurationListener(IObjectConfigurationListener listener) {
    listeners.remove(listener);
  }
}

/*
 * Action that lets the user add a joined table to a feature layer. It offers one wizard choice per
 * join manager that applies to the layer's join context. All choices share one ObjectModel, and
 * the value found there after a confirmed wizard is added to the layer's join facade. Registered
 * listeners are then told about the new table, which is how JoinConfigurationPanel updates its
 * list.
 */
package de.gallanix.gisterm.pro.featurelayer.userjoin.panel;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.pro.view.wizard.choice.ChoiceWizardConfiguration;
import de.gallanix.cadenza.pro.view.wizard.choice.ChoiceWizardMessageTexts;
import de.gallanix.gis.gisterm.featurelayer.userjoin.FeatureLayerJoinContext;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.join.IJoinedTable;
import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.gisterm.pro.featurelayer.userjoin.IFeatureLayerJoinManagerPro;

import java.awt.Component;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.IClosure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.wizard.WizardDialog;

public class AddJoinAction extends SmartAction {

  private final IFeatureLayer featureLayer;
  /**
   * Each listener is told of every table added through addKeyTableModel, including tables added by
   * the panel's update action.
   */
  private final ListenerList<IObjectConfigurationListener<IJoinedTable>> listeners = new ListenerList<>();
  private final IFeatureLayerJoinManagerPro[] proJoinManagers;
  private final ICadenzaModel cadenzaModel;
  private final DataSourceCategory category;

  public AddJoinAction(
      ICadenzaModel cadenzaModel,
      DataSourceCategory category,
      IFeatureLayer featureLayer,
      IFeatureLayerJoinManagerPro[] proJoinManagers) {
    super(GIStermProResources.getInstance().getString("LayerJoin.AddKeyTableModelButton.Text")); //$NON-NLS-1$
    Ensure.ensureArgumentNotNull(cadenzaModel);
    Ensure.ensureArgumentNotNull(category);
    Ensure.ensureArgumentNotNull(featureLayer);
    Ensure.ensureArgumentNotNull(proJoinManagers);
    // Null elements are rejected here, so the loops below can call each manager without null
    // checks.
    Ensure.ensureArgumentArrayContentsNotNull(proJoinManagers);
    this.cadenzaModel = cadenzaModel;
    this.category = category;
    this.featureLayer = featureLayer;
    this.proJoinManagers = proJoinManagers;
    // Applicability is checked only once, at construction. Later changes to the layer do not
    // re-enable the action by themselves, though JoinConfigurationPanel calls setEnabled directly.
    setEnabled(isAtLeastOneJoinManagerApplicable());
  }

  private boolean isAtLeastOneJoinManagerApplicable() {
    // The context bundles the model, category and layer that each manager's isApplicable inspects;
    // it returns true as soon as any manager accepts.
    FeatureLayerJoinContext joinContext = new FeatureLayerJoinContext(cadenzaModel, category, featureLayer);
    for (IFeatureLayerJoinManagerPro joinManager : proJoinManagers) {
      if (joinManager.isApplicable(joinContext)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Public so other code can add a table built outside the wizard, such as a reloaded table. The
   * table is joined to the layer first and listeners are notified afterwards.
   */
  public void addKeyTableModel(final IJoinedTable table) {
    featureLayer.getJoinFacade().addJoinTable(table);
    fireKeyTableModelAdded(table);
  }

  @Override
  protected void execute(Component parentComponent) {
    // A fresh context is built for each run, so applicability reflects the layer's state at the
    // time the action is executed.
    FeatureLayerJoinContext joinContext = new FeatureLayerJoinContext(cadenzaModel, category, featureLayer);
    ChoiceWizardMessageTexts texts = new ChoiceWizardMessageTexts(
        "Datenquellentyp", //$NON-NLS-1$
        "Datenquelle Hinzuf\u00fcgen", //$NON-NLS-1$
        "W\u00e4hlen Sie bitte den Typ der Datenquelle aus, die Sie hinzuf\u00fcgen m\u00f6chten.", //$NON-NLS-1$
        "Datenquellentyp:", //$NON-NLS-1$
        "Es ist kein Datenquellentyp ausgew\u00e4hlt. W\u00e4hlen Sie bitte einen Datenquellentyp aus der Liste aus."); //$NON-NLS-1$

    ChoiceWizardConfiguration wizardConfiguration = new ChoiceWizardConfiguration(texts);

    // One model shared by every choice; the choice the user completes is expected to leave its
    // joined table here.
    ObjectModel<IJoinedTable> model = new ObjectModel<>();
    for (IFeatureLayerJoinManagerPro joinManager : proJoinManagers) {
      if (!joinManager.isApplicable(joinContext)) {
        continue;
      }
      try {
        // Managers that do not apply are skipped above, so the wizard lists only applicable join
        // types, in the array's order.
        wizardConfiguration.addChoice(joinManager.createWizardChoice(wizardConfiguration, model, joinContext));
      }
      catch (final MessageException e) {
        SwingMessageIndicator.showMessage(parentComponent, e.getMessageObject());
        // A failure from any single manager shows its message and cancels the whole action, so no
        // wizard opens at all.
        return;
      }
    }

    WizardDialog dialog = new WizardDialog(parentComponent, wizardConfiguration);
    dialog.show();
    // A cancelled wizard adds nothing and notifies no listener.
    if (dialog.isCanceled()) {
      return;
    }
    // Whatever value the shared model holds when the wizard finishes is joined to the layer and
    // passed to the listeners.
    addKeyTableModel(model.getValue());
  }

  public void addObjectConfigurationListener(IObjectConfigurationListener<IJoinedTable> listener) {
    listeners.add(listener);
  }

  private void fireKeyTableModelAdded(final IJoinedTable table) {
    // The closure captures the table so that every listener receives the same instance through
    // addObject.
    listeners.forAllDo(new IClosure<IObjectConfigurationListener<IJoinedTable>>() {
      @Override
      public void execute(IObjectConfigurationListener<IJoinedTable> input) {
        input.addObject(table);
      }
    });
  }

  public void removeObjectConfigurationListener(IObjectConfigurationListener<IJoinedTable> listener) {
    listeners.remove(listener);
  }
}

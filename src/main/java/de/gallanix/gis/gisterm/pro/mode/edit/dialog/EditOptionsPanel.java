/*
 * Shows one of three cards for the edit dialog, chosen from the edit mode status: the active edit
 * options, a panel for being outside the scale range, or the inactive-mode panel. All three
 * sub-panels are built eagerly in the constructor. The card is chosen right away and again
 * whenever the mode status model reports a change. The device transformation container and the
 * active options panel are collected in an aggregated disposable and released, together with the
 * status listener, in dispose.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog;

import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeStatus;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeStatusModel;
import de.gallanix.gis.gisterm.pro.toolbar.IDisplayModeController;

import javax.swing.JComponent;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.component.AggregatedDisposable;
import net.gallanix.commons.swing.layout.cardlayout.CardPanel;
import net.gallanix.commons.swing.layout.cardlayout.CardPanelKey;

public class EditOptionsPanel {
  private final static CardPanelKey DEFAULT_CARD_KEY = new CardPanelKey();
  private final static CardPanelKey OUTSIDE_SCALE_RANGE_CARD_KEY = new CardPanelKey();
  private final static CardPanelKey INACTIVE_CARD_KEY = new CardPanelKey();

  private final CardPanel cardPanel;
  private final EditModeModel model;

  /**
   * Holds the transformation container and the active options panel so that dispose releases both
   * together.
   */
  private final AggregatedDisposable disposable = new AggregatedDisposable();
  private final IChangeListener modeStatusListener;

  public EditOptionsPanel(
      IDisplayModeController displayModeController,
      IMapRasterDisplay display,
      EditModeModel model) {

    Ensure.ensureArgumentNotNull(model);

    this.model = model;
    cardPanel = new CardPanel();

    // The container listens to display scale changes from construction on, which is why it is
    // registered for disposal right away.
    DeviceTransformationContainer transformationContainer = new DeviceTransformationContainer(
        display);
    disposable.add(transformationContainer);

    ActiveEditOptionsPanel activeEditOptionsPanel = new ActiveEditOptionsPanel(
        model.getOptions(),
        model.getData(),
        model.getInputManager(),
        transformationContainer);
    disposable.add(activeEditOptionsPanel);

    cardPanel.add(activeEditOptionsPanel.getContent(), DEFAULT_CARD_KEY);
    cardPanel.add(
        new OutsideScaleRangePanel(
            display,
            model,
            display.getMapModel()).getContent(),
        OUTSIDE_SCALE_RANGE_CARD_KEY);
    cardPanel.add(
        new EditModeInactivePanel(
            displayModeController,
            model,
            display.getMapModel()).getContent(),
        INACTIVE_CARD_KEY);

    EditModeStatusModel modeStatusModel = model.getModeStatusModel();
    modeStatusListener = new IChangeListener() {
      public void stateChanged() {
        updateCard();
      }
    };
    modeStatusModel.addChangeListener(modeStatusListener);
    // Selects the initial card before any status change arrives.
    updateCard();
  }

  private void updateCard() {
    EditModeStatus status = model.getModeStatusModel().getStatus();
    CardPanelKey key = getPanelKeyForStatus(status);
    cardPanel.setSelectedSubPanel(key);
  }

  /**
   * Scale range takes precedence over activity: outside the range the scale card shows even while
   * active; inside it, active shows the edit options and inactive shows the inactive panel.
   */
  private static CardPanelKey getPanelKeyForStatus(EditModeStatus status) {
    if (!status.isInsideScaleRange()) {
      return OUTSIDE_SCALE_RANGE_CARD_KEY;
    }
    else if (status.isActive()) {
      return DEFAULT_CARD_KEY;
    }
    else {
      return INACTIVE_CARD_KEY;
    }
  }


  public JComponent getContent() {
    return cardPanel.getContent();
  }

  public void dispose() {
    // Removing the listener first means no status change can select a card while the sub-panels
    // are being released.
    model.getModeStatusModel().removeChangeListener(modeStatusListener);
    disposable.dispose();
  }
}

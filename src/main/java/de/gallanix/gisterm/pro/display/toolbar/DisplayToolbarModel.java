/*
 * Holds the state behind a display toolbar: the attached GisViewToolModel, a context menu item
 * factory registry, an acquisition-tool flag, edit options and a map-tips flag. Change events from
 * the attached tool model are re-fired as this model's own change events. The map-tips flag is
 * pushed into whichever tool model is attached, both when the flag changes and when a new tool
 * model is set.
 */
package de.gallanix.gisterm.pro.display.toolbar;

import de.gallanix.gis.gisterm.pro.mode.edit.EditOptionsMemento;
import de.gallanix.gisterm.pro.map.popupmenu.IMenuItemFactoryRegistry;
import de.gallanix.gisterm.pro.map.popupmenu.MenuItemFactoryRegistry;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.model.listener.IChangeListener;

public class DisplayToolbarModel extends AbstractChangeableModel {

  private final MenuItemFactoryRegistry contextMenuItemFactoryRegistry = new MenuItemFactoryRegistry();
  private GisViewToolModel gisViewToolModel;
  private final BooleanModel acquisitionToolAttachedModel = new BooleanModel(false);
  private EditOptionsMemento editOptionsMemento = new EditOptionsMemento(true, false, true, null);
  private final BooleanModel mapTipsEnabledModel = new BooleanModel(true);

  public DisplayToolbarModel() {
    // Keeps the attached view's tooltip setting in step with every later toggle of the map-tips
    // flag.
    mapTipsEnabledModel.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateGisViewToolModelMapTipsEnabled();
      }
    });
  }

  public GisViewToolModel getGisViewToolModel() {
    return gisViewToolModel;
  }

  /**
   * Kept in a field so that the very same listener instance can be removed from the previous tool
   * model when another one is set.
   */
  private final IChangeListener gisViewModelChangeListener = new IChangeListener() {
    @Override
    public void stateChanged() {
      fireChangeEvent();
    }
  };

  public void setGisViewModel(GisViewToolModel gisViewModel) {
    // Detaching first stops world-box changes of a replaced view from still firing change events
    // through this model.
    if (this.gisViewToolModel != null) {
      this.gisViewToolModel.removeChangeListener(gisViewModelChangeListener);
    }
    this.gisViewToolModel = gisViewModel;
    if (gisViewModel != null) {
      gisViewModel.addChangeListener(gisViewModelChangeListener);
    }
    // Applies the current map-tips flag to the newly set model, so a view attached while tips are
    // off starts with tooltips off; when null was passed this does nothing.
    updateGisViewToolModelMapTipsEnabled();
    fireChangeEvent();
  }

  public IMenuItemFactoryRegistry getContextMenuItemFactoryRegistry() {
    return contextMenuItemFactoryRegistry;
  }

  public BooleanModel getAcquisitionToolAttachedModel() {
    return acquisitionToolAttachedModel;
  }

  public boolean isAcquisitionToolAttached() {
    return acquisitionToolAttachedModel.getValue();
  }

  public EditOptionsMemento getEditOptionsMemento() {
    return editOptionsMemento;
  }
  
  public void setEditOptionsMemento(EditOptionsMemento editOptionsMemento) {
    this.editOptionsMemento = editOptionsMemento;
  }

  private void updateGisViewToolModelMapTipsEnabled() {
    if (gisViewToolModel != null) {
      gisViewToolModel.setToolTipEnabled(mapTipsEnabledModel.getValue());
    }
  }
  public BooleanModel getMapTipsEnabledModel() {
    return mapTipsEnabledModel;
  }
}

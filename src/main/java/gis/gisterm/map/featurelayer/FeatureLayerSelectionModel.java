/*
 * Tracks which features of a selectable layer are selected, using a primary and a second feature
 * selection model keyed by ids from a replaceable factory. A single internal listener is attached
 * to whichever two models are current. On any change it pushes the layer extent as an update box
 * and forwards a layer selection event to the registered listeners. Bulk operations mark the
 * primary model as adjusting and reset that flag in a finally block. Queries walk the layer's
 * feature enumeration and test each proxy's id against the primary model.
 */
package gis.gisterm.map.featurelayer;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.selection.DefaultFeatureSelectionIdFactory;
import de.gallanix.gis.gisterm.map.layer.selection.FeatureSelectionEvent;
import de.gallanix.gis.gisterm.map.layer.selection.FeatureSelectionModel;
import de.gallanix.gis.gisterm.map.layer.selection.IFeatureSelectionId;
import de.gallanix.gis.gisterm.map.layer.selection.IFeatureSelectionIdFactory;
import de.gallanix.gis.gisterm.map.layer.selection.IFeatureSelectionListener;
import de.gallanix.gis.gisterm.map.layer.selection.IFeatureSelectionModel;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.map.FeatureProxy;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.IClosure;

public class FeatureLayerSelectionModel {

  private final IFeatureSelectable featureSelectable;
  private final ListenerList<IFeatureLayerSelectionListener> listeners = new ListenerList<IFeatureLayerSelectionListener>();

  private static final Logger logger = Logging.getLogger(FeatureLayerSelectionModel.class);
  private boolean enabled = true;

  private IFeatureSelectionModel selectionModel;
  private IFeatureSelectionModel secondSelectionModel;
  /**
   * Both models share this listener, so a change in either one triggers the same update box push
   * and event.
   */
  private final IFeatureSelectionListener featureSelectionListener;
  /**
   * Ids from this factory are the keys stored in the models, so selecting and querying must use
   * the same factory for lookups to match.
   */
  private IFeatureSelectionIdFactory selectionIdFactory = new DefaultFeatureSelectionIdFactory();

  public FeatureLayerSelectionModel(final IFeatureSelectable featureSelectable) {
    this.featureSelectable = featureSelectable;
    this.featureSelectionListener = new IFeatureSelectionListener() {
      @Override
      public void featureSelectionChanged(FeatureSelectionEvent event) {
        // The whole layer extent is pushed, not just the changed features, and the event keeps the
        // model's adjusting flag.
        featureSelectable.pushUpdateBox(featureSelectable.getExtent());
        fire(new FeatureLayerSelectionEvent(featureSelectable, event.getValueIsAdjusting()));
      }
    };

    // Both models start out empty, so neither field is null after construction; the events fired
    // by the setters reach no listener yet, because none can be registered at this point.
    setSelectionModel(new FeatureSelectionModel());
    setSecondSelectionModel(new FeatureSelectionModel());
  }

  public void setSelectionIdFactory(IFeatureSelectionIdFactory selectionIdFactory) {
    Ensure.ensureArgumentNotNull(selectionIdFactory);
    this.selectionIdFactory = selectionIdFactory;
  }

  public IFeatureSelectionModel getSelectionModel() {
    return selectionModel;
  }

  public IFeatureSelectionModel getSecondSelectionModel() {
    return secondSelectionModel;
  }

  /**
   * Moves the shared listener from the old model to the new one and then fires a non-adjusting
   * event; the argument must not be null, since the listener is added to it.
   */
  public synchronized void setSelectionModel(IFeatureSelectionModel selectionModel) {
    if (this.selectionModel != null) {
      this.selectionModel.removeSelectionListener(featureSelectionListener);
    }
    this.selectionModel = selectionModel;
    selectionModel.addSelectionListener(featureSelectionListener);
    fireSelectionChanged();
  }

  public synchronized void setSecondSelectionModel(IFeatureSelectionModel secondSelectionModel) {
    if (this.secondSelectionModel != null) {
      this.secondSelectionModel.removeSelectionListener(featureSelectionListener);
    }
    this.secondSelectionModel = secondSelectionModel;
    secondSelectionModel.addSelectionListener(featureSelectionListener);
    fireSelectionChanged();
  }

  public void addSelectionListener(IFeatureLayerSelectionListener listener) {
    listeners.add(listener);
  }

  public void removeSelectionListener(IFeatureLayerSelectionListener listener) {
    listeners.remove(listener);
  }

  /**
   * Every registered listener is called synchronously while this object's lock is held.
   */
  private synchronized void fire(final FeatureLayerSelectionEvent event) {
    listeners.forAllDo(new IClosure<IFeatureLayerSelectionListener>() {
      @Override
      public void execute(IFeatureLayerSelectionListener listener) {
        listener.featureLayerSelectionChanged(event);
      }
    });
  }

  private void fireSelectionChanged() {
    fire(new FeatureLayerSelectionEvent(featureSelectable, false));
  }

  /**
   * Only the primary model is flagged as adjusting; the second model keeps its own state.
   */
  public synchronized void setValueIsAdjusting(boolean valueIsAdjusting) {
    selectionModel.setValueIsAdjusting(valueIsAdjusting);
  }

  public synchronized void selectAll(boolean selected) {
    // Deselecting while the primary model is already empty does nothing and sends no adjusting
    // events.
    if (selected == false && selectionModel.isSelectionEmpty()) {
      return;
    }
    long time0 = System.currentTimeMillis();
    setValueIsAdjusting(true);
    try {
      Enumeration<IFeatureProxy> e = featureSelectable.getFeaturesProxys();
      while (e.hasMoreElements()) {
        // Each enumerated proxy is cast to FeatureProxy, so the layer must supply only that type.
        FeatureProxy fp = (FeatureProxy) e.nextElement();
        select(fp, selected);
      }
      // After each listed feature is deselected, clearing also drops ids of features that are no
      // longer in the enumeration.
      if (!selected) {
        this.selectionModel.clearSelection();
      }
      long time1 = System.currentTimeMillis();
      logger.debug("selectAll(" + selected + ") took: " + (time1 - time0) + "ms");
    } finally {
      // Because this runs even when an exception is thrown, the primary model is not left in the
      // adjusting state.
      setValueIsAdjusting(false);
    }
  }

  public synchronized void invertSelection() {
    setValueIsAdjusting(true);
    try {
      Enumeration<IFeatureProxy> e = featureSelectable.getFeaturesProxys();
      while (e.hasMoreElements()) {
        FeatureProxy fp = (FeatureProxy) e.nextElement();
        // For features a and b with only a selected, a ends up deselected and b selected; this has
        // no effect while selection changes are disabled.
        select(fp, !isSelected(fp));
      }
    } finally {
      setValueIsAdjusting(false);
    }
  }

  public synchronized boolean isSelectionEmpty() {
    return !hasSelection();
  }

  @Deprecated
  public synchronized boolean hasSelection() {
    // The model can hold ids of features that are no longer enumerated, so a non-empty model alone
    // does not settle the answer; a selected id has to match a current feature.
    if (selectionModel.isSelectionEmpty()) {
      return false;
    }
    Enumeration<IFeatureProxy> enumeration = featureSelectable.getFeaturesProxys();
    while (enumeration.hasMoreElements()) {
      FeatureProxy featureProxy = (FeatureProxy) enumeration.nextElement();
      if (selectionModel.isSelected(getId(featureProxy))) {
        return true;
      }
    }
    return false;
  }

  public synchronized void select(IFeatureProxy item, boolean select) {
    // While changes are disabled, selection requests are dropped without notice.
    if (!enabled)
      return;
    selectionModel.select(getId(item), select);
  }

  private IFeatureSelectionId getId(IFeatureProxy featureProxy) {
    return selectionIdFactory.createSelectionId(featureProxy);
  }

  public boolean isSelected(IFeatureProxy fp) {
    // When nothing is selected, this returns at once without building a selection id.
    if (selectionModel.isSelectionEmpty()) {
      return false;
    }
    return isSelected(getId(fp));
  }

  private boolean isSelected(IFeatureSelectionId featureProxyId) {
    return selectionModel.isSelected(featureProxyId);
  }

  public void updateFeatureProxySelection() {
    fireSelectionChanged();
  }

  /**
   * Only features currently in the enumeration are returned, in enumeration order.
   */
  public IFeatureProxy[] getSelectedFeatureProxies() {
    List<IFeatureProxy> selectedFeatures = new ArrayList<IFeatureProxy>();
    Enumeration<IFeatureProxy> enumeration = featureSelectable.getFeaturesProxys();
    while (enumeration.hasMoreElements()) {
      IFeatureProxy featureProxy = enumeration.nextElement();
      if (isSelected(featureProxy)) {
        selectedFeatures.add(featureProxy);
      }
    }
    return selectedFeatures.toArray(new IFeatureProxy[selectedFeatures.size()]);
  }

  public void setSelectionChangesEnabled(boolean enabled) {
    // Re-enabling fires a non-adjusting event before the flag is set, while disabling fires
    // nothing.
    if (enabled)
      fireSelectionChanged();
    this.enabled = enabled;
  }

  public void clearSelection() {
    selectAll(false);
  }

  /**
   * Uses the same id lookup as isSelected, but against the second model.
   */
  public boolean isSecondSelected(IFeatureProxy feature) {
    if (secondSelectionModel.isSelectionEmpty()) {
      return false;
    }
    return secondSelectionModel.isSelected(getId(feature));
  }

  /**
   * The ids keep the order in which getSelectedFeatureProxies returns the proxies.
   */
  public IFeatureProxyId[] getSelectedFeatureProxyIds() {
    IFeatureProxy[] selectedFeatureProxies = getSelectedFeatureProxies();
    IFeatureProxyId[] ids = new IFeatureProxyId[selectedFeatureProxies.length];
    for (int i = 0; i < ids.length; i++) {
      ids[i] = selectedFeatureProxies[i].getId();
    }
    return ids;
  }
}

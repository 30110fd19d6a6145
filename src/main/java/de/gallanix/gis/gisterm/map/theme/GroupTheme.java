/*
 * Combines several layers into one theme whose name, visibility, legend-print flag and legend text
 * live in its own property holder, not in the layers. Legend listeners registered on the group are
 * kept in two lists and also attached to each member that is a legend layer, so setLayers must
 * detach them from the old members and attach them to the new ones. Property changes made through
 * the group notify only the group's legend-settings listeners, which are handed the current legend
 * layers. A registry receives the theme during construction. Annexes added through addAnnex get
 * startUsage and stopUsage calls.
 */
package de.gallanix.gis.gisterm.map.theme;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.common.WorldBoxUnionBuilder;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.map.legend.ILegendSettingsChangeListener;
import de.gallanix.gis.gisterm.map.theme.grouped.GroupThemeAnnexRegistry;
import de.gallanix.gis.gisterm.map.theme.grouped.IGroupThemeAnnex;
import de.gallanix.lib.gui.text.IColoredText;

import gis.gisterm.GisTerm;
import gis.gisterm.gcore.BasicLayerProperties;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.gcore.VisibilityModel;
import gis.gisterm.map.GenericLegendLayer;
import gis.gisterm.map.ILegendUpdateListener;
import gis.gisterm.map.model.MapModelUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.IClosure;

import org.apache.commons.lang.ArrayUtils;

public class GroupTheme extends AbstractTheme {

  /**
   * Listeners registered on the group itself. They are stored so they can be moved over when the
   * layer array is replaced.
   */
  private final ListenerList<ILegendSettingsChangeListener> legendListeners = new ListenerList<ILegendSettingsChangeListener>();
  private final ListenerList<ILegendUpdateListener> legendUpdateListeners = new ListenerList<ILegendUpdateListener>();
  private final List<IGroupThemeAnnex> annexes = new ArrayList<IGroupThemeAnnex>();
  /**
   * Holds the group's own name, visibility and legend settings, separate from those of the member
   * layers.
   */
  private final BasicLayerProperties basicLayerProperties = new BasicLayerProperties();

  /**
   * Set only through setId and null until then.
   */
  private String id;

  public GroupTheme(GenericLayer[] layers) {
    // Takes the annex registry from the application-wide model; the other constructor lets callers
    // pass one directly.
    this(layers, GisTerm.getModel().getGroupThemeAnnexRegistry());
  }

  public GroupTheme(GenericLayer[] layers, GroupThemeAnnexRegistry annexRegistry) {
    // The layers are set first, so the theme already holds them when the registry receives it.
    super(layers);
    annexRegistry.addAnnexesToGroupTheme(this);
  }

  protected BasicLayerProperties getBasicLayerProperties() {
    return basicLayerProperties;
  }

  @Override
  public VisibilityModel getVisibilityModel() {
    return basicLayerProperties.getVisibilityModel();
  }

  @Override
  public void setLegendPrintEnabled(boolean isLegendPrintEnabled) {
    basicLayerProperties.setLegendPrintEnabled(isLegendPrintEnabled);
    fireLegendSettingsChanged();
  }

  @Override
  public boolean isLegendPrintEnabled() {
    return basicLayerProperties.isLegendPrintEnabled();
  }

  @Override
  public boolean isVisible() {
    return basicLayerProperties.isVisible();
  }

  @Override
  public void setVisible(boolean visible) {
    // Does nothing when the value is unchanged, so listeners hear only about real changes.
    if (isVisible() == visible) {
      return;
    }
    basicLayerProperties.setVisible(visible);
    fireLegendSettingsChanged();
  }

  @Override
  public String getName() {
    return basicLayerProperties.getName();
  }

  @Override
  public void setName(String name) {
    // A null name throws NullPointerException here because equals is called on it.
    if (name.equals(basicLayerProperties.getName())) {
      return;
    }
    basicLayerProperties.setName(name);
    fireLegendSettingsChanged();
  }

  @Override
  public void startUsage() {
    // Annexes are started and stopped in the order they were added.
    for (int i = 0; i < annexes.size(); i++) {
      annexes.get(i).startUsage();
    }
  }

  @Override
  public void stopUsage() {
    for (int i = 0; i < annexes.size(); i++) {
      annexes.get(i).stopUsage();
    }
  }

  @Override
  public boolean isLegendVisualizable() {
    // A group always offers a legend, while a layer theme decides by the type of its layer.
    return true;
  }

  public void setId(String id) {
    this.id = id;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public IWorldBox getExtent() {
    // Unions the extents of all member layers and skips any layer that reports a null extent.
    WorldBoxUnionBuilder builder = new WorldBoxUnionBuilder();
    GenericLayer[] layers = getAllLayers();
    for (int i = 0; i < layers.length; i++) {
      IWorldBox currentExtent = layers[i].getExtent();
      if (currentExtent == null) {
        continue;
      }
      builder.add(currentExtent);
    }
    return builder.getWorldBox();
  }

  @Override
  public void accept(IThemeVisitor visitor) {
    visitor.visitGroupTheme(this);
  }

  @Override
  public boolean isVisible(IRenderContext renderContext) {
    // The group's own flag decides first; if it is set, one member visible in the render context
    // is enough. Example: with the group visible, layers [hidden, visible] give true; with the
    // group hidden, the result is false regardless.
    if (!isVisible()) {
      return false;
    }
    GenericLayer[] layers = getAllLayers();
    for (int i = 0; i < layers.length; i++) {
      if (layers[i].isVisible(renderContext)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean isVisibleInScale(double scale) {
    // Ignores the group's visibility flag and returns true if any member's scale range contains
    // the scale. An empty group gives false.
    GenericLayer[] layers = getAllLayers();
    for (int i = 0; i < layers.length; i++) {
      if (layers[i].getScaleRange().contains(scale)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public IColoredText getLegendText() {
    return basicLayerProperties.getLegendText();
  }

  @Override
  public String toString() {
    return "GroupTheme{" + Arrays.asList(getAllLayers()) + "}";
  }

  /**
   * Synchronized like the listener add and remove methods, so a listener cannot be registered
   * against the old layers midway through a swap.
   */
  public synchronized void setLayers(GenericLayer[] layers) {
    Ensure.ensureArgumentNotNull(layers);
    // Element-wise comparison: an array with the same layers in the same order is a no-op.
    if (ArrayUtils.isEquals(getAllLayers(), layers)) {
      return;
    }
    // Detaching must happen while getAllLayers still returns the old members. After setAllLayers
    // the old members can no longer be reached from here and would keep the listeners.
    removeAllLegendSettingChangeListenersFromCurrentLayers();
    removeAllLegendUpdateListenersFromCurrentLayers();
    setAllLayers(layers);
    // Reattaches every stored listener to the new members, then tells legend listeners that the
    // layer set changed.
    addAllLegendSettingChangeListenersToCurrentLayers();
    addAllLegendUpdateListenersToCurrentLayers();
    fireLegendSettingsChanged();
  }

  /**
   * Attaches each stored legend-settings listener to every member that is a legend layer; plain
   * layers are skipped.
   */
  private void addAllLegendSettingChangeListenersToCurrentLayers() {
    final GenericLayer[] layers = getAllLayers();
    this.legendListeners.forAllDo(new IClosure<ILegendSettingsChangeListener>() {
      @Override
      public void execute(ILegendSettingsChangeListener listener) {
        for (int i = 0; i < layers.length; i++) {
          if (layers[i] instanceof GenericLegendLayer) {
            ((GenericLegendLayer) layers[i]).addLegendSettingsChangeListener(listener);
          }
        }
      }
    });
  }

  /**
   * Mirror of the attach helper: detaches each stored listener from every legend-layer member of
   * the current array.
   */
  private void removeAllLegendSettingChangeListenersFromCurrentLayers() {
    final GenericLayer[] layers = getAllLayers();
    this.legendListeners.forAllDo(new IClosure<ILegendSettingsChangeListener>() {
      @Override
      public void execute(ILegendSettingsChangeListener listener) {
        for (int i = 0; i < layers.length; i++) {
          if (layers[i] instanceof GenericLegendLayer) {
            ((GenericLegendLayer) layers[i]).removeLegendSettingsChangeListener(listener);
          }
        }
      }
    });
  }

  /**
   * Same pattern as the legend-settings attach, for update listeners.
   */
  private void addAllLegendUpdateListenersToCurrentLayers() {
    final GenericLayer[] layers = getAllLayers();
    this.legendUpdateListeners.forAllDo(new IClosure<ILegendUpdateListener>() {
      @Override
      public void execute(ILegendUpdateListener listener) {
        for (int i = 0; i < layers.length; i++) {
          if (layers[i] instanceof GenericLegendLayer) {
            ((GenericLegendLayer) layers[i]).addLegendUpdateListener(listener);
          }
        }
      }
    });
  }

  /**
   * Detaches each stored update listener from every current legend-layer member.
   */
  private void removeAllLegendUpdateListenersFromCurrentLayers() {
    final GenericLayer[] layers = getAllLayers();
    this.legendUpdateListeners.forAllDo(new IClosure<ILegendUpdateListener>() {
      @Override
      public void execute(ILegendUpdateListener listener) {
        for (int i = 0; i < layers.length; i++) {
          if (layers[i] instanceof GenericLegendLayer) {
            ((GenericLegendLayer) layers[i]).removeLegendUpdateListener(listener);
          }
        }
      }
    });
  }

  /**
   * Stores the listener for later layer swaps and attaches it to the current legend-layer members.
   * This way it hears both the group's own changes and the members' legend changes.
   */
  @Override
  public synchronized void addLegendSettingsChangeListener(ILegendSettingsChangeListener listener) {
    final GenericLayer[] layers = getAllLayers();
    this.legendListeners.add(listener);
    for (int i = 0; i < layers.length; i++) {
      if (layers[i] instanceof GenericLegendLayer) {
        ((GenericLegendLayer) layers[i]).addLegendSettingsChangeListener(listener);
      }
    }
  }

  @Override
  public synchronized void removeLegendSettingsChangeListener(ILegendSettingsChangeListener listener) {
    // Removes the listener from the stored list and from every current legend-layer member.
    final GenericLayer[] layers = getAllLayers();
    this.legendListeners.remove(listener);
    for (int i = 0; i < layers.length; i++) {
      if (layers[i] instanceof GenericLegendLayer) {
        ((GenericLegendLayer) layers[i]).removeLegendSettingsChangeListener(listener);
      }
    }
  }

  private void fireLegendSettingsChanged() {
    // Builds the legend-layer array once and hands the same array to every listener.
    final GenericLegendLayer[] legendLayers = MapModelUtilities.getAllLegendLayers(getAllLayers());
    this.legendListeners.forAllDo(new IClosure<ILegendSettingsChangeListener>() {
      @Override
      public void execute(ILegendSettingsChangeListener listener) {
        listener.legendSettingsChanged(legendLayers);
      }
    });
  }

  @Override
  public synchronized void addLegendUpdateListener(ILegendUpdateListener listener) {
    final GenericLayer[] layers = getAllLayers();
    this.legendUpdateListeners.add(listener);
    for (int i = 0; i < layers.length; i++) {
      if (layers[i] instanceof GenericLegendLayer) {
        ((GenericLegendLayer) layers[i]).addLegendUpdateListener(listener);
      }
    }
  }

  @Override
  public synchronized void removeLegendUpdateListener(ILegendUpdateListener listener) {
    final GenericLayer[] layers = getAllLayers();
    this.legendUpdateListeners.remove(listener);
    for (int i = 0; i < layers.length; i++) {
      if (layers[i] instanceof GenericLegendLayer) {
        ((GenericLegendLayer) layers[i]).removeLegendUpdateListener(listener);
      }
    }
  }

  public void addAnnex(IGroupThemeAnnex extension) {
    // Annexes keep their insertion order, which startUsage and stopUsage follow.
    this.annexes.add(extension);
  }

  public IGroupThemeAnnex[] getAnnexes() {
    // Returns a new array, so callers cannot change the annex list through it.
    return this.annexes.toArray(new IGroupThemeAnnex[this.annexes.size()]);
  }

  public void dispose() {
  }

}

/*
 * Contract for a layer that appears in the legend and the layer manager: it is wired to its
 * manager and layer panels, notifies registered listeners of legend settings changes and updates,
 * and builds the legend parts drawn for given map properties. It also supplies its own menu,
 * either through the specialized-menu object or through the three older menu methods.
 */
package gis.gisterm.map;

import de.gallanix.gis.gisterm.map.layer.menu.ILayerSpecializedMenu;
import de.gallanix.gis.gisterm.map.legend.ILegendSettingsChangeListener;
import de.gallanix.gis.gisterm.pro.map.layer.LayerPanel;
import de.gallanix.gis.gisterm.pro.map.layermanagement.LayerManagerPanel;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;
import de.gallanix.lib.gui.text.IColoredText;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.legend.ILegendLayerProvider;
import gis.gisterm.map.legend.ILegendMapProperties;
import gis.gisterm.map.legend.ILegendPart;

import java.util.List;

public interface GenericLegendLayer extends GenericLayer, ILegendLayerProvider{
    /**
     * Connects the layer to the manager panel and to its own panel, which getLayerPanel returns.
     */
    public void setLayerManagerPanel(LayerManagerPanel layerManagerPanel,
            LayerPanel layerPanel);

    public LayerPanel getLayerPanel();

    public void addLegendSettingsChangeListener(
            ILegendSettingsChangeListener legendSettingsChangeListener);

    public void removeLegendSettingsChangeListener(
            ILegendSettingsChangeListener legendSettingsChangeListener);

    public void addLegendUpdateListener(
    		ILegendUpdateListener legendUpdateListener);

    public void removeLegendUpdateListener(
    		ILegendUpdateListener legendUpdateListener);

    /**
     * Yields the full set of parts, whereas createGraphicalLegendPart yields one graphical part.
     */
    ILegendPart[] createLegendParts(ILegendMapProperties mapProperties);

    public ILegendPart createGraphicalLegendPart(
            ILegendMapProperties mapProperties);

    public ILayerSpecializedMenu getLayerSpecializedMenu();

    /**
     * This check, defineSpecializedMenu and getSpecializedMenu form the older menu path that
     * getLayerSpecializedMenu supersedes.
     */
    @Deprecated
    public boolean isSpecializedMenuInitialized();

    @Deprecated
    public void defineSpecializedMenu(
            IMapSelectionContext mapSelectionContext);

    @Deprecated
    public List getSpecializedMenu();
    
    IColoredText getLegendText();
    
    boolean isSupportingPointsVisible();

}

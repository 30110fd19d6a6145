/*
 * Full facade that adds the application window and its GIS views on top of the base facade,
 * passing each call on to the wrapped GisTerm. The base constructor runs first, so the platform
 * services exist before the GisTerm is checked for null and stored.
 */
package de.gallanix.gis.gisterm.facade;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.gis.gisterm.IGisTerm;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;

import gis.gisterm.GisTerm;
import gis.gisterm.map.DisplayToolbar;
import gis.gisterm.map.GisView;
import gis.gisterm.map.IGisView;

import javax.swing.JFrame;

import net.gallanix.commons.core.util.Ensure;

public class GisTermFacade extends BasicGisTermFacade implements IGisTerm {

    private final GisTerm gisTerm;


    public GisTermFacade(ICadenzaPlatform platform, GisTerm gisterm) {
        super(platform);
        Ensure.ensureArgumentNotNull(gisterm);
        this.gisTerm = gisterm;
    }

    /**
     * Exposes the wrapped GisTerm itself, bypassing the facade methods.
     */
    @Override
    @Deprecated
    public GisTerm getGisTerm() {
        return gisTerm;
    }

    @Override
    public JFrame getApplicationFrame() {
        return gisTerm.getMainFrame();
    }

    @Override
    public DisplayToolbar getDisplayToolbar() {
        return gisTerm.getDisplayToolbar();
    }

    /**
     * Same lookup as getCurrentGisView but typed as the concrete GisView; both return the
     * GisTerm's selected view.
     */
    @Deprecated
    public GisView getSelectedGisView() {
        return gisTerm.getSelectedGisView();
    }

    @Override
    public IGisView getCurrentGisView() {
        return gisTerm.getSelectedGisView();
    }

    @Override
    public void setVisible(boolean visible) {
        gisTerm.setVisible(visible);
    }

    @Override
    public void addGisView(IMapModel mapModel, String name) {
        gisTerm.addGisView(mapModel, name);
    }

    @Override
    public IGisView[] getGisViews() {
        return gisTerm.getGisViews();
    }

    @Override
    public IGisViewContainer getGisViewContainer() {
        return gisTerm.getGisViewContainer();
    }

}

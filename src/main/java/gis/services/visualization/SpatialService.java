/*
 * Keeps SpatialAdapter instances in a HashMap keyed by adapter name and registers an
 * OraSpatialSpatialAdapter at construction. Adapters are added, removed and fetched by name;
 * adding a name already present throws AdapterAlreadyRegisteredException instead of replacing the
 * entry. The static getGisSystemInterface opens a session through GisTerm's session manager, using
 * the headless variant when GisTerm runs headless.
 */
package gis.services.visualization;

import de.gallanix.lib.logging.Logging;

import gis.gisterm.GisTerm;
import gis.gisterm.GisTermService;
import gis.gistermserver.abstraction.GisSystemInterface;
import gis.gistermserver.management.ConnectRequest;
import gis.spatialadapter.adapters.oraspatial.OraSpatialSpatialAdapter;

import java.util.HashMap;
import java.util.Map;

public class SpatialService implements GisTermService
{
    public static final String G_SERVER = "GServerAdapter";
    public static final String RIPS = "RIPS";
    public static final String ORACLE_SPATIAL = "OracleSpatial";

    /**
     * A lookup for an unregistered name yields null, which SpatialUtilities.isAdapterInstalled
     * treats as not installed.
     */
    private final Map<String,SpatialAdapter> adapters = new HashMap<String,SpatialAdapter>();

    public SpatialService()
    {
        try
        {
            // The map is still empty here, so the duplicate check cannot fail; the catch is
            // present only because the exception is checked.
            addSpatialAdapter(new OraSpatialSpatialAdapter());
        }
        catch (AdapterAlreadyRegisteredException e)
        {
            Logging.getLogger(SpatialService.class).debug(e);
        }
    }

    @Override
    public String getServiceName()
    {
        return getClass().getName();
    }

    @Override
    public void initService(GisTerm gisTerm)
    {
    }

    @Override
    public void destroyService()
    {
    }

    public void addSpatialAdapter(SpatialAdapter adapter)
        throws AdapterAlreadyRegisteredException
    {
        String name = adapter.getName();
        if (adapters.containsKey(name))
        {
            throw new AdapterAlreadyRegisteredException("SpatialAdapter with name \"" + name
                    + "\" already registered!");
        }
        adapters.put(name, adapter);
    }

    public void removeSpatialAdapter(String name)
    {
        // Removing a name that is not registered leaves the map unchanged.
        adapters.remove(name);
    }

    public SpatialAdapter getSpatialAdapter(String name)
    {
        return adapters.get(name);
    }

    public static GisSystemInterface getGisSystemInterface(ConnectRequest connectionRequest)
    {
        if (GisTerm.isHeadlessMode())
        {
            return GisTerm.getSessionManager().openGisSystemSessionHeadless(connectionRequest);
        }
        return GisTerm.getSessionManager().openGisSystemSession(connectionRequest);
    }
}

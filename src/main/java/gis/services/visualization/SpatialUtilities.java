package gis.services.visualization;

import gis.gisterm.GisTerm;
import gis.gistermserver.GisTermServer;

/**
 * Statische Klasse, die Hilfsfunktionen zur Verfügung stellt, um auf den
 * GISterm-Dienst {@link SpatialService} und auf installierte Adapter
 * {@link SpatialAdapter} zuzugreifen.
 * 
 * @see SpatialService
 * @see SpatialAdapter
 */
public class SpatialUtilities
{

    /**
     * After the first check the result is reused for the rest of the run, so a later change on the
     * server goes unnoticed.
     */
    private static boolean gServerAdapterTested = false;
    private static boolean gServerAdapterInstalled;

    private SpatialUtilities()
    {
    }

    /** Gibt den {@link SpatialService} zurück. */
    public static SpatialService getSpatialService()
    {
        return (SpatialService)GisTerm.lookupService(SpatialService.class.getName());
    }

    /**
     * Überprüft, ob der RIPS-Adapter installiert ist.
     * 
     * @see #isAdapterInstalled(String)
     */
    public static boolean isRipsAdapterInstalled()
    {
        return isAdapterInstalled(SpatialService.RIPS);
    }

    /**
     * Überprüft, ob der OracleSpatial-Adapter installiert ist.
     * 
     * @see #isAdapterInstalled(String)
     */
    public static boolean isOracleSpatialAdapterInstalled()
    {
        return isAdapterInstalled(SpatialService.ORACLE_SPATIAL);
    }

    /**
     * Überprüft, ob der gServer-Adapter installiert ist.
     * 
     * @see #isAdapterInstalled(String)
     */
    public static boolean isGServerAdapterInstalled()
    {
        // gServer is queried as an external adapter on the GisTermServer. It is not looked up
        // among the locally registered adapters as RIPS and OracleSpatial are.
        if (!gServerAdapterTested)
        {
            gServerAdapterInstalled = isExternalAdapterInstalled(SpatialService.G_SERVER);
            gServerAdapterTested = true;
        }
        return gServerAdapterInstalled;
    }

    /** Überprüft, ob der Adapter mit angegebenem Namen installiert ist. */
    public static boolean isAdapterInstalled(String adapterName)
    {
        SpatialService spatialService = getSpatialService();
        // A missing SpatialService counts as not installed and yields false instead of failing.
        return spatialService == null ? false : spatialService.getSpatialAdapter(adapterName) != null;
    }

    private static boolean isExternalAdapterInstalled(String adapterName)
    {
        GisTermServer gisTermServer = (GisTermServer)GisTerm.getSessionManager().connectGisTermServerWithoutAuthorization();
        // If no server connection is returned the result is false, and isGServerAdapterInstalled
        // caches that false as well.
        return gisTermServer != null && gisTermServer.isExternalAdapterAvailable(adapterName);
    }

}

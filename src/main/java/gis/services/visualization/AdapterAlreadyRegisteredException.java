package gis.services.visualization;

/**
 * Exception wird geworfen, wenn versucht wird, einen bereits registrierten
 * SpatialAdapter nochmals zu registrieren.
 */
public class AdapterAlreadyRegisteredException
    extends Exception
{
    /**
     * Thrown by SpatialService.addSpatialAdapter on a duplicate name. The adapter already
     * registered under that name stays in place.
     */
    public AdapterAlreadyRegisteredException()
    {
        super();
    }

    public AdapterAlreadyRegisteredException(String message)
    {
        super(message);
    }

    public AdapterAlreadyRegisteredException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public AdapterAlreadyRegisteredException(Throwable cause)
    {
        super(cause);
    }
}

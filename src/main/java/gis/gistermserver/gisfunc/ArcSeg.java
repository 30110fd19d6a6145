package gis.gistermserver.gisfunc;

//--------------------------------------------------------------------------

/*!
 * Class describing a segment of an arc
 * @class ArcSeg
 */
public class ArcSeg
    implements BufferSeg
{

    /*
     * Constructors
     */
    /**
     * @param start Startpunkt des Kreisbogen
     * @param end Endpunkt des Kreisbogens
     * @param center Mittelpunkt des Kreisbogens
     */
    ArcSeg( final BufferPoint start, final BufferPoint end, final BufferPoint center )
    {
        // Keeps the given points by reference; later changes to them show up in this segment.
        this.start = start;
        this.end = end;
        this.center = center;
    }

    /**
     * @return Startpunkt des Kreisbogens
     */
    @Override
    public BufferPoint start()
    {
        return start;
    }

    /**
     * @return Endpunkt des Kreisbogens
     */
    @Override
    public BufferPoint end()
    {
        return end;
    }

    /**
     * @return true, falls ein Schnittpunkt 1 existiert
     */
    @Override
    public boolean hasIntPoint1()
    {
        if( intPoint1 == null )
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     *
     * @return true, falls ein Schnittpunkt 2 existiert
     */
    @Override
    public boolean hasIntPoint2()
    {
        if( intPoint2 == null )
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     *
     * @return die Anzahl der Schnittpunkte
     */
    public int numberOfInts()
    {
        // Counts intPoint1 first: if intPoint1 is null the result is 0 even when intPoint2 is set.
        if( intPoint1 == null )
        {
            return 0;
        }
        else if( intPoint2 == null )
        {
            return 1;
        }
        else
        {
            return 2;
        }
    }

    /**
     *
     * @return String mit Kreisbogeninformationen
     */
    @Override
    public String toString()
    {
        String value = "ArcSeg\n";
        value += "start:  " + start + "\n";
        value += "end:    " + end + "\n";
        value += "center: " + center;
        if( hasIntPoint1() )
        {
            value += "\n" + "int1:   " + intPoint1;
        }
        if( hasIntPoint2() )
        {
            value += "\n" + "int2:   " + intPoint2;
        }
        return value;
    }

    /**
     * Public fields, so start() and end() return the same objects callers can change directly.
     */
    public BufferPoint start, end, center;

    /**
     * Schnittpunkt, nur dann sinnvoll, wenn auch tatsächlich einer existiert
     */
    public BufferPoint intPoint1 = null;
    public BufferPoint intPoint2 = null;
    /**
     * size, radius and arcangle are not set by the constructor and stay zero until assigned.
     */
    int size = 0;
    double radius = 0,
            arcangle = 0;

}

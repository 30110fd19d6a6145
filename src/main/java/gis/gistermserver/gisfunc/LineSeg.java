package gis.gistermserver.gisfunc;

//--------------------------------------------------------------------------

/*!
 * Class describing a segment of a line
 * @class LineSeg
 */
public class LineSeg
        implements BufferSeg
{

    /*
     * Constructors
     */
    /**
     * @param start Anfang der Geraden
     * @param end Ende der Geraden
     */
    LineSeg( final BufferPoint start, final BufferPoint end )
    {
        // Keeps the given points by reference; id stays -1.
        this.start = start;
        this.end = end;
    }

    /**
     * @param start Anfang der Geraden
     * @param end Ende der Geraden
     * @param id ID of line in list
     */
    LineSeg( final BufferPoint start, final BufferPoint end, final int id )
    {
        this.start = start;
        this.end = end;
        // Position of this line in its list, for telling lines apart.
        this.id = id;
    }

    /**
     * @return Anfang der Geraden
     */
    @Override
    public BufferPoint start()
    {
        return start;
    }

    /**
     * @return Ende der Geraden
     */
    @Override
    public BufferPoint end()
    {
        return end;
    }

    /**
     * @return existiert ein Schnittpunkt 1
     */
    @Override
    public boolean hasIntPoint1()
    {
        // The two intersection points are checked independently; either may be set alone.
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
     * @return existiert ein Schnittpunkt 2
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
     * @return String mit Geradeninformationen
     */
    @Override
    public String toString()
    {
        String value = new String();
        value = "LineSeg\nstart: " + start + "\nend:   " + end;
        if( hasIntPoint1() )
        {
            value = value + "\nint1:  " + intPoint1;
        }
        if( hasIntPoint2() )
        {
            value = value + "\nint2:  " + intPoint2;
        }
        return value;
    }

    /**
     * Start-, Endpunkt und Schnittpunkte
     */
    public BufferPoint start, end, intPoint1 = null, intPoint2 = null;
    /**
     * -1 means no id was given.
     */
    public int id = -1;
}

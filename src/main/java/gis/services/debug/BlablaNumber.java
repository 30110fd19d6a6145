/*
 * Number whose conversions all widen one fixed int, and whose text form is that int in decimal.
 */
package gis.services.debug;

class BlablaNumber extends Number
{
    private final int blabla;

    public BlablaNumber(int nr)
    {
        blabla = nr;
    }

    public int    intValue()    {return blabla;}
    public float  floatValue()  {return blabla;}
    public double doubleValue() {return blabla;}
    public long   longValue()   {return blabla;}
    public String toString()    {return Integer.toString(blabla);}
}

/*
 * Number whose conversions all widen one stored int, and whose text form is that int in decimal.
 */
package gis.services.debug;

class EigeneNumber extends Number
{
    private final int blabla;

    public EigeneNumber(int nr)
    {
        blabla = nr;
    }

    public EigeneNumber(String nr)
    {
        blabla = 4;
    }

    public int    intValue()    {return blabla;}
    public float  floatValue()  {return blabla;}
    public double doubleValue() {return blabla;}
    public long   longValue()   {return blabla;}
    public String toString()   {return Integer.toString(blabla);}
}

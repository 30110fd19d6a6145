/*
 * Holds type code constants; all are int except OCTET, which is a boxed Integer instance.
 */
package gis.services.verwaltungseinheiten;

public class VETypes
{
    public final static int OBJECT = 0;
    public final static int STRING = 1;
    public final static int INTEGER = 17;
    public final static int LONG = 18;
    public final static int FLOAT = 33;
    public final static int DOUBLE = 34;
    public final static Integer OCTET = new Integer(48);
}

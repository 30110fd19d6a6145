/*
 * Models a point legend symbol that adds a point signature shape, circle by default, to the marker
 * attributes held by its MarkerSymbol base. The int-based style constructor and accessors are
 * deprecated wrappers that convert through PointSignatureType.getByKey and getKey, so the
 * PointSignatureType field is the only stored form of the style. Equality extends the base
 * comparison with the shape, and dump prints the shape after the inherited fields.
 */
package gis.gistermserver.abstraction.legend;

import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;

import java.awt.Color;

import net.gallanix.commons.core.util.Ensure;

//--------------------------------------------------------------------------

/**
 *
 * Simple Punktsymbole.
 *
 */
public class SimpleMarker
    extends MarkerSymbol
{

    /**
     * The no-argument constructor leaves this circle in place.
     */
    private  PointSignatureType pointSignatureType = PointSignatureType.CIRCLE;

    public SimpleMarker()
    {
        super();
    }

    @Override
    public Object clone()
    {
        // keine Elemente, die zu klonen sind
        return super.clone();
    }

    @Override
    public boolean equals(final Object obj)
    {
        if( !super.equals( obj ) )
        {
            return false;
        }
        if( !( obj instanceof SimpleMarker ) )
        {
            return false;
        }
        final SimpleMarker other = (SimpleMarker) obj;
        // Shapes are compared with ==, so two markers with equal base attributes match only when
        // they reference the same PointSignatureType instance.
        return pointSignatureType == other.pointSignatureType;
    }

    /**
     * @deprecated
     */
    @Deprecated
    public SimpleMarker( final int id, final String name, final String descr, final int style, final Color color, final int size, final double rotation )
    {
        // Converts the legacy int key first, so both constructors end with the same field state.
        this( id, name, descr, PointSignatureType.getByKey( style ), color, size, rotation );
    }


    public SimpleMarker( final int id, final String name, final String descr, final PointSignatureType pointSignatureType, final Color color, final int size, final double rotation )
    {
        super( id, name, descr, color, size, rotation );
        this.pointSignatureType = pointSignatureType;
    }


    /**
     * Liefert den Symbolstil als Schluessel des PointSignatureType.
     * @return Schluessel des Symbolstils
     * @deprecated
     */
    @Deprecated
    public int getStyle()
    {
        return pointSignatureType.getKey();
    }

    public PointSignatureType getPointSignatureType()
    {
        return pointSignatureType;
    }

    /**
     * Setzt den Symbolstil ueber den Schluessel eines PointSignatureType.
     *
     * @deprecated
     */
    @Deprecated
    public void setStyle( final int style )
    {
        setPointSignatureType( PointSignatureType.getByKey( style ) );
    }

    public void setPointSignatureType( final PointSignatureType pointSignatureType )
    {
        // Null is rejected, so once this setter has run the shape is not null.
        Ensure.ensureArgumentNotNull( pointSignatureType );
        this.pointSignatureType = pointSignatureType;
    }


  @Override
  public void dump( final String left )
  {
    System.out.println( left + "Simple marker" );
    System.out.println( left + "    {" );
    super.dump( left + "    " );
    // Prints the numeric key through the deprecated getStyle rather than the type object.
    System.out.println( left + "    Style = " + getStyle() );
    System.out.println( left + "    }" );
  }

}

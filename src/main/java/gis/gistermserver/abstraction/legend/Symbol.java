/*
 * Holds the attributes shared by the legend symbols: name, description, colour, numeric ID, type
 * code, size and rotation. Subclasses set the type through the protected constructor or setType,
 * while public setters let callers edit the rest. equals and hashCode both cover all seven fields,
 * so symbols that differ in any attribute compare unequal. dump writes the fields indented to
 * standard output.
 */
package gis.gistermserver.abstraction.legend;

import java.awt.Color;
import java.io.Serializable;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ObjectUtilities;

public abstract class Symbol
        implements Serializable, SymbolConstants
{

  private String symbolName;
  private String symbolDescr;
  /**
   * Stays red until the full constructor or setColor replaces it; both refuse a null colour.
   */
  private Color color = Color.red;
  /**
   * The no-argument constructor leaves the NEW_SYMBOL sentinel, Integer.MIN_VALUE, here.
   */
  private int symbolID = NEW_SYMBOL;
  private int symbolType;
  private int size;
  private double rotation;


  @Override
  public boolean equals( final Object obj )
  {
    if( obj == null )
    {
      return false;
    }
    if( !( obj instanceof Symbol ) )
    {
      return false;
    }
    final Symbol other = (Symbol) obj;
    // Any Symbol subclass can match at this level; subclasses such as SimpleMarker call this first
    // and then compare their own fields.
    return ObjectUtilities.equals( symbolName, other.symbolName ) &&
           ObjectUtilities.equals( symbolDescr, other.symbolDescr ) &&
           ObjectUtilities.equals( color, other.color ) &&
           symbolID == other.symbolID &&
           symbolType == other.symbolType &&
           size == other.size &&
           ObjectUtilities.equals( rotation, other.rotation );
  }


  @Override
  public int hashCode()
  {
    // The usual 31-multiplier chain over the fields equals uses; for example, after the colour
    // step gives h, ID 5 gives 31*h+5 and type 1 then gives 31*(31*h+5)+1.
    int result = ObjectUtilities.getHashCode( symbolName );
    result = 31 * result + ObjectUtilities.getHashCode( symbolDescr );
    result = 31 * result + ObjectUtilities.getHashCode( color );
    result = 31 * result + symbolID;
    result = 31 * result + symbolType;
    result = 31 * result + size;
    result = 31 * result + Double.hashCode( rotation );
    return result;
  }


  protected Symbol()
  {
    super();
  }

  protected Symbol( final int id, final String name, final String descr, final int type, final Color color, final int size, final double rotation )
  {
    super();
    Ensure.ensureArgumentNotNull( color );
    symbolID = id;
    symbolName = name;
    symbolDescr = descr;
    symbolType = type;
    this.color = color;
    this.size = size;
    this.rotation = rotation;
  }

  @Override
  public Object clone()
  {
    try
    {
      // Object.clone copies fields shallowly, so a clone shares its Color and strings with the
      // original.
      return super.clone();
    }
    catch( final CloneNotSupportedException e )
    {
      // darf eigentlich nicht vorkommen
      throw new RuntimeException( "CloneNotSupportedException" );
    }
  }


  public int getID()
  {
    return symbolID;
  }


  public void setID( int newID )
  {
    symbolID = newID;
  }


  public String getName()
  {
    return symbolName;
  }

  public void setName( String name )
  {
    this.symbolName = name;
  }


  public String getDescription()
  {
    return symbolDescr;
  }

  public void setDescription( String desc )
  {
    this.symbolDescr = desc;
  }


  public int getType()
  {
    return symbolType;
  }

  /**
   * Protected, so outside the class hierarchy and package the type code can only be read.
   */
  protected void setType( int type )
  {
    this.symbolType = type;
  }

  public final Color getColor()
  {
    return color;
  }

  public final void setColor( final Color color )
  {
    Ensure.ensureArgumentNotNull( color );
    this.color = color;
  }

  public int getSize()
  {
    return size;
  }

  public void setSize( int size )
  {
    this.size = size;
  }

  public double getRotation()
  {
    return rotation;
  }

  public void setRotation( double rot )
  {
    this.rotation = rot;
  }


  public void dump( String left )
  {
    System.out.println( left + "ID = " + getID() );
    System.out.println( left + "Name = " + getName() );
    System.out.println( left + "Descr = " + getDescription() );
    System.out.println( left + "Type = " + getType() );
    System.out.println( left + "Color = " + getColor() );
    System.out.println( left + "Size = " + getSize() );
    // Rotation is passed through Math.toDegrees for output, so the stored value is treated as
    // radians.
    System.out.println( left + "Rotation = " + Math.toDegrees( getRotation() ) );
  }

}

/*
 * Collects symbols in a Hashtable keyed by symbol ID and keeps one type code for the whole
 * palette. Each add path goes through addSymbol, which stores the symbol and folds its type into
 * the palette type. Name and description are fixed at construction, and most methods lock on the
 * palette object.
 */
package gis.gistermserver.abstraction.legend;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class SymbolPalette
        implements Serializable
{

  private final String paletteName;
  private final String paletteDescr;
  /**
   * Starts as given, or UNDEFINED; takes the first added symbol's type, then becomes
   * SYMBOLTYPE_MIXED once types differ.
   */
  private int symbolType;
  private final Hashtable<Integer, Symbol> symbols;

  public SymbolPalette( final String name, final String descr, final int symbolType )
  {
    super();
    this.paletteName = name;
    this.paletteDescr = descr;
    this.symbolType = symbolType;
    this.symbols = new Hashtable<Integer, Symbol>();
  }

  public SymbolPalette( final String name, final String descr )
  {
    this( name, descr, SymbolConstants.SYMBOLTYPE_UNDEFINED );
  }


  public String getName()
  {
    return paletteName;
  }

  public String getDescription()
  {
    return paletteDescr;
  }

  public synchronized int getSymbolType()
  {
    return symbolType;
  }

  public synchronized int getSymbolCount()
  {
    return symbols.size();
  }


  public synchronized boolean containsSymbol( int symbolID )
  {
    return symbols.containsKey( new Integer( symbolID ) );
  }

  public synchronized Symbol getSymbol( int symbolID )
  {
    return symbols.get( new Integer( symbolID ) );
  }

  public synchronized void addSymbol( final Symbol symb )
  {
    if( symb == null )
    {
      return;
    }
    // A symbol whose ID is already present replaces the earlier entry, so the count stays the
    // same, yet its type still joins the palette type.
    symbols.put( new Integer( symb.getID() ), symb );
    final int symbType = symb.getType();
    // Example: an UNDEFINED palette given a marker (1) becomes 1; a later line (2) turns it to 10,
    // and it stays 10 whatever is added after.
    if( symbolType != SymbolConstants.SYMBOLTYPE_UNDEFINED )
    {
      if( symbolType != symbType )
      {
        symbolType = SymbolConstants.SYMBOLTYPE_MIXED;
      }
    }
    else
    {
      symbolType = symbType;
    }
  }

  public synchronized void addSymbols( final Symbol[] symbs )
  {
    // A null array throws here, while null entries are skipped by addSymbol.
    for( int i = 0; i < symbs.length; i++ )
    {
      addSymbol( symbs[i] );
    }
  }

  public void addSymbols( List newSymbols )
  {
    for( int i = 0; i < newSymbols.size(); i++ )
    {
      // Each element is cast to Symbol, so an element of another class throws ClassCastException.
      addSymbol( (Symbol) newSymbols.get( i ) );
    }
  }

  public synchronized void dump( final String left )
  {
    System.out.println( left + "Symbol palette (" + getSymbolCount() + " symbol(s))" );
    System.out.println( left + "    {" );
    System.out.println( left + "    Name = " + getName() );
    System.out.println( left + "    Descr = " + getDescription() );
    System.out.println( left + "    Symbol type = " + getSymbolType() );
    // Hashtable iteration order is unspecified, so symbols print in no fixed order.
    final Iterator symbs = symbols.values().iterator();
    while( symbs.hasNext() )
    {
      final Symbol s = (Symbol) symbs.next();
      s.dump( left + "    " );
    }
    System.out.println( left + "    }" );
  }

}

/*
 * Holds one user's legends, keyed by integer ID, and symbol palettes, kept in insertion order, and
 * synchronizes every lookup and change on the cache instance. Legends pass through Legend.getClone
 * both when they are added and when they are read. Removals hand back the stored object itself,
 * and palettes never go through getClone.
 */
package gis.gistermserver.abstraction.legend;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
  * Pakettyp: Serverkomponente<br>
  * Definition: Verwaltet alle Legenden f√ºr einen Legendenbenutzer und stellt sie zur
  * Weiterverarbeitung bereit<p>
  */
public class LegendCache {

	private final String userName;
	/**
	 * Keys are Integer wrappers of Legend.getID(), so adding a legend whose ID is already present
	 * replaces the earlier entry.
	 */
	private final Hashtable legends; // user specific, id / legend
	private final Vector symbolPalettes; // user specific, SymbolPalette

	public LegendCache( String user ) {
		userName = user;
		legends = new Hashtable();
		symbolPalettes = new Vector();
	}

	public String getUserName() {
		return userName;
	}

	public synchronized int getLegendCount() {
		return legends.size();
	}

	public synchronized Legend getLegend( int legendID ) {
		// Boxes the ID so that it matches the Integer keys that addLegend creates.
		return getLegend( new Integer( legendID ));
	}

	public synchronized Legend getLegend( Integer legendID ) {
		return getCloned(( Legend )legends.get( legendID ));
	}

	private Legend getCloned( Legend legend ) {
		return legend == null ? null : legend.getClone();
	}

	/**
	 * Linear scan over Hashtable values, whose order is unspecified, so with duplicate names any
	 * one of them may be returned; a null legendName never matches.
	 */
	public synchronized Legend getLegend( String legendName ) {
		for ( Iterator lgs = legends.values().iterator(); lgs.hasNext(); ) {
			Legend legend = ( Legend )lgs.next();
			if ( legend.getName().equals( legendName ))
				return getCloned( legend );
		}
		return null;
	}

	public synchronized void addLegend( Legend l ) {
		// The key is read from the argument before getClone runs; a null argument throws
		// NullPointerException.
		legends.put( new Integer( l.getID()), getCloned( l ));
	}

	public synchronized Legend removeLegend( int legendID ) {
		// Returns the stored object, not a getClone result, or null if the ID is absent.
		return ( Legend )legends.remove( new Integer( legendID ));
	}

	public synchronized Legend removeLegend( String legendName ) {
		if ( legends.size() == 0 )
			return null;

		for ( Iterator lgs = legends.values().iterator(); lgs.hasNext(); ) {
			Legend l = ( Legend )lgs.next();
			if ( l.getName().equals( legendName )) {
				// Deleting through the iterator is what the Hashtable values view allows during
				// iteration; only the first match is removed.
				lgs.remove();
				return l;
			}
		}
		return null;
	}

	public synchronized Legend[] getLegendsToTheme( int themeID ) {
		List legendList = new ArrayList();

		for ( Iterator lgs = legends.values().iterator(); lgs.hasNext(); ) {
			Legend legend = ( Legend )lgs.next(); 
			if ( legend.getThemeID() == themeID ) {
				legendList.add( getCloned( legend ));
			}
		}

		// An unmatched theme yields null rather than an empty array, so callers must check for
		// null.
		if ( !legendList.isEmpty() )
			return ( Legend[] )legendList.toArray( new Legend[]{} );
		return null;
	}

	public synchronized boolean containsLegend( int legendID ) {
		return legends.containsKey( new Integer( legendID ));
	}

	public synchronized boolean containsLegend( Integer legendID ) {
		return legends.containsKey( legendID );
	}

	//-----------------------------------------------------------------------------
	// SymbolPalettes
	//-----------------------------------------------------------------------------

	public synchronized SymbolPalette getSymbolPalette( String paletteName ) {
		// Early exit only; with the check removed, the loop would still return null for an empty
		// Vector.
		if ( symbolPalettes.size() == 0 )
			return null;

		for ( Iterator plts = symbolPalettes.iterator(); plts.hasNext(); ) {
			SymbolPalette p = ( SymbolPalette )plts.next();
			if ( p.getName().equals( paletteName )) {
				return p;
			}
		}
		return null;
	}

	public synchronized void addSymbolPalette( SymbolPalette p ) {
		// No duplicate check, so two palettes may share a name; lookup and removal then act on the
		// earlier-added one, since Vector iterates in insertion order.
		symbolPalettes.add( p );
	}

	public synchronized SymbolPalette removeSymbolPalette( String paletteName ) {
		if ( symbolPalettes.size() == 0 )
			return null;

		for ( Iterator plts = symbolPalettes.iterator(); plts.hasNext(); ) {
			SymbolPalette p = ( SymbolPalette )plts.next();
			if ( p.getName().equals( paletteName )) {
				plts.remove();
				return p;
			}
		}
		return null;
	}
}

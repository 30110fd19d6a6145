/*
 * Static helpers that save a legend and load one by id with its symbol objects attached. Loading
 * queries the legend, uses collectSymbolPalettes to group the referenced symbol ids by palette
 * name, and loads those symbols into a LegendCache one palette at a time. Outline line symbols
 * referenced by loaded fill symbols are then fetched into their own palettes. Finally applySymbols
 * sets the marker, fill and line symbols on every legend class. All database access goes through
 * RIPSLegendQueryLogic on the connection the caller passes in, and the caller keeps ownership of
 * it.
 */
package gis.gisadapter.legend.standardlegend;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gistermserver.DefaultCancelQueriesService;
import gis.gistermserver.ICancellableTray;
import gis.gistermserver.abstraction.legend.Legend;
import gis.gistermserver.abstraction.legend.LegendCache;
import gis.gistermserver.abstraction.legend.LegendClass;
import gis.gistermserver.abstraction.legend.MarkerSymbol;
import gis.gistermserver.abstraction.legend.SimpleFillSymbol;
import gis.gistermserver.abstraction.legend.SimpleLineSymbol;
import gis.gistermserver.abstraction.legend.Symbol;
import gis.gistermserver.abstraction.legend.SymbolConstants;
import gis.gistermserver.abstraction.legend.SymbolPalette;
import gis.spatialadapter.adapters.jdbcrips.RIPSLegendQueryLogic;
import gis.spatialadapter.adapters.jdbcrips.RIPSSQLStatements;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import net.gallanix.commons.core.util.ArrayUtilities;

/**
 * Mapper for standard legends.
 */
public class StandardLegendMapper {

	private static Logger logger = Logging.getLogger(StandardLegendMapper.class);
	
	private StandardLegendMapper() {
	}

	/**
	 * Creates fresh statement and query-logic objects per call and returns their saveLegend
	 * result; the connection is neither committed nor closed here.
	 */
	public static int saveLegend(final Legend legend, final Connection connection) throws SQLException {
    	logger.debug("Saving legend with ID: " + legend.getID());
		
		final RIPSSQLStatements sqlstatements = new RIPSSQLStatements();
        final RIPSLegendQueryLogic logic = 
        	new RIPSLegendQueryLogic();
        return logic.saveLegend(legend, connection, sqlstatements);
	}
	
	/**
	 * loads Legend with given legendID from Database
     * @param legendID current Legend ID
     * @param connection current Session
     * @param queryCancler current QueryCanceler
     * @return the loaded legend with its symbols applied
     * @throws LegendNotFoundException if no legend with the given ID exists
	 */
	private static Legend loadLegend(final int legendID, final Connection connection, 
			final ICancellableTray queryCancler)
		throws SQLException, LegendNotFoundException {

      final RIPSSQLStatements sqlstatements = new RIPSSQLStatements();
				
      final RIPSLegendQueryLogic logic = 
      	new RIPSLegendQueryLogic();
	  // Only one id is requested, and only the first returned legend is used.
	  final Legend[] legends = 
		  logic.getLegends(connection, 
		      new Integer[] { new Integer(legendID) }, sqlstatements, queryCancler);
  	
	  if (legends.length == 0) {
		  throw new LegendNotFoundException("No legend found with id " + legendID);
	  }
	  final Legend legend = legends[0];

      // Maps each palette name to the set of symbol ids the legend's defaults and classes refer
      // to.
      final Hashtable<String, HashSet<Integer>> palettes = collectSymbolPalettes(legend);
      final LegendCache legendCache = new LegendCache(null);
      // One loadSymbols query per palette name.
      final Iterator<Map.Entry<String, HashSet<Integer>>> allSyms =  palettes.entrySet().iterator();
      while (allSyms.hasNext()) {
          final Map.Entry<String, HashSet<Integer>> me = allSyms.next();
          final String palName = me.getKey();
          final HashSet<Integer> palSymbs = me.getValue();
          // A palette name with no collected ids issues no query and gets no palette in the cache,
          // so applySymbols later finds no palette of that name and assigns no symbol of that
          // kind.
          if (palSymbs.size() == 0) { continue; }
          
          final Vector<Integer> symbIDVect = new Vector<Integer>(palSymbs);
          final List<Symbol> symbs = logic.loadSymbols(connection, new RIPSSQLStatements(), symbIDVect, queryCancler);
          
          logger.debug(symbs.size() + " symbols loaded (for palette: " + palName +")");
          final Symbol[] newSymbs = new Symbol[symbs.size()];
          final Symbol[] cloneSyms = symbs.toArray(newSymbs);
          final SymbolPalette symbPalette = new SymbolPalette(palName, null);
          legendCache.addSymbolPalette(symbPalette);
          // Outline references are gathered afresh for each outer palette, from that palette's
          // fill symbols only.
          final Hashtable<String, HashSet<Integer>> refdPalettes = new Hashtable<String, HashSet<Integer>>();
          putNewSymbolsIntoPaletteAndExtractOutlineSymbolIdsFromFillSymbols(cloneSyms, symbPalette, refdPalettes);
          
          final Iterator<Map.Entry<String, HashSet<Integer>>> refdSyms = refdPalettes.entrySet().iterator();
          while (refdSyms.hasNext()) {
        	  final Map.Entry<String, HashSet<Integer>> mapEntry = refdSyms.next();
        	  final String paletteName = mapEntry.getKey();
        	  final HashSet<Integer> paletteSymbols = mapEntry.getValue();
        	  if (paletteSymbols.size() == 0) { continue; }
        
        	  // If the outline palette is already cached, ids it already holds are dropped so they
        	  // are not fetched a second time. Example: fill symbols point at outlines 3 and 7 in
        	  // palette "L", and "L" already holds 7, so only 3 is queried.
        	  SymbolPalette symbolPalette = legendCache.getSymbolPalette(paletteName);
        	  if (symbolPalette != null) {
        		  final Iterator<Integer> syms = paletteSymbols.iterator();
        		  while (syms.hasNext()) {
        			  final int symbID = syms.next().intValue();
        			  if (symbolPalette.containsSymbol(symbID)) {
        				  syms.remove();
        			  }
        		  }
        	  }
        	  // Nothing left to fetch after pruning, so no query is run.
        	  if (paletteSymbols.size() == 0) { continue; }
        	  final Vector<Integer> symbolIDVect = new Vector<Integer>(paletteSymbols);
        	  final List<Symbol> newSymbols = logic.loadSymbols(connection, new RIPSSQLStatements(), symbolIDVect, queryCancler);
        	  // The outline palette was not cached yet, so it is created and registered under the
        	  // referenced name before the symbols are added.
        	  if (symbolPalette == null) {
        		  logger.debug("add null symbol palette for name: "+paletteName);
        		  symbolPalette = new SymbolPalette(paletteName, null);
        		  legendCache.addSymbolPalette(symbolPalette);
        	  }
        	  if (newSymbols != null) {
        		  symbolPalette.addSymbols(newSymbols);
        	  }
          }
      }
    	logger.debug("legend: " + legend);
    	logger.debug("legendCache: " + legendCache);
      // Runs only after every palette and outline palette has been filled, because it resolves
      // symbols purely from the cache.
      applySymbols(legend, legendCache);
	  return legend;
	}
	
	/**
	 * Adds the symbols to the palette and collects the outline symbol IDs of fill symbols,
	 * grouped by their palette name.
	 * @param newSymbs symbols to add
	 * @param symbPalette palette receiving the symbols
	 * @param refdPalettes receives the referenced outline symbol IDs per palette name
	 */
	public static void putNewSymbolsIntoPaletteAndExtractOutlineSymbolIdsFromFillSymbols(
	        final Symbol[] newSymbs, final SymbolPalette symbPalette, 
	        final Hashtable<String, HashSet<Integer>> refdPalettes) {
	    if (newSymbs != null) {
            symbPalette.addSymbols(newSymbs);
        }
        // Only non-null SimpleFillSymbol entries with an explicit outline id and a palette name
        // add an entry to refdPalettes.
        for (int si = 0 ; si < newSymbs.length ; si++) {
            logger.debug("inspect symbol: " + newSymbs[si]);
            if (newSymbs[si] == null) { continue; }
            if (newSymbs[si] instanceof SimpleFillSymbol) {
                final SimpleFillSymbol fillSymb = (SimpleFillSymbol)newSymbs[si];
                final int outlineSymbID = 
                        fillSymb.getOutlineSymbolID();
                logger.debug("outlineSymbolID of fillSymbolID is: " + outlineSymbID);
                // Integer.MIN_VALUE and SYMBOLID_DEFAULT are both treated as "no explicit
                // outline", as elsewhere in this class.
                if (outlineSymbID == Integer.MIN_VALUE || 
                        outlineSymbID == SymbolConstants.SYMBOLID_DEFAULT) {
                    continue;
                }
                final String refdPalName = fillSymb.getOutlineSymbolPaletteName();
                if (refdPalName == null) { continue; }
                
                // The set is created on the first reference to a palette, and HashSet drops
                // duplicates: two fill symbols both outlined by id 7 in palette "L" yield {"L":
                // {7}}.
                HashSet<Integer> refdSymbolIDs = refdPalettes.get(refdPalName);
                if (refdSymbolIDs == null) {
                    refdSymbolIDs = new HashSet<Integer>();
                    refdPalettes.put(refdPalName, refdSymbolIDs);
                }
                refdSymbolIDs.add(new Integer(outlineSymbID));
                
            }
        }
	}

    /**
     * Public entry point; it supplies a DefaultCancelQueriesService as the query canceller and
     * leaves the connection open for the caller.
     */
    public static Legend loadLegend(final int legendID, final Connection connection)
		throws SQLException, LegendNotFoundException {
		return loadLegend(legendID, connection, new DefaultCancelQueriesService());
	}

	/**
	 * For each class, and for the undefined class if there is one, each of the marker, fill and
	 * line ids falls back to the legend's default when it is Integer.MIN_VALUE or
	 * SYMBOLID_DEFAULT. If the result is still one of those values, nothing is assigned for that
	 * kind. Example: class fill id SYMBOLID_DEFAULT with default fill 12 looks up symbol 12 in the
	 * fill palette.
	 */
	private static void applySymbols(final Legend legend, final LegendCache legendCache) {
    	LegendClass[] legendClasses = legend.getLegendClasses();

        // The undefined class is appended to the working array so it is resolved exactly like the
        // regular classes.
        if (legend.getUndefClass() != null) {
    		legendClasses = 
    			ArrayUtilities.concat(
    					legendClasses, 
    					new LegendClass[] { legend.getUndefClass() });
    	}
        
        // Each palette is looked up once by name; a null palette leaves that symbol kind unset for
        // all classes.
        final SymbolPalette markerPalette = 
            legendCache.getSymbolPalette(legend.getMarkerSymbolPaletteName());

        final SymbolPalette linePalette = 
            legendCache.getSymbolPalette(legend.getLineSymbolPaletteName());

        final SymbolPalette fillPalette = 
            legendCache.getSymbolPalette(legend.getFillSymbolPaletteName());

        for (int i=0; i < legendClasses.length; i++) {
        	
            int symID = legendClasses[i].getMarkerSymbolID();
            if (symID == Integer.MIN_VALUE || symID == SymbolConstants.SYMBOLID_DEFAULT) {
                symID = legend.getDefaultMarkerSymbolID();
            }
            if (symID != Integer.MIN_VALUE && symID != SymbolConstants.SYMBOLID_DEFAULT) {
                final Symbol symbol = markerPalette == null ? null : markerPalette.getSymbol(symID);
                if (symbol != null) {
                    // A symbol of the wrong type is only logged, and the class keeps no marker
                    // symbol.
                    if (symbol instanceof MarkerSymbol) {
                        legendClasses[i].setMarkerSymbol((MarkerSymbol)symbol);
                    } else {
                        logger.error("Symbol '" + symbol + "', ist kein MarkerSymbol.");
                    }
                }
            }

            symID = legendClasses[i].getFillSymbolID();
            if (symID == Integer.MIN_VALUE || symID == SymbolConstants.SYMBOLID_DEFAULT) {
                symID = legend.getDefaultFillSymbolID();
                logger.debug("looking for default fill symbol id: "+symID);
            }
            if (symID != Integer.MIN_VALUE && symID != SymbolConstants.SYMBOLID_DEFAULT) {
                final Symbol symbol = fillPalette == null ? null : fillPalette.getSymbol(symID);
                if (symbol != null && symbol instanceof SimpleFillSymbol) {
					final SimpleFillSymbol fSymbol = (SimpleFillSymbol)symbol;
					
					// The outline is looked up in the palette named by the fill symbol itself,
					// which loadLegend filled from the extracted outline ids.
					final int outSymID = fSymbol.getOutlineSymbolID();
					if (outSymID != Integer.MIN_VALUE && outSymID != SymbolConstants.SYMBOLID_DEFAULT) {
						final String pname = 
							fSymbol.getOutlineSymbolPaletteName();
						final SymbolPalette sPalette = 
							legendCache.getSymbolPalette(pname);
						final Symbol outSymbol = sPalette == null ? null : sPalette.getSymbol(outSymID);
						if (outSymbol != null) {
							final SimpleLineSymbol outlineSymbol = (SimpleLineSymbol)outSymbol;
							fSymbol.setOutlineSymbol(outlineSymbol);
						}						
					}
	                // The fill symbol is set whether or not an outline was found.
	                legendClasses[i].setFillSymbol((SimpleFillSymbol)symbol);
          
                } else {
                    // Reached when the fill symbol is missing from the palette, the palette itself
                    // is absent, or the symbol is not a SimpleFillSymbol.
                    logger.warn("Wrong symbol definition in fill pattern. Legend: Name=" 
                            + legend.getName()
                            + " ID=" + legend.getID());
                }
            }

            symID = legendClasses[i].getLineSymbolID();
            if (symID == Integer.MIN_VALUE || symID == SymbolConstants.SYMBOLID_DEFAULT) {
                symID = legend.getDefaultLineSymbolID();
            }
            if (symID != Integer.MIN_VALUE && symID != SymbolConstants.SYMBOLID_DEFAULT) {
                final Symbol symbol = linePalette == null ? null : linePalette.getSymbol(symID);
                // A missing or non-line symbol is skipped without logging.
                if (symbol != null && symbol instanceof SimpleLineSymbol) {
                    legendClasses[i].setLineSymbol((SimpleLineSymbol)symbol);
                }
            }
        }
                
    }
	
    /**
     * Palette kinds whose name is null collect no ids. When two kinds share a palette name they
     * share one set: marker and line palettes both named "P" give one entry "P" holding both
     * marker and line ids. Default ids are filtered only against Integer.MIN_VALUE, while class
     * ids are also filtered against SYMBOLID_DEFAULT.
     */
    private static Hashtable<String, HashSet<Integer>> collectSymbolPalettes(final Legend legend) {
        final Hashtable<String, HashSet<Integer>> palettes = new Hashtable<String, HashSet<Integer>>();
        
        final String markerPalName = legend.getMarkerSymbolPaletteName();
        HashSet<Integer> markerPal = null;
        if (markerPalName != null) {
            markerPal = palettes.get(markerPalName);
            if (markerPal == null) {
                markerPal = new HashSet<Integer>(30);
                palettes.put(markerPalName, markerPal);
            }
            final int defMarkerSymbID = legend.getDefaultMarkerSymbolID();
            if (defMarkerSymbID != Integer.MIN_VALUE) {
                markerPal.add(new Integer(defMarkerSymbID));
            }
        }

        final String linePalName = legend.getLineSymbolPaletteName();
        HashSet<Integer> linePal = null;
        if (linePalName != null) {
            linePal = palettes.get(linePalName);
            if (linePal == null) {
                linePal = new HashSet<Integer>(30);
                palettes.put(linePalName, linePal);
            }
            final int defLineSymbID = legend.getDefaultLineSymbolID();
            if (defLineSymbID != Integer.MIN_VALUE) {
                linePal.add(new Integer(defLineSymbID));
            }
        }

        final String fillPalName = legend.getFillSymbolPaletteName();
        HashSet<Integer> fillPal = null;
        if (fillPalName != null) {
            fillPal = palettes.get(fillPalName);
            if (fillPal == null) {
                fillPal = new HashSet<Integer>(30);
                palettes.put(fillPalName, fillPal);
            }
            final int defFillSymbID = legend.getDefaultFillSymbolID();
            if (defFillSymbID != Integer.MIN_VALUE) {
                fillPal.add(new Integer(defFillSymbID));
            }
        }
        
        // The undefined class is included so its symbol ids are loaded as well.
        LegendClass[] clsArr = legend.getLegendClasses();
        if (legend.getUndefClass() != null) {
            clsArr = 
                ArrayUtilities.concat(
                        clsArr, 
                        new LegendClass[] { legend.getUndefClass() });
        }
          
        for (int j=0; j < clsArr.length; j++) {
            final LegendClass cls = clsArr[j];

            if (markerPal != null) {
                final int markerSymbID = cls.getMarkerSymbolID();
                if (markerSymbID != SymbolConstants.SYMBOLID_DEFAULT && markerSymbID != Integer.MIN_VALUE) {
                    markerPal.add(new Integer(markerSymbID));
                }
            }

            if (linePal != null) {
                final int lineSymbID = cls.getLineSymbolID();
                if (lineSymbID != SymbolConstants.SYMBOLID_DEFAULT && lineSymbID != Integer.MIN_VALUE) {
                    linePal.add(new Integer(lineSymbID));
                }
            }

            if (fillPal != null) {
                final int fillSymbID = cls.getFillSymbolID();
                if (fillSymbID != SymbolConstants.SYMBOLID_DEFAULT && fillSymbID != Integer.MIN_VALUE) {
                    fillPal.add(new Integer(fillSymbID));
                }
            }

        }
        
        return palettes;
    }



}

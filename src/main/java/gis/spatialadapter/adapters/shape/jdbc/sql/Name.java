/*
 * Holds one name from a parsed statement: an optional database qualifier, the name itself and an
 * optional alias, which toString joins as "db.name AS alias". Static helpers treat an underscore
 * as a path separator inside a name, and main runs them on the first command-line argument.
 */
package gis.spatialadapter.adapters.shape.jdbc.sql;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.util.Enumeration;
import java.util.StringTokenizer;

public class Name {
	private String dbName = null;
	private String name = null;
	private String alias = null;
    private static final Logger logger = Logging.getLogger(Name.class);
	
	
	
	public String getName() {
		return name;
	}

	public void setName(String v) {
		this.name = v;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String v) {
		this.alias = v;
	}

	public String getDbName() {
		return dbName;
	}

	public void setDbName(String v) {
		this.dbName = v;
	}
	
	public boolean hasAlias() {
		// An alias counts as present whenever it is non-null, even if it is an empty string.
		return (alias == null) ? false : true;
	}

	public boolean hasDbName() {
		return (dbName == null) ? false : true;
	}
	
    public static boolean isCompound(String name) {
    	// Any underscore makes a name compound, so "roads_geom" is compound.
    	return (name.indexOf("_") != -1) ? true : false;
    }
    
    public static Enumeration getNamePath(String name) {
    	// StringTokenizer drops empty pieces, so "a__b" yields only "a" and "b".
    	return new StringTokenizer(name, "_");
    }
	
    public static String getSimpleName(String pathname) {
        // When there is no underscore, lastIndexOf gives -1 and the substring starts at 0,
        // returning the whole name; "roads_geom" gives "geom".
        int last = pathname.lastIndexOf("_");
    	return pathname.substring(last+1, (pathname.length()));
    }
    
    public String toString() {
		String out = "";
		
		if (dbName != null)
			out += dbName + ".";
		
		out += name;

		if (alias != null)
			out += " AS " + alias;
		
		return out;
    }
    
    public static void main(String[] args) {
        Name name = new Name();
        // Needs at least one argument, or the array access throws.
        name.setName(args[0]);
        logger.info("Name: " + name);
        
        if (isCompound(args[0]))
            logger.info("Name is compound");
        
        int i = 0;
        Enumeration e = getNamePath(args[0]);
        while (e.hasMoreElements()) {
        	logger.debug(++i + " : '" + e.nextElement() + "'");
        }

        logger.debug("\nSimpleName: " + getSimpleName(args[0]));
    }
}

package gis.spatialadapter.adapters.shape.jdbc.sql;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class SelectList extends StatementElement
{
	private Vector list = null;

	private boolean all = false;
	
	/**
	 * Stays true until one of the setters is called, even if the vector passed in is empty.
	 */
	private boolean isEmpty = true;
	
	// is set to -1 per default and to save some overhead checked only once
	// takes the number of aliases used in the list and used by the method hasAliases()
	private int aliases = -1; 
	
		
    public void setSelectsAll(boolean all) {
		this.all = all;
		this.isEmpty = false;
    }

    public boolean getSelectsAll() {
    	return all;
    }
	
	public void setList(Vector list) {
		this.list = list;
		isEmpty = false;
	}

	public boolean isEmpty() {
		return isEmpty;
	}

	/**
	 * With no list, checkAliases returns -1 and leaves the cache unset, so each call scans again.
	 * Once a count is stored, the recursive call answers from the cache.
	 */
	public boolean hasAliases() {
		// looks if check was already performed
		if (aliases == 0)
			return false;
		else if (aliases > 0)
			return true;
		
		if (checkAliases() <= 0)
			return false;
		else
			return hasAliases();
	}
	
    public String toString()
    {
		String out = "{";
		
        // Selecting all returns before the list is read, so the list may be null here.
        if (getSelectsAll())
        	return out += "<ALL>}";
        
        // Past this point a list must have been set.
        int listsize = list.size();
        
        out += listsize + " Names";
        out += "\n";
        
        for (int i = 0; i < listsize; i++) {
        	out += list.get(i) + "\n";
        }

		out += "}";
        
        return out;
    }
    
    public List getNames() {
    	return this.list;
    }
    
    public int size() {
    	return list.size();
    }
    
    private int checkAliases() {
    	if (list == null)
    		return -1;
    	
    	Iterator i = list.iterator();
    	Name n = null;
    	int count = 0;
    	
    	while (i.hasNext()) {
    		// Every element of the list must be a Name.
    		n = (Name) i.next();
    		if (n.hasAlias())
    			count++;
    	}
    	
    	this.aliases = count;
    	return count;
    }
}

package gis.gisterm;

import java.util.Vector;

import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

/**
 * KeyTableModel which implements all methods of DefaultTableModel where intended 
 */
public class DefaultKeyTableModel implements KeyTableModel {
    
	/**
	 * Rows live in this table; keys holds the column indexes whose values identify a row, in the
	 * order callers pass key values.
	 */
	private final DefaultTableModel tm;
	private int[] keys;
        
        private static class MyTableModel extends DefaultTableModel {
           public MyTableModel(Object[] columnNames, int rowCount) {
               super(columnNames, rowCount);
           }
           public MyTableModel(int rowCount, int columnCount) {
               super(rowCount, columnCount);
           }
           public MyTableModel() {
               super();
           }
           /**
            * ensure that table buffer capacity is at least rowCount
            * @param rowCount minimum capacity in rows
            */
           public void ensureCapacity(int rowCount) {
               // dataVector is the protected row store of DefaultTableModel; reserving space
               // avoids repeated growth when many rows are added.
               dataVector.ensureCapacity(rowCount);
           }
        }
        
        /**
         * Key listeners are held here, apart from the TableModelListeners that are handed straight
         * to tm, so each kind gets only its own events.
         */
        protected EventListenerList listenerList = new EventListenerList();
        
	public DefaultKeyTableModel(int[] keys) {
		tm = new MyTableModel();
		this.keys=keys;
	}
	public DefaultKeyTableModel(int[] keys, Object[] columnNames) {
		tm = new MyTableModel(columnNames, 0);
		this.keys=keys;
	}
	public DefaultKeyTableModel(int[] keys, int rowCount, int columnCount) {
		tm = new MyTableModel(rowCount, columnCount);
		this.keys=keys;
	}

        /**
         * ensure that underlying table buffer has at least capacity of rowCount
         * @param rowCount minimum capacity in rows
         */
        public void ensureCapacity(int rowCount) {
            // A DefaultTableModel passed to the wrapping constructor is left untouched here.
            if(tm instanceof MyTableModel)
                ((MyTableModel)tm).ensureCapacity(rowCount);
        }
	
        /**
         * Wraps an existing DefaultTableModel
         * @param keys
         * @param tm
         */
	public DefaultKeyTableModel(int[] keys, DefaultTableModel tm) {
		this.tm=tm;
		this.keys=keys;
	}
        
	public void setColumnName(String name, int col) {
		// Rebuilds the whole identifier list because DefaultTableModel can only replace all names
		// at once; a col outside 0..columnCount-1 throws.
		Vector columns = new Vector(tm.getColumnCount());
		for(int i=0; i<tm.getColumnCount(); i++)
			columns.add(tm.getColumnName(i));
		columns.set(col,name);
		tm.setColumnIdentifiers(columns);
		fireTableChanged(new KeyTableModelEvent(this));
	}

	public void setKeyColumns(int[] keys) {
		this.keys=keys;
		fireTableChanged(new KeyTableModelEvent(this));
	}

	/* (non-Javadoc)
	 * @see gis.gisterm.KeyTableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		return tm.getValueAt(rowIndex, columnIndex);
	}

	/* (non-Javadoc)
	 * @see gis.gisterm.KeyTableModel#setValueAt(java.lang.Object, int, int)
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		tm.setValueAt(aValue, rowIndex, columnIndex);
		fireTableChanged(new KeyTableModelEvent(this));
	}

	/* (non-Javadoc)
	 * @see gis.gisterm.KeyTableModel#getRowCount()
	 */
	public int getRowCount() {
		return tm.getRowCount();
	}

	/* (non-Javadoc)
	 * @see gis.gisterm.KeyTableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return tm.getColumnCount();
	}

	/* (non-Javadoc)
	 * @see gis.gisterm.KeyTableModel#getColumnName(int)
	 */
	public String getColumnName(int columnIndex) {
		return tm.getColumnName(columnIndex);
	}

	/* (non-Javadoc)
	 * @see gis.gisterm.KeyTableModel#getColumnClass(int)
	 */
	public Class getColumnClass(int columnIndex) {
		return tm.getColumnClass(columnIndex);
	}

	/* (non-Javadoc)
	 * @see gis.gisterm.KeyTableModel#isCellEditable(int, int)
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return tm.isCellEditable(rowIndex, columnIndex);
	}

	/* (non-Javadoc)
	 * @see gis.gisterm.KeyTableModel#addTableModelListener(javax.swing.event.TableModelListener)
	 */
	public void addTableModelListener(TableModelListener l) {
		tm.addTableModelListener(l);
	}

	/* (non-Javadoc)
	 * @see gis.gisterm.KeyTableModel#removeTableModelListener(javax.swing.event.TableModelListener)
	 */
	public void removeTableModelListener(TableModelListener l) {
		tm.removeTableModelListener(l);
	}

	/* (non-Javadoc)
	 * @see gis.gisterm.KeyTableModel#getKeyColumns()
	 */
	public int[] getKeyColumns() {
		return keys;
	}
        
	public Object getValueAt(Object[] key, int Col) {
		int foundRow=searchRow(key);
		// Returns null both for a missing row and for a stored null.
		if(foundRow!=-1) return getValueAt(foundRow,Col);
		else return null;
	}
        /**
         * ensures that a row is in tablemodel with key as key values; sets value at (Row,Col) to aValue
         * @param aValue
         * @param key
         * @param Col
         */
	public void setValueAt(Object aValue, Object[] key, int Col) {
		int foundRow=searchRow(key);
                int columnCount=tm.getColumnCount();
                // A column at or beyond the column count is ignored and no row is added.
                if(foundRow!=-1 && Col<columnCount) {
                        setValueAt(aValue, foundRow, Col);
                        fireTableChanged(new KeyTableModelEvent(this, key, Col, TableModelEvent.UPDATE));
                } else if(Col<columnCount) {
                    // Unknown key: a new row gets the key values at their key columns and aValue
                    // at Col, then the value is set on the added last row through the normal path.
                    Object[] row=new Object[columnCount];
                    for(int i=0; i<Math.min(keys.length, key.length); i++)
                        row[keys[i]]=key[i];
                    row[Col]=aValue;
                    addRow(row);
                    setValueAt(aValue, tm.getRowCount()-1, Col);
                    fireTableChanged(new KeyTableModelEvent(this, key, Col, TableModelEvent.UPDATE));
                }
	}
	/**
	 * Adds a row to the table.
	 * 
	 * @param row to be added
	 */
	public void addRow(Object[] row) {
		// The key is read from row before insertion; row must reach every key column index or this
		// throws.
		Object[] key = new Object[keys.length];
		for(int i=0; i<keys.length; i++)
			key[i]=row[keys[i]];
		tm.addRow(row);
		fireTableChanged(new KeyTableModelEvent(this,key,0,TableModelEvent.INSERT));
	}
	/**
	 * Removes row with key from tablemodel, if it exists.
	 * 
	 * @param key specifies which row to remove  
	 */
	public void removeRow(Object[] key) {
		int foundRow=searchRow(key);
		if(foundRow!=-1) tm.removeRow(foundRow);
                // Listeners receive DELETE whether or not a matching row was found.
                fireTableChanged(new KeyTableModelEvent(this,key,0,TableModelEvent.DELETE));
	}
	/**
	 * Searches for row in table with key. Does not assign references, use equals().
	 * 
	 * @param searchkey search for first match
	 * @return Row where given key is found; -1 if no row is found
	 */
	private int searchRow(Object[] searchkey) {
		// An empty search key never matches. Null entries and key columns past the column count
		// are skipped, so they match any value; a key of all nulls returns the first row.
		if(searchkey.length>0)
			for(int row=0; row<tm.getRowCount(); row++) {
				boolean found=true;
				for(int key=0; key<searchkey.length; key++)
					if(keys[key]<tm.getColumnCount() && searchkey[key]!=null) 
						found&=(searchkey[key].equals(tm.getValueAt(row,keys[key])));
				if(found) return row;
			}
		return -1;
	}
	/**
	 * Registers a listener for KeyTableModelEvents fired by this model.
	 */
	public void addKeyTableModelListener(KeyTableModelListener l) {
	    listenerList.add(KeyTableModelListener.class, l);
	}
        public void removeKeyTableModelListener(KeyTableModelListener l) {
            listenerList.remove(KeyTableModelListener.class, l);
        }
        
        /**
         * Notifies all registered KeyTableModelListeners of the event.
         */
        public void fireTableChanged(KeyTableModelEvent e) {
            // Guaranteed to return a non-null array
            Object[] listeners = listenerList.getListenerList();
            // Process the listeners last to first, notifying
            // those that are interested in this event
            for (int i = listeners.length-2; i>=0; i-=2) {
                // A KeyTableModelListener's listenerList entry is followed by the listener object
                if (listeners[i]==KeyTableModelListener.class)
                    ((KeyTableModelListener)listeners[i+1]).tableChanged(e);
            }
        }
        
      
}

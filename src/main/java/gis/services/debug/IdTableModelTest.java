/*
 * Provides random Swing table models for tests. createTableModel builds an IDTableModel that
 * reports a provider id, createTableModelWithoutId a plain DefaultTableModel with the same columns
 * and value ranges. Both record their size in a static shared by the class, and getTableModel
 * builds a new model of that size, ignoring its id; with no earlier call the size is 100.
 */
package gis.services.debug;

import gis.gisterm.TableModelProvider;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Beispiel eines {@link TableModelProvider} ohne
 * TableModelManager. 
 */
public class IdTableModelTest implements TableModelProvider
{
    private static int mySize = 100;
    
    /** Liefert bei jedem Aufruf ein neu erzeugtes Modell mit Zufallswerten.
     */
    public TableModel getTableModel(String id)
    {
        return createTableModel(mySize);
    }
    
    public static TableModel createTableModel(int size)
    {
        // The model is created with size empty rows, so the loop fills cells by row index rather
        // than adding rows.
        System.out.print("Creating TableModel with ID(size=" + size + ") ...");
        mySize          = size;
        String[] columnNames = new String[] {"x-Coord", "y-Coord", "unused"  
                                            ,"x", "y", "IntCol",  "values"};
        IDTableModel model = new IDTableModel(columnNames, size);
        for (int i=0; i < size; i++)
        {
            // Column 0 gets a Double in [3400000, 3600000), column 1 a Float in [5300000,
            // 5500000), and column 2 the row index.
            model.setValueAt(new Double(3400000.0+Math.random()*200000.0), i, 0);
            model.setValueAt(new Float(5300000.0+Math.random()*200000.0), i, 1);
            model.setValueAt(new Integer(i), i, 2);
            model.setValueAt(new Float(Math.random()*2500.0), i, 3);
            model.setValueAt(new Float(Math.random()*5000.0), i, 4);
            // Math.random() > 0.3 holds about 70% of the time; otherwise the cell stays null.
            // Non-null values are whole numbers 0 to 359 after truncation, and column 6 holds 0 to
            // 99.
            model.setValueAt(Math.random() > 0.3 ? new Integer((int)(Math.random()*360.0)) : null,
                             i, 5);
            model.setValueAt(new Integer((int)(Math.random()*100.0)), i, 6);
        }
        System.out.println("done.");
        
        return model;
    }
    
    public static TableModel createTableModelWithoutId(int size)
    {
        System.out.print("Creating TableModel(size=" + size + ") ...");
        mySize          = size;
        String[] columnNames = new String[] {"x-Coord", "y-Coord", "unused"  
                                            ,"x", "y", "IntCol",  "values"};
        // Same columns and value ranges as createTableModel, but the model has no provider id.
        DefaultTableModel model = new DefaultTableModel(columnNames, size);
        for (int i=0; i < size; i++)
        {
            model.setValueAt(new Double(3400000.0+Math.random()*200000.0), i, 0);
            model.setValueAt(new Float(5300000.0+Math.random()*200000.0), i, 1);
            model.setValueAt(new Integer(i), i, 2);
            model.setValueAt(new Float(Math.random()*2500.0), i, 3);
            model.setValueAt(new Float(Math.random()*5000.0), i, 4);
            model.setValueAt(Math.random() > 0.3 ? new Integer((int)(Math.random()*360.0)) : null,
                             i, 5);
            model.setValueAt(new Integer((int)(Math.random()*100.0)), i, 6);
        }
        System.out.println("done.");

        return model;
    }

}

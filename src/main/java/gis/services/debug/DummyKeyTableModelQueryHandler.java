/*
 * Development handler that answers every window query with the same shape of result: a fresh
 * 20-row key table model from IdKeyTableModelTest, followed by the Integers 2, 3 and 1. Its key is
 * always HANDLER_KEY because setHandlerKey ignores its argument.
 */
package gis.services.debug;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import gis.gisterm.management.KeyTableModelQueryHandler;

import java.util.Properties;

/**
 * Mockup eines {@link KeyTableModelQueryHandler}s fuer Entwicklungszwecke.
 */
public class DummyKeyTableModelQueryHandler implements KeyTableModelQueryHandler
{
    public static final String HANDLER_KEY = "Test";

    public String getHandlerKey()
    {
        return HANDLER_KEY;
    }

    public void setHandlerKey(String key)
    {
        // NoOp;
    }
    
    public Object[] executeWindowQuery(IWorldBox queryWindow, Properties queryParameters)
    {
        // Only the query window is logged; the query parameters are never read.
        System.out.println("DebugService.executeQuery() " + queryWindow);
        Object[] res = new Object[4];

        // Also sets the size IdKeyTableModelTest.getKeyTableModel uses to 20.
        res[0] = IdKeyTableModelTest.createKeyModel(20);
        res[1] = new Integer(2);
        res[2] = new Integer(3);
        res[3] = new Integer(1);
        return res;
    }
}

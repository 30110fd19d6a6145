/*
 * Keeps one static name-to-Applet table for the whole JVM that code can bind into, query and clear
 * by name; every operation synchronizes on the class, and overwriting or unbinding an unknown name
 * only prints a warning.
 */
package gis.gisterm;

import java.applet.Applet;
import java.util.Hashtable;

public class AppletRegistry {
    private static Hashtable Applets = new Hashtable();
    
    
    public static synchronized void rebindApplet(String AppletName, Applet a) {
        Applet existingApplet = (Applet)Applets.get(AppletName);
        if (existingApplet!=null) // only rebind warning if Applet has already been bound once
            System.err.println("AppletRegistry Warning: Overwriting registered Applet "+AppletName);
        // Hashtable rejects null, so a null name or Applet throws NullPointerException here.
        Applets.put(AppletName, a);
        System.out.println("AppletRegistry: "+AppletName+" registered");
    }
    
    public static synchronized Applet lookupApplet(String AppletName) {
        return (Applet) Applets.get(AppletName);
    }
    
    /**
     * Removing an unregistered name is harmless, so it only warns.
     */
    public static synchronized void unbindApplet(String AppletName) {
        if (((Applet)Applets.get(AppletName))==null)
            System.err.println("Gisterm Warning: no Applet with Name "+AppletName+" has been registered");
        Applets.remove(AppletName);
    }
}

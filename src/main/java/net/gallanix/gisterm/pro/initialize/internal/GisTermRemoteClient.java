/*
 * Program entry point that starts the GISterm application with remote set to true, passing the
 * command-line arguments through.
 */
package net.gallanix.gisterm.pro.initialize.internal;

import net.gallanix.gisterm.pro.initialize.internal.application.GisTermApplicationStarter;

public class GisTermRemoteClient {

  public static void main( final String[] args ) {
    new GisTermApplicationStarter( true ).startApplication( args );
  }
}

/*
 * Declares three read-only JMX attributes; by standard MBean naming it is the management interface
 * of GISterm.
 */
package de.gallanix.gis.gisterm.jmx;

public interface GIStermMBean {

  int getNumberOfWorkqueues();

  int getNumberOfActiveQueries();

  int getNumberOfWaitingQueries();
}

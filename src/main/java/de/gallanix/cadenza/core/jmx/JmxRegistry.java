package de.gallanix.cadenza.core.jmx;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.lang.management.ManagementFactory;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Registers management beans at the platform MBean server under the domain of the platform.
 */
public class JmxRegistry
{
  private static final Logger logger = Logging.getLogger(JmxRegistry.class);
  private static final String DOMAIN = "de.gallanix.cadenza"; //$NON-NLS-1$

  private final MBeanServer server;

  public JmxRegistry()
  {
    this(ManagementFactory.getPlatformMBeanServer());
  }

  public JmxRegistry(final MBeanServer server)
  {
    this.server = server;
  }

  /** Registers the bean under its class name; returns the name, or null if that failed. */
  public ObjectName registerMBean(final Object bean)
  {
    try
    {
      final ObjectName name = new ObjectName(DOMAIN, "type", bean.getClass().getSimpleName()); //$NON-NLS-1$
      if (server.isRegistered(name))
      {
        server.unregisterMBean(name);
      }
      server.registerMBean(bean, name);
      return name;
    }
    catch (final JMException e)
    {
      logger.warn("Unable to register management bean " + bean.getClass().getName(), e); //$NON-NLS-1$
      return null;
    }
  }
}

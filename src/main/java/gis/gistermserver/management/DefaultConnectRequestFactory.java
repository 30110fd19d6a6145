/*
 * Builds ConnectRequests reflectively by calling the request class's public constructor that takes
 * a single IConnectionParameters argument.
 */
package gis.gistermserver.management;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;

public class DefaultConnectRequestFactory implements IConnectRequestFactory {

  private final Class requestClass;

  public DefaultConnectRequestFactory(Class requestClass) {
    this.requestClass = requestClass;
  }

  @Override
  public ConnectRequest createConnectRequest(IConnectionParameters connectionParameters) {
    try {
      // The class must declare a public constructor with exactly this parameter type;
      // getConstructor does not find non-public constructors.
      return (ConnectRequest)requestClass.getConstructor(new Class[] {
          IConnectionParameters.class,
      }).newInstance(new Object[] {
        connectionParameters
      });
    }
    catch (Exception e) {
      // Any reflective failure, including an exception thrown by the constructor itself, is
      // wrapped in this unchecked exception.
      throw new UnreachableCodeReachedException(e);
    }
  }
}

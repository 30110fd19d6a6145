/*
 * Puts a First.db file under config in a temporary code base. The module is given proxy platform
 * and environment objects that answer every call with the environment and the code base URL.
 * Properties are then loaded for a.First and a.Second. Because a.Second has no file, its load must
 * return null rather than the properties read for a.First.
 */
package gis.gisterm;

import static org.junit.Assert.assertNull;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.environment.IEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GisTermUtilitiesTest
{
  @Rule
  public TemporaryFolder codeBase = new TemporaryFolder();

  @Test
  public void missingFileGivesNoPropertiesOfAnotherService() throws Exception
  {
    Files.write(new File(codeBase.newFolder("config"), "First.db").toPath(), "key=value".getBytes());
    // Every IEnvironment method returns the code base URL, whatever it is asked.
    final IEnvironment environment = (IEnvironment) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {IEnvironment.class}, (proxy, method, args) -> codeBase.getRoot().toURI().toURL());
    GIStermModule module = new GIStermModule();
    // Every ICadenzaPlatform method returns the environment proxy.
    module.setTestPlatform((ICadenzaPlatform) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {ICadenzaPlatform.class}, (proxy, method, args) -> environment));
    GIStermModule.setTestInstance(module);

    // a.First is loaded first, so the null checked for a.Second follows a load that found its
    // file.
    GisTermUtilities.loadServiceProperties("a.First");
    assertNull(GisTermUtilities.loadServiceProperties("a.Second"));
  }
}

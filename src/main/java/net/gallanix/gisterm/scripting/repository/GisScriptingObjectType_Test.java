/*
 * Checks the value-type contract of GisScriptingObjectType: separate instances are equal,
 * unrelated objects are not, and hash codes agree.
 */
package net.gallanix.gisterm.scripting.repository;

import static org.hamcrest.CoreMatchers.is;
import static org.junit.Assert.assertThat;

import org.junit.Test;

public class GisScriptingObjectType_Test {

  @Test
  public void equalsAllGisScriptingObjectTypes() throws Exception {
    assertThat(new GisScriptingObjectType(), is(new GisScriptingObjectType()));
  }

  @Test
  public void doesNotEqualObject() throws Exception {
    assertThat(new GisScriptingObjectType().equals(new Object()), is(false));
  }

  @Test
  public void alwaysHasSameHashCode() throws Exception {
    // Equal objects must share a hash code to work as map or set keys.
    assertThat(
        new GisScriptingObjectType().hashCode(),
        is(new GisScriptingObjectType().hashCode()));
  }
}

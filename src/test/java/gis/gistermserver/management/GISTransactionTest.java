/*
 * Checks that a transaction created with a timeout of 3000000 has not timed out at once.
 */
package gis.gistermserver.management;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class GISTransactionTest
{
  @Test
  public void longTimeOutDoesNotExpireAtOnce()
  {
    assertFalse(new GISTransaction(3000000, null).timeOut());
  }
}

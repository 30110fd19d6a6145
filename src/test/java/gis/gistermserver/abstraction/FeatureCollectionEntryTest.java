/*
 * Marks an entry as to be referenced 200 times and then balances 199 of the marks. The test checks
 * that a delete request is held back while one mark remains, and takes effect once the last mark
 * is removed.
 */
package gis.gistermserver.abstraction;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FeatureCollectionEntryTest
{
  @Test
  public void manyPendingReferencesBlockDeletionUntilAllAreBalanced()
  {
    FeatureCollectionEntry entry = new FeatureCollectionEntry(null, (byte) 0);
    for (int i = 0; i < 200; i++) {
      entry.toBeReferenced();
    }
    // each later addFeature of the id balances one mark, as FeatureCollection.addFeature does
    for (int i = 0; i < 199; i++) {
      if (entry.getToBeRefdBy() > 0) {
        entry.DecrementToBeRefdBy();
      }
    }
    entry.toBeDeleted();
    assertFalse(entry.isDeleted());
    entry.DecrementToBeRefdBy();
    entry.toBeDeleted();
    assertTrue(entry.isDeleted());
  }
}

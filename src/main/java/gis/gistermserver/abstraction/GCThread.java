/*
 * Background thread that periodically sweeps a FeatureCollection and drops cache entries whose
 * features are no longer referenced. Each pass walks the collection's iterator, moving entries
 * between the new, in-use and to-be-deleted states by reference count, and removes through the
 * iterator those that report deleted. Per pass, up to a configured number of unreferenced entries
 * may be kept, each with a 7-in-8 random chance. Between passes it sleeps a configured number of
 * seconds and ends when interrupted during that sleep.
 */
package gis.gistermserver.abstraction;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermModule;
import gis.gisterm.IGIStermProperties;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Random;

class GCThread extends Thread{

  private  static final Logger logger = Logging.getLogger(GCThread.class);

  private final FeatureCollection fCollection;
  private final int scanDelay;
  private final int maxUnusedFeaturesInCache;

  public GCThread(FeatureCollection fColl) {
    super("FeatureGarbageCollector");
    this.fCollection = fColl;

    // initialize conditions
    IGIStermProperties properties = GIStermModule.getInstance().getProperties();
    this.scanDelay = properties.getFeatureCollectionGcPeriod();
    this.maxUnusedFeaturesInCache = properties.getMaxUnusedFeaturesInCache();
  }

  @Override
  public void run() {
    while (true) {
      int removedFeaturesCount = 0;
      int retainedFeaturesCount = 0;
      // A new generator each pass; only the low three bits of its values are used.
      Random rnd = new Random();

      try {
        Iterator<FeatureCollectionEntry> featureCollectionEntries = fCollection.iterator();
        // iterate over all Features in store
        while (featureCollectionEntries.hasNext()) {
          FeatureCollectionEntry featureCollectionEntry = featureCollectionEntries.next();
          IFeature feature = featureCollectionEntry.getFeature();

          // Entries in any state other than the three below are left untouched.
          switch (featureCollectionEntry.getFeatureState()) {
          //delete if no references
            case IFeatureCollectionFeatureState.FEATURE_IN_USE:
              // A referenced in-use entry stays as it is.
              if (feature.getReferenceCount() > 0) {
                break;
              }
              // not referenced: fall through to next case
            case IFeatureCollectionFeatureState.FEATURE_TO_BE_DELETED:
              // An entry already marked for deletion that is referenced again is reactivated
              // instead of removed.
              if (feature.getReferenceCount() > 0) {
                featureCollectionEntry.reactivate();
              } else {
              // Example with a limit of 10: an unreferenced entry is kept while fewer than 10 have
              // been kept this pass and the random int's low three bits are non-zero (7 of 8
              // values); otherwise it is marked. Once 10 are kept, every further unreferenced
              // entry is marked.
              if (retainedFeaturesCount < this.maxUnusedFeaturesInCache
                  && (rnd.nextInt() & 0x07) != 0) {
                    retainedFeaturesCount++;
                  }
                else {
                  featureCollectionEntry.toBeDeleted();
                  //Delete immediately finally
                  if (featureCollectionEntry.isDeleted()) {
                    // Removing through the iterator keeps this walk from throwing
                    // ConcurrentModificationException; isDeleted decides whether the mark led to
                    // removal.
                    featureCollectionEntries.remove();
                    removedFeaturesCount++;
                  }
                }
              }
              break;
            case IFeatureCollectionFeatureState.FEATURE_NEW:
              if (feature.getReferenceCount() > 0) {
                featureCollectionEntry.activate();
              } else if (featureCollectionEntry.decreaseDelayNew() == 0) {
                if (retainedFeaturesCount < this.maxUnusedFeaturesInCache
                  && (rnd.nextInt() & 0x07) != 0) {
                    retainedFeaturesCount++;
                  }
                  else {
                    featureCollectionEntry.toBeDeleted();
                    //Delete immediately finally
                    if (featureCollectionEntry.isDeleted()) {
                      featureCollectionEntries.remove();
                      removedFeaturesCount++;
                    }
                  }
              }
          }
          feature = null;
          featureCollectionEntry = null;
        }
        // Counts are logged only on passes that removed something.
        if (removedFeaturesCount > 0) {
          logger.debug("Removed " + removedFeaturesCount + " features from cache.");

          if (retainedFeaturesCount > 0)
            logger.debug("Not removed " + retainedFeaturesCount + " unused features from cache.");

          logger.debug("(" + fCollection.getSize() + " features in cache.)");
        }
      } catch (ConcurrentModificationException cme) {
        logger.debug("Feature GC: Feature collection has been modified.", cme);
      }

      // Sleep waiting for garbage collection
      try {
        Thread.sleep(scanDelay * 1000);
      } catch (InterruptedException inte) {
        // Interruption ends the thread; one arriving mid-pass takes effect at the next sleep,
        // which throws at once.
        return;
      }
    }
  }

}

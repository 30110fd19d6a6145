/*
 * Drives the merge and split processors with JTS geometries wrapped in dynamic proxies. Their save
 * methods are overridden to record the geometries in a list. The selection proxy chain ends in a
 * data provider that logs every call in calls, so "[reload]" shows one reload after saving and
 * nothing else. A messenger lambda collects messages, so a refused split can be checked as one
 * message with nothing saved. Separate tests run SplitObjectSaveStrategy against an edit strategy
 * whose insertNew reports a duplicate attribute set, and the file locker across locker instances.
 * JUnit creates a new instance for each test method, so every test starts with empty lists.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.WKTReader;

import de.gallanix.cadenza.core.file.lock.FileLocker;
import de.gallanix.cadenza.core.file.lock.UnableToAcquireLockException;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePair;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePairList;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.customization.NullAttributeCustomizations;
import de.gallanix.gis.gisterm.pro.edit.layer.FeatureSaveException;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.edit.performer.FeatureSaveResult;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.IEditGeometry;

import gis.gisterm.map.layer.datasource.IFeatureLayerDataProvider;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.message.IMessage;

import org.junit.Test;

/**
 * Merge and split of the edit context menu: the geometry each job saves and the layer reload
 * after it (the attribute dialog between them is left out), a refused attribute set and the
 * layer's file lock.
 */
public class MergeSplitObjectsTest {

  /**
   * Names of the methods called on the selection's data provider, in call order.
   */
  private final List<String> calls = new ArrayList<String>();
  /**
   * Geometries passed to the overridden save methods; for a split the difference comes first, then
   * the intersection.
   */
  private final List<Geometry> saved = new ArrayList<Geometry>();
  private final List<IMessage> messages = new ArrayList<IMessage>();
  /**
   * Every message the processors send is appended to messages.
   */
  private final IMessenger messenger = message -> messages.add(message);

  @Test
  public void mergeSavesTheUnionAndReloadsTheLayer() throws Exception {
    // Two adjacent 10 by 10 squares sharing the edge x = 10.
    IFeatureProxy[] proxies = { feature("POLYGON ((0 0, 10 0, 10 10, 0 10, 0 0))"),
        feature("POLYGON ((10 0, 20 0, 20 10, 10 10, 10 0))") };
    new MergeObjectsProcessor(proxies, stub(IFeatureLayerEditStrategy.class), selection(),
        new NullAttributeCustomizations(), null) {
      @Override
      protected void save(Geometry unionGeometry) {
        saved.add(unionGeometry);
      }
    }.process(messenger);
    // The union's area is 100 + 100 = 200 and it holds one geometry, so the shared edge dissolved
    // into a single polygon rather than a multipolygon of two.
    assertEquals(200.0, saved.get(0).getArea(), 1e-9);
    assertEquals(1, saved.get(0).getNumGeometries());
    assertEquals("[reload]", calls.toString());
  }

  @Test
  public void splitKeepsTheRestAndSavesTheCutPart() throws Exception {
    // The cut 5..15 by 0..10 over the square 0..10 leaves a difference of 0..5 (area 50, min x 0)
    // and an intersection of 5..10 (area 50, min x 5).
    assertTrue(split("POLYGON ((5 0, 15 0, 15 10, 5 10, 5 0))"));
    assertEquals(50.0, saved.get(0).getArea(), 1e-9);
    assertEquals(0.0, saved.get(0).getEnvelopeInternal().getMinX(), 1e-9);
    assertEquals(50.0, saved.get(1).getArea(), 1e-9);
    assertEquals(5.0, saved.get(1).getEnvelopeInternal().getMinX(), 1e-9);
    assertEquals("[reload]", calls.toString());
  }

  @Test
  public void splitCoveringTheWholeFeatureIsRefused() throws Exception {
    // The cut -1..11 covers the whole 0..10 square, so nothing would remain; the processor returns
    // false, sends exactly one message, saves nothing and does not reload.
    assertFalse(split("POLYGON ((-1 -1, 11 -1, 11 11, -1 11, -1 -1))"));
    assertEquals(1, messages.size());
    assertTrue(saved.isEmpty());
    assertTrue(calls.isEmpty());
  }

  @Test(expected = FeatureSaveException.class)
  public void splitWithAnAttributeSetThatIsTakenIsSentBackForCorrection() throws Exception {
    // insertNew reports ILLEGAL_DUPLICATE_ATTRIBUTE_SET and every other method returns null; the
    // expected FeatureSaveException means saveWith turns that result into an exception rather than
    // going on.
    IFeatureLayerEditStrategy strategy = (IFeatureLayerEditStrategy) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] { IFeatureLayerEditStrategy.class },
        (proxy, method, args) -> method.getName().equals("insertNew") ? FeatureSaveResult.ILLEGAL_DUPLICATE_ATTRIBUTE_SET : null);
    Geometry geometry = new WKTReader().read("POLYGON ((0 0, 10 0, 10 10, 0 10, 0 0))");
    // The same 0..10 square is passed as both difference and intersection, and saveWith gets an
    // empty attribute list.
    new SplitObjectSaveStrategy(feature("POLYGON ((0 0, 20 0, 20 10, 0 10, 0 0))"), strategy, selection(), geometry, geometry)
        .saveWith(new AttributeValuePairList(new AttributeValuePair[0]));
  }

  @Test
  public void aFileLockIsReleasedByALaterLockerOfTheSameFile() throws Exception {
    File file = File.createTempFile("districts", ".shp");
    file.deleteOnExit();
    // Each step uses a new FileLocker for the same file, so the lock state belongs to the file,
    // not to one locker object: the second acquire fails while the lock is held, and a release
    // from yet another instance frees it.
    new FileLocker(file).acquireLock();
    try {
      new FileLocker(file).acquireLock();
      fail("locked twice");
    }
    catch (UnableToAcquireLockException expected) {
      // the file is held by the first locker
    }
    new FileLocker(file).releaseLock();
    // Acquiring again after that release shows the lock was freed; the final release leaves the
    // file unlocked.
    new FileLocker(file).acquireLock();
    new FileLocker(file).releaseLock();
  }

  /**
   * Splits the 0..10 square by the given cut. The edit geometry proxy answers every method with
   * the cut, and the result is what the processor's process call returns.
   */
  private boolean split(String cut) throws Exception {
    final Geometry cutGeometry = new WKTReader().read(cut);
    IEditGeometry editGeometry = (IEditGeometry) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] { IEditGeometry.class }, (proxy, method, args) -> cutGeometry);
    return new SplitObjectProcessor(feature("POLYGON ((0 0, 10 0, 10 10, 0 10, 0 0))"),
        stub(IFeatureLayerEditStrategy.class), selection(), new NullAttributeCustomizations(), null) {
      @Override
      protected boolean save(Geometry differenceGeometry, Geometry intersectionGeometry) {
        saved.add(differenceGeometry);
        saved.add(intersectionGeometry);
        return true;
      }
    }.process(messenger, editGeometry);
  }

  /**
   * The feature proxy answers getGeometry with the parsed WKT and returns null for every other
   * method.
   */
  private IFeatureProxy feature(String wkt) throws Exception {
    final Geometry geometry = new WKTReader().read(wkt);
    return (IFeatureProxy) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IFeatureProxy.class },
        (proxy, method, args) -> method.getName().equals("getGeometry") ? geometry : null);
  }

  /**
   * A chain of proxies: every method of the selection returns the layer, every method of the layer
   * returns the data provider, and every data provider call is logged and returns null.
   */
  private IFeatureLayerAndThemeLayerId selection() {
    final IFeatureLayerDataProvider dataProvider = (IFeatureLayerDataProvider) Proxy.newProxyInstance(
        getClass().getClassLoader(), new Class<?>[] { IFeatureLayerDataProvider.class }, (proxy, method, args) -> {
          calls.add(method.getName());
          return null;
        });
    final IFeatureLayer layer = (IFeatureLayer) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] { IFeatureLayer.class }, (proxy, method, args) -> dataProvider);
    return (IFeatureLayerAndThemeLayerId) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] { IFeatureLayerAndThemeLayerId.class }, (proxy, method, args) -> layer);
  }

  /**
   * Every method of this proxy returns null, so a method with a primitive return type throws
   * NullPointerException when called.
   */
  private <T> T stub(Class<T> type) {
    return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { type },
        (proxy, method, args) -> null));
  }
}

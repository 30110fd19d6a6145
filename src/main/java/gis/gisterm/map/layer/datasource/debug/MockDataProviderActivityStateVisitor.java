/*
 * Test visitor in which each visit callback asserts that it received the state matching that
 * callback and then appends that state to a string. verify compares the accumulated string with
 * the expected state's text. A single visit of the expected state passes, while no visit, a wrong
 * state or a second visit fails.
 */
package gis.gisterm.map.layer.datasource.debug;

import gis.gisterm.map.layer.datasource.DataProviderActivityState;
import gis.gisterm.map.layer.datasource.IDataProviderActivityStateVisitor;

import junit.framework.Assert;

public class MockDataProviderActivityStateVisitor implements IDataProviderActivityStateVisitor {

  /**
   * Starts empty, so verify fails when no visit method has run.
   */
  private String visitString = "";
  private final DataProviderActivityState expectedState;

  public MockDataProviderActivityStateVisitor(DataProviderActivityState extectedState) {
    this.expectedState = extectedState;
  }

  private void registerVisitedState(DataProviderActivityState expectedStyle, DataProviderActivityState actualStyle) {
    // The assertion runs before the append, so a mismatched state throws without being recorded.
    Assert.assertEquals(expectedStyle, actualStyle);
    visitString = visitString + expectedStyle;
  }

  public void verify() {
    Assert.assertEquals(expectedState.toString(), visitString);
  }

  @Override
  public void visitActive(DataProviderActivityState state) {
    registerVisitedState(DataProviderActivityState.ACTIVE, state);
  }

  @Override
  public void visitCancelled(DataProviderActivityState state) {
    registerVisitedState(DataProviderActivityState.CANCELED, state);
  }

  @Override
  public void visitFinished(DataProviderActivityState state) {
    registerVisitedState(DataProviderActivityState.FINISHED, state);
  }

  @Override
  public void visitFailed(DataProviderActivityState state) {
    registerVisitedState(DataProviderActivityState.FAILED, state);
  }

}

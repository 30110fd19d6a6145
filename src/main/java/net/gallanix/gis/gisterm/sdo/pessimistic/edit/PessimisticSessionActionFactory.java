/*
 * Builds the four session actions for a layer, all bound to the same edit manager: start, close,
 * cancel and lock selected features. Each call to getSessionEditActions creates fresh actions, so
 * their labels and enabled states reflect the session and selection at that moment.
 */
package net.gallanix.gis.gisterm.sdo.pessimistic.edit;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.pro.edit.layer.ISessionEditActionsFactory;

import javax.swing.Action;

public class PessimisticSessionActionFactory implements ISessionEditActionsFactory {

  private final IPessimisticSdoEditManager editManager;

  public PessimisticSessionActionFactory(IPessimisticSdoEditManager editManager) {
    this.editManager = editManager;
  }

  private Action createNewSessionAction(IFeatureLayer featureLayer) {
    return new NewPessimisticSessionAction(editManager, featureLayer);
  }

  private Action createCommitSessionAction(IFeatureLayer featureLayer) {
    return new CommitPessimisticSessionAction(editManager, featureLayer);
  }

  private Action createRollbackSessionAction(IFeatureLayer featureLayer) {
    return new RollbackPessimisticSessionAction(editManager, featureLayer);
  }

  private Action createLockFeaturesAction(IFeatureLayer featureLayer) {
    return new PessimisticLockFeaturesAction(editManager, featureLayer);
  }

  @Override
  public Action[] getSessionEditActions(IFeatureLayer featureLayer) {
    // The array order is start, close, cancel, lock.
    return new Action[]{
        createNewSessionAction(featureLayer),
        createCommitSessionAction(featureLayer),
        createRollbackSessionAction(featureLayer),
        createLockFeaturesAction(featureLayer)};
  }

}

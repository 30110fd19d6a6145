/*
 * Holds the execution semaphore the map designer printer uses, starting as a SimpleSemaphore until
 * setExecutionSemaphore replaces it; null is rejected by Ensure.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.module;

import de.gallanix.cadenza.appsync.executer.ISemaphore;
import de.gallanix.cadenza.appsync.simple.SimpleSemaphore;
import de.gallanix.cadenza.core.module.IModuleObject;

import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.core.util.Ensure;

public class MapDesignerProModuleObject implements IModuleObject{

	private ISemaphore executionSemaphore = new SimpleSemaphore();

	public void setExecutionSemaphore(ISemaphore executionSemaphore){
		Ensure.ensureArgumentNotNull(executionSemaphore);
		this.executionSemaphore = executionSemaphore;
	}

	/**
	 * Each provider returns the field's value at call time, so a semaphore set after the provider
	 * was handed out is still the one used.
	 */
	public IProvider<ISemaphore> getExecutionSemaphoreProvider(){
		return new IProvider<ISemaphore>(){
			@Override
			public ISemaphore getObject(){
				return executionSemaphore;
			}
		};
	}
}

package gis.gistermserver.management;

import java.io.Serializable;
import java.util.Date;

public class GISTransaction implements Serializable {
    
	/**
	 * IDs start at 1 and go up by one for each instance built in this JVM.
	 */
	private static int nextID = 1;
	
	private final int id = nextID++;
	private final Date beginTime;
	private final long timeOutValue;
	
	protected Object miscInfo;
	
	/**
	 * Constructs a new <code>GISTransaction</code> instance.
	 *
	 * @param timeOutValue the value (in seconds) of the maximum transaction time
	 * @param misc a miscellaneous <code>Object</code> for special usage
	 */
	public GISTransaction(int timeOutValue, Object misc) {
		// Seconds are converted to milliseconds, for example 30 becomes 30000.
		this.timeOutValue = 1000L * timeOutValue;
		this.beginTime = new Date();
		this.miscInfo = misc;
	}
	
	
	/**
	 * The ID of this transaction.
	 * @return an integer value
	 */
	public int getID() {
		return id;
	}
	
	
	/**
	 * Tells if the transaction has timed out.
	 * @return a boolean value
	 */
	public boolean timeOut() {
		// Times out only once the elapsed time strictly exceeds the limit.
		return System.currentTimeMillis() - beginTime.getTime() > timeOutValue;
	}
	
}

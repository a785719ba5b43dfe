package com.alralin.Data;

import java.io.Serializable;

public class DataObject implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Not transient, so it is written with the object. Data.decode rebinds loaded blocks to the
	 * live Data.
	 */
	private Data dataHandler = null; // Handler for decoding

	/*****************************************
	 * Standard Functions
	 *****************************************/
	
	// Registers the data handler
	public void registerData(Data dat){
		this.dataHandler = dat;
	}
	
	// Getter for DataHandler
	public Data getDataHandler() {
		return dataHandler;
	}
	
}

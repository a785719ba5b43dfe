/*
 * Pairs a metadata key with one value so DataBlock can store it and put it back under the same
 * key. The value is held as given, so Java serialization of it works only if the value is itself
 * serializable.
 */
package com.alralin.Data;

import java.io.Serializable;

public class DataMetadataValue extends DataObject implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private Object value;
	private String name;
	
	/*****************************************
	 * STANDARD FUNCTIONS
	 *****************************************/
	
	public DataMetadataValue(Object valueObj, String nameObj) {
		value = valueObj;
		name = nameObj;
	}
	
	/*****************************************
	 * GETTERS & SETTERS
	 *****************************************/
	
	public Object value() {
		return value;
	}
	
	public String getName() {
		return name;
	}

}

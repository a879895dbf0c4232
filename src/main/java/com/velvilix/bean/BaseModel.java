package com.velvilix.bean;

import java.io.Serializable;

/**
 * Base of the mapped beans; Serializable so a bean can travel in a Bundle.
 */
public class BaseModel implements Serializable {
	/**
	 * Kept fixed so a bean stored in a Bundle still deserializes after fields are added.
	 */
	private static final long serialVersionUID = 1L;
}

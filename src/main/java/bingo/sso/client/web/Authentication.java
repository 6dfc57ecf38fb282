/*
 * Holds a user's identity string and a map of named user properties, and is Serializable.
 */
package bingo.sso.client.web;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Authentication implements Serializable
{
	private static final long serialVersionUID = -8470364060183315425L;
	protected String identity;
	protected Map userProperties;

	public String getIdentity()
	{
		return identity;
	}

	public void setIdentity(String identity)
	{
		this.identity = identity;
	}

	public String getUserProperty(String propertyName)
	{
		// The cast throws ClassCastException if the stored value is not a String; a missing key
		// returns null.
		return (String) this.getUserProperties().get(propertyName);
	}

	/**
	 * Creates an empty HashMap on first read, so callers never get a null map, even after
	 * setUserProperties(null).
	 */
	public Map getUserProperties()
	{
		if (this.userProperties == null)
			this.userProperties = new HashMap();
		return this.userProperties;
	}

	public void setUserProperties(Map userProperties)
	{
		this.userProperties = userProperties;
	}

}

/*
 * Wraps a Properties object and exposes six SSO settings by fixed key. Each getter takes the
 * request but ignores it, and returns null when its key is absent.
 */
package bingo.sso.client.web;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class SingleSignOnConfig
{
	/**
	 * Kept by reference, not copied, so later setProperty calls on the same object change what
	 * every getter returns.
	 */
	private final Properties properties;

	public SingleSignOnConfig(Properties properties)
	{
		this.properties = properties;
	}

	public String getSSOLoginEndpoint(HttpServletRequest req)
	{
		return properties.getProperty("ssoLoginEndpoint");
	}

	public String getLoginBackEndpoint(HttpServletRequest req)
	{
		return properties.getProperty("loginBackEndpoint");
	}

	public String getClientId(HttpServletRequest req)
	{
		return properties.getProperty("clientId");
	}

	public String getSSOAuthType(HttpServletRequest req)
	{
		return properties.getProperty("ssoAuthType");
	}

	public String getSSOAuthTypeParameterName(HttpServletRequest req)
	{
		return properties.getProperty("ssoAuthTypeParameterName");
	}

	public String getSSOBaseEndpoint(HttpServletRequest req)
	{
		return properties.getProperty("ssoBaseEndpoint");
	}
}

/*
 * Builds the login redirect URL for the SSO server and reads the logged-in user's identity from a
 * public SSO cookie. Endpoints, client id and auth type are read per request from
 * SingleSignOnConfigHolder.get(). The login URL carries a login-back URL, which in turn carries
 * the caller's return URL.
 */
package bingo.sso.client.web;

import bingo.sso.client.web.utils.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;

public final class SingleSignOnContext
{
	public static final String PARAMETER_RETURN_URL = "return_url";
	public static final String REQUEST_ATTRIBUTE_RETURN_URL = SingleSignOnContext.class.getName() + "$"
			+ PARAMETER_RETURN_URL;

	public static String getSSOLoginEndpoint(HttpServletRequest req, String returnUrl, boolean immediate)
	{
		StringBuffer buf = new StringBuffer();
		String loginEndpoint = SingleSignOnConfigHolder.get().getSSOLoginEndpoint(req);
		buf.append(loginEndpoint);
		// Appends '&' if the endpoint already has a '?' after position 0, else '?', e.g.
		// "/login?x=1" gains "&openid.mode=...".
		buf.append(buf.indexOf("?") > 0 ? "&" : "?");
		String loginBackUrl = buildLoginBackUrl(req, returnUrl);
		try
		{
			buf.append("openid.mode").append("=").append(immediate ? "checkid_immediate" : "checkid_setup");
			// The login-back URL already holds an encoded return_url, so that value ends up
			// encoded twice here.
			buf.append("&").append("openid.return_to").append("=")
					.append(URLEncoder.encode(loginBackUrl, "UTF-8"));
			buf.append("&").append("openid.ex.client_id").append("=").append(
					URLEncoder.encode(SingleSignOnConfigHolder.get().getClientId(req), "UTF-8"));
			String authType = SingleSignOnConfigHolder.get().getSSOAuthType(req);
			// The auth type pair is added only when the auth type is non-null and non-empty.
			if (authType != null && !"".equals(authType))
			{
				String authTypeParam = SingleSignOnConfigHolder.get().getSSOAuthTypeParameterName(req);
				buf.append("&").append(authTypeParam).append("=").append(authType);
			}

		}
		catch (UnsupportedEncodingException e)
		{
			throw new SingleSignOnException(e.getMessage(), e);
		}
		return buf.toString();
	}

	private static String buildLoginBackUrl(HttpServletRequest req, String returnUrl)
	{
		StringBuffer buf = new StringBuffer();
		String loginBackEndpoint = SingleSignOnConfigHolder.get().getLoginBackEndpoint(req);
		buf.append(loginBackEndpoint);
		// With a null returnUrl the login-back endpoint is returned unchanged.
		if (returnUrl != null)
		{
			buf.append(buf.indexOf("?") > 0 ? "&" : "?");
			try
			{
				buf.append(PARAMETER_RETURN_URL).append("=").append(URLEncoder.encode(returnUrl, "UTF-8"));
			}
			catch (UnsupportedEncodingException e)
			{
				throw new SingleSignOnException(e.getMessage(), e);
			}
		}
		return buf.toString();
	}

	public static String tryGetSSOLoginedUser(HttpServletRequest req)
	{
		String publicCookieValue;
		try
		{
			// The cookie name is "SSOTGT_PUBLIC_" plus the SSO base endpoint; any exception while
			// reading it gives null.
			publicCookieValue = HttpUtil.getCookieValue(req, "SSOTGT_PUBLIC_"
					+ SingleSignOnConfigHolder.get().getSSOBaseEndpoint(req));
		}
		catch (Exception e)
		{
			return null;
		}
		if (publicCookieValue == null)
			return null;
		// cookie value has the form "key:value,key:value,..."
		String[] keyValues = publicCookieValue.split(",");
		String identity = null;
		String expires = null;
		for (int i = 0; i < keyValues.length; i++)
		{
			// Entries without ':' are skipped, and only the text between the first and second ':'
			// is kept as the value.
			String[] keyValue = keyValues[i].split(":");
			if (keyValue.length < 2)
				continue;
			if ("identity".equals(keyValue[0]))
			{
				identity = keyValue[1];
			}
			else if ("expires".equals(keyValue[0]))
			{
				expires = keyValue[1];
			}
		}
		// Expiry must be all digits and later than now in milliseconds, e.g.
		// "identity:u1,expires:99999999999999" returns "u1".
		if (expires != null && expires.matches("\\d+") && System.currentTimeMillis() < Long.parseLong(expires))
		{
			return identity;
		}
		else
		{
			return null;
		}
	}
}

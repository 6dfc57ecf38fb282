package bingo.sso.client.web.utils;

import java.net.URLDecoder;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

public final class HttpUtil
{
	// cookie names and values travel URL-encoded, since a name cannot hold ':' or '/' nor a value ','
	public static String getCookieValue(HttpServletRequest req, String name) throws Exception
	{
		Cookie[] cookies = req.getCookies();
		// getCookies gives null, not an empty array, when the request has no cookies.
		if (cookies == null)
			return null;
		for (int i = 0; i < cookies.length; i++)
		{
			// The first matching cookie wins; malformed percent escapes make decode throw.
			if (name.equals(URLDecoder.decode(cookies[i].getName(), "UTF-8")))
				return URLDecoder.decode(cookies[i].getValue(), "UTF-8");
		}
		return null;
	}
}

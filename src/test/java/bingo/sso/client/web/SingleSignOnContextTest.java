/*
 * Checks login URL building and the cookie-based signed-in user lookup against the sso.properties
 * test resource. Each test first installs a fresh config in the static holder.
 */
package bingo.sso.client.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.URLEncoder;
import java.util.Properties;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class SingleSignOnContextTest
{
	/**
	 * Returns the same Properties the config wraps, so a test can change settings without
	 * installing it again.
	 */
	private static Properties loadSample() throws Exception
	{
		Properties properties = new Properties();
		properties.load(SingleSignOnContextTest.class.getResourceAsStream("/sso.properties"));
		SingleSignOnConfigHolder.set(new SingleSignOnConfig(properties));
		return properties;
	}

	@Test
	public void buildsLoginUrl() throws Exception
	{
		Properties properties = loadSample();
		MockHttpServletRequest req = new MockHttpServletRequest();
		// '/home' is encoded twice: first as return_url inside the login-back URL, then again
		// within openid.return_to, which is why the slash appears as %252F.
		assertEquals("http://sso.test/sso/login?openid.mode=checkid_setup"
				+ "&openid.return_to=http%3A%2F%2Fapp.test%2Fapp%2Fssoclient%2Flogin%3Freturn_url%3D%252Fhome"
				+ "&openid.ex.client_id=app", SingleSignOnContext.getSSOLoginEndpoint(req, "/home", false));

		// The endpoint now already has a query, so the test expects the added parameters to be
		// joined with '&'.
		properties.setProperty("ssoLoginEndpoint", "http://sso.test/sso/login?lang=en");
		properties.setProperty("ssoAuthType", "password");
		properties.setProperty("ssoAuthTypeParameterName", "openid.ex.auth_type");
		// With a null return path, return_url is expected to be dropped, and true is expected to
		// switch the mode to checkid_immediate.
		assertEquals("http://sso.test/sso/login?lang=en&openid.mode=checkid_immediate"
				+ "&openid.return_to=http%3A%2F%2Fapp.test%2Fapp%2Fssoclient%2Flogin"
				+ "&openid.ex.client_id=app&openid.ex.auth_type=password",
				SingleSignOnContext.getSSOLoginEndpoint(req, null, true));
	}

	@Test
	public void readsSignedInUserUntilExpiry() throws Exception
	{
		loadSample();
		MockHttpServletRequest req = new MockHttpServletRequest();
		assertNull(SingleSignOnContext.tryGetSSOLoginedUser(req));

		// The name is the prefix followed by the SSO base URL, URL-encoded like the value.
		String name = URLEncoder.encode("SSOTGT_PUBLIC_http://sso.test/sso", "UTF-8");
		long now = System.currentTimeMillis();
		// Expiry is a millisecond timestamp, so now + 60000 is one minute ahead and should still
		// yield alice.
		req.setCookies(new Cookie(name, URLEncoder.encode("identity:alice,expires:" + (now + 60000), "UTF-8")));
		assertEquals("alice", SingleSignOnContext.tryGetSSOLoginedUser(req));

		req.setCookies(new Cookie(name, URLEncoder.encode("identity:alice,expires:" + (now - 1000), "UTF-8")));
		assertNull(SingleSignOnContext.tryGetSSOLoginedUser(req));

		// A pair without ':' and a non-numeric expiry should give null rather than an exception.
		req.setCookies(new Cookie(name, "identity,expires:x"));
		assertNull(SingleSignOnContext.tryGetSSOLoginedUser(req));
	}
}

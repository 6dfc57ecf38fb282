/*
 * Command-line driver that loads properties from the file named in args[0] and installs them
 * globally. It then prints the login URL for return path args[1] and the signed-in user of a mock
 * request.
 */
package bingo.sso.client.web;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import javax.servlet.http.Cookie;

import org.springframework.mock.web.MockHttpServletRequest;

public class Example
{
	public static void main(String[] args) throws Exception
	{
		Properties properties = new Properties();
		InputStream in = new FileInputStream(args[0]);
		properties.load(in);
		in.close();
		SingleSignOnConfigHolder.set(new SingleSignOnConfig(properties));
		MockHttpServletRequest req = new MockHttpServletRequest();
		// The cookie is added only when both its name and value are given.
		if (args.length > 3)
			req.setCookies(new Cookie(args[2], args[3]));
		System.out.println(SingleSignOnContext.getSSOLoginEndpoint(req, args[1], false));
		System.out.println(SingleSignOnContext.tryGetSSOLoginedUser(req));
	}
}

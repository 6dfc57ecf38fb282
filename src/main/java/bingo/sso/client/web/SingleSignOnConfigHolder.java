/*
 * Keeps one static config; get returns null until set stores one, and set replaces it.
 */
package bingo.sso.client.web;

public final class SingleSignOnConfigHolder
{
	private static SingleSignOnConfig config;

	public static SingleSignOnConfig get()
	{
		return config;
	}

	public static void set(SingleSignOnConfig config)
	{
		SingleSignOnConfigHolder.config = config;
	}
}

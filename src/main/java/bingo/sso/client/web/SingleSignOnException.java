/*
 * Unchecked exception that carries a message together with its causing Throwable.
 */
package bingo.sso.client.web;

public class SingleSignOnException extends RuntimeException
{
	public SingleSignOnException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

package com.lordavia.luxmeter.billing;

/**
 * Exception thrown when something went wrong with in-app billing. An
 * IabException has an associated IabResult (an error). To get the error that
 * caused this exception, use {@link #getResult()}.
 */
public class IabException extends Exception {
	IabResult result;

	public IabException(IabResult r) {
		this(r, null);
	}

	public IabException(int response, String message) {
		this(new IabResult(response, message));
	}

	/**
	 * Every constructor ends here. The message is taken from r, so r must not be null.
	 */
	public IabException(IabResult r, Exception cause) {
		super(r.getMessage(), cause);
		this.result = r;
	}

	public IabException(int response, String message, Exception cause) {
		this(new IabResult(response, message), cause);
	}

	/** Returns the IAB result (error) that this exception signals. */
	public IabResult getResult() {
		return this.result;
	}
}

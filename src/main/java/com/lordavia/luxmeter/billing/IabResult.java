package com.lordavia.luxmeter.billing;

/**
 * Result of an in-app billing operation. The response code of this result is
 * available through {@link #getResponseCode()}.
 */
public class IabResult {
	int responseCode;
	String message;

	/**
	 * A null or blank message becomes just the response description. Otherwise the description is
	 * appended, e.g. "Bad SKU (response: <desc>)". Only code 0 counts as success.
	 */
	public IabResult(int response, String message) {
		this.responseCode = response;
		if (message == null || message.trim().length() == 0) {
			this.message = BillingHelper.getResponseDesc(response);
		} else {
			this.message = message + " (response: " + BillingHelper.getResponseDesc(response) + ")";
		}
	}

	/**
	 * Returns the response code.
	 */
	public int getResponseCode() {
		return this.responseCode;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Returns whether the response code signals success.
	 */
	public boolean isSuccess() {
		return responseCode == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + getMessage();
	}
}

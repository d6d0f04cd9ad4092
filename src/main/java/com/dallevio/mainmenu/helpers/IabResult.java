package com.dallevio.mainmenu.helpers;

/**
 * Outcome of a billing operation: the billing service's response code and a message.
 */
public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        // The code is appended to the text, as in "Success (response: 0)".
        this.message = message + " (response: " + response + ")";
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        // Only 0 counts as success. IABHELPER_ERROR and every error code from the service count as
        // failures.
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}

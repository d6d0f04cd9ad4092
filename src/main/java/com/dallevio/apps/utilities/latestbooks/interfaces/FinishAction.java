/*
 * Single-method callback that passes one boolean to finish.
 */
package com.dallevio.apps.utilities.latestbooks.interfaces;

public interface FinishAction {
    void finish(boolean finish);
}

/*
 * Callback interface that hands one FilterModel to click.
 */
package com.dallevio.apps.utilities.latestbooks.interfaces;

import com.dallevio.apps.utilities.latestbooks.model.FilterModel;

public interface FilterClick {
    void click(FilterModel filter);
}

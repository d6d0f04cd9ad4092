/*
 * Callback that passes a list of FilterModel entries with a boolean flag to getPlatforms.
 */
package com.dallevio.apps.utilities.latestbooks.interfaces;

import com.dallevio.apps.utilities.latestbooks.model.FilterModel;

import java.util.List;

public interface FinishGetPlatforms {
    void getPlatforms(boolean finish, List<FilterModel> list);
}

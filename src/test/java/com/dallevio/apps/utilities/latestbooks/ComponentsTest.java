/*
 * Exercises two adapters outside their usual screens. show() attaches a RecyclerView with the
 * given adapter to the running MainActivity's coordinator so that rows are laid out and clickable,
 * then each test taps a row. The carousel tap is checked through the popup fragment added under
 * the tag "image dialog". The filter tap is checked through the FilterClick callback it reports
 * to.
 */
package com.dallevio.apps.utilities.latestbooks;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevio.apps.utilities.latestbooks.adapters.CarouselImagesDescriptionRVAdapter;
import com.dallevio.apps.utilities.latestbooks.adapters.FilterRVAdapter;
import com.dallevio.apps.utilities.latestbooks.fragments.ItemPopUpFragment;
import com.dallevio.apps.utilities.latestbooks.interfaces.FilterClick;
import com.dallevio.apps.utilities.latestbooks.model.FilterModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The carousel and the filter list, handed data by a caller. */
public class ComponentsTest extends AppTest {

    /**
     * start() must have run, since the list is built on main and added to its coordinator; the
     * fixed height of 600 pixels gives the layout manager room to bind the first rows.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new LinearLayoutManager(main));
        list.setAdapter(adapter);
        ((ViewGroup) main.findViewById(R.id.coordinator)).addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        Host.idle();
        return list;
    }

    @Test
    public void aCarouselImageTapOpensThePopupWithThatImage() throws Exception {
        start();
        String cover = "android.resource://com.dallevio.apps.utilities.latestbooks/drawable/cover_placeholder";
        // The second URI differs only by its query string, so the popup's argument shows which
        // item was tapped. The empty array passes no descriptions.
        RecyclerView carousel = show(new CarouselImagesDescriptionRVAdapter(new String[]{cover, cover + "?2"}, new String[0], false));
        click(carousel, 1, R.id.imgGame);
        ItemPopUpFragment popup = (ItemPopUpFragment) main.getSupportFragmentManager().findFragmentByTag("image dialog");
        assertEquals(cover + "?2", popup.getArguments().getString("param1"));
        // Tapping the popup's image dismisses it, after which its tag finds no fragment.
        click(popup.getView().findViewById(R.id.imgItem));
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("image dialog"));
    }

    @Test
    public void aFilterTapReportsThatFilter() throws Exception {
        start();
        List<FilterModel> filters = new ArrayList<>();
        for (String name : Arrays.asList("Fantasy", "Mystery")) {
            FilterModel filter = new FilterModel();
            filter.setName(name);
            filters.add(filter);
        }
        final List<String> reported = new ArrayList<>();
        // The callback records names instead of asserting, so a tap that reports nothing, the
        // wrong filter or twice fails the list comparison.
        RecyclerView list = show(new FilterRVAdapter(filters, new FilterClick() {
            public void click(FilterModel filter) {
                reported.add(filter.getName());
            }
        }));
        click(list, 1, R.id.linContent);
        assertEquals(Arrays.asList("Mystery"), reported);
    }
}

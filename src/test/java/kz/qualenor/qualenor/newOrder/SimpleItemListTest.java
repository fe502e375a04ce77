/*
 * Tests for SimpleModel's backend lookups of regions, cities, brands and models, and for
 * SimpleItemAdapter's name filter. answer() turns the model's callback into a return value: the
 * listener stores either the loaded list or the string "error" in a one-element array, and the
 * test waits until that slot is set. A parentId of 0 selects the lookup that takes no parent; any
 * other value is passed as the parent id.
 */
package kz.qualenor.qualenor.newOrder;

import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import kz.qualenor.backend.BackendState;
import kz.qualenor.qualenor.BackendTest;
import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.data.model.SimpleItem;
import kz.qualenor.qualenor.simple_item.SimpleType;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SimpleItemListTest extends BackendTest {

    /** The list the model hands on, or "error". */
    private static Object answer(SimpleType type, int parentId) throws Exception {
        // An array is used because the anonymous listener can only write into an effectively final
        // holder.
        final Object[] result = new Object[1];
        SimpleModel.SimpleItemListener listener = new SimpleModel.SimpleItemListener() {
            @Override
            public void onSuccess(SimpleType loaded, List<SimpleItem> simpleItemList) {
                result[0] = simpleItemList;
            }

            @Override
            public void onError() {
                result[0] = "error";
            }
        };
        if (parentId == 0) {
            SimpleModel.getInstance().getSimpleItem(type, listener);
        } else {
            SimpleModel.getInstance().getSimpleItem(type, parentId, listener);
        }
        waitFor(() -> result[0] != null);
        return result[0];
    }

    private static List<SimpleItem> load(SimpleType type, int parentId) throws Exception {
        // If the lookup failed, the cast of "error" throws a ClassCastException, and the test
        // fails there.
        @SuppressWarnings("unchecked") List<SimpleItem> items = (List<SimpleItem>) answer(type, parentId);
        return items;
    }

    @Test
    public void citiesOfARegionAndModelsOfABrandComeFromTheBackend() throws Exception {
        assertEquals(2, load(SimpleType.REGION, 0).size());
        assertEquals("Талдыкорган", load(SimpleType.CITY, 1).get(1).getName());
        assertEquals("X-Trail", load(SimpleType.MODEL, 2).get(0).getName());
    }

    @Test
    public void aLookupThatTheServerFailsIsReportedAsAnError() throws Exception {
        // All four paths are failed up front, so none of the lookups below can be answered
        // successfully.
        for (String path : new String[]{"regions", "car/brands", "regions/cities", "car/models"}) {
            BackendState.fail(server, path, 500);
        }
        assertEquals("error", answer(SimpleType.REGION, 0));
        assertEquals("error", answer(SimpleType.BRAND, 0));
        assertEquals("error", answer(SimpleType.CITY, 1));
        assertEquals("error", answer(SimpleType.MODEL, 1));
    }

    @Test
    public void theListKeepsTheRowsWhoseNameStartsWithTheTypedTextWhateverItsCase() throws Exception {
        // Uses the models of brand 1, of which three rows come back, as the empty filter at the
        // end confirms.
        SimpleItemAdapter adapter = new SimpleItemAdapter(RuntimeEnvironment.getApplication(), load(SimpleType.MODEL, 1));
        // The filter runs asynchronously, hence the wait on the count. "C" keeps two rows, while
        // "la" keeps only "Land Cruiser", so the match is a prefix match that ignores case.
        adapter.getFilter().filter("C");
        waitFor(() -> adapter.getCount() == 2);
        adapter.getFilter().filter("la");
        waitFor(() -> adapter.getCount() == 1);
        TextView row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication())).findViewById(R.id.item_text);
        assertEquals("Land Cruiser", row.getText().toString());

        adapter.getFilter().filter("");
        waitFor(() -> adapter.getCount() == 3);
    }
}

package kz.qualenor.qualenor.newOrder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import kz.qualenor.qualenor.AllRequestsFragment;
import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.data.model.SimpleItem;
import kz.qualenor.qualenor.master.MasterActivity;
import kz.qualenor.qualenor.simple_item.SimpleType;

/**
 * A searchable list to pick one region, city, car brand, car model, assembly country or part
 * category from. Arguments: "SIMPLE_ITEM_TYPE" (Region, City, CarBrand, CarModel, Assembly,
 * Category), "SIMPLE_CAR_BRAND_ID" for models, "SIMPLE_REGION_ID" for cities, and
 * "SIMPLE_ITEM_SOURCE": "Master_New_Question" hands the choice to MasterActivity, "New_Order" to
 * the host's OnSimpleItemSelectedListener. Loaded lists are kept in AllRequestsFragment's lists.
 */
public class FragmentSimpleItemList extends Fragment implements SimpleModel.SimpleItemListener {

    private SimpleType type;
    private String source;
    private int parentId;
    private ListView listView;
    private EditText searchEditText;
    private SimpleItemAdapter adapter;

    public static FragmentSimpleItemList newInstance(SimpleType type, int parentId) {
        FragmentSimpleItemList fragment = new FragmentSimpleItemList();
        Bundle args = new Bundle();
        args.putString("SIMPLE_ITEM_TYPE", typeName(type));
        args.putInt(type == SimpleType.CITY ? "SIMPLE_REGION_ID" : "SIMPLE_CAR_BRAND_ID", parentId);
        args.putString("SIMPLE_ITEM_SOURCE", "New_Order");
        fragment.setArguments(args);
        return fragment;
    }

    private static String typeName(SimpleType type) {
        switch (type) {
            case REGION: return "Region";
            case CITY: return "City";
            case BRAND: return "CarBrand";
            case MODEL: return "CarModel";
            case ASSEMBLY: return "Assembly";
            default: return "Category";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String typeName = getArguments().getString("SIMPLE_ITEM_TYPE");
        for (SimpleType candidate : SimpleType.values()) {
            if (typeName(candidate).equals(typeName)) {
                type = candidate;
            }
        }
        source = getArguments().getString("SIMPLE_ITEM_SOURCE");
        parentId = getArguments().getInt(type == SimpleType.CITY ? "SIMPLE_REGION_ID" : "SIMPLE_CAR_BRAND_ID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_simple_item_list, container, false);
        listView = view.findViewById(R.id.simple_item_list_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                select(adapter.getSimpleItem(position));
            }
        });
        searchEditText = view.findViewById(R.id.simple_item_search);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        loadItems();
        return view;
    }

    private void loadItems() {
        String key = String.valueOf(parentId);
        switch (type) {
            case REGION:
                if (AllRequestsFragment.isRegionListEmpty()) SimpleModel.getInstance().getSimpleItem(type, this);
                else showItems(AllRequestsFragment.getRegions());
                break;
            case CITY:
                if (AllRequestsFragment.isCitiesListEmpty(key)) SimpleModel.getInstance().getSimpleItem(type, parentId, this);
                else showItems(AllRequestsFragment.getCitiesList(key));
                break;
            case BRAND:
                if (AllRequestsFragment.isCarBrandListEmpty()) SimpleModel.getInstance().getSimpleItem(type, this);
                else showItems(AllRequestsFragment.getCarBrandList());
                break;
            case MODEL:
                if (AllRequestsFragment.isCarModelListEmpty(key)) SimpleModel.getInstance().getSimpleItem(type, parentId, this);
                else showItems(AllRequestsFragment.getCarModelList(key));
                break;
            default:
                String[] names = getResources().getStringArray(type == SimpleType.ASSEMBLY ? R.array.car_assembly : R.array.part_categories);
                List<SimpleItem> items = new ArrayList<>();
                for (int i = 0; i < names.length; i++) {
                    items.add(new SimpleItem(i + 1, names[i]));
                }
                showItems(items);
                break;
        }
    }

    private void showItems(List<SimpleItem> items) {
        adapter = new SimpleItemAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        if (searchEditText.length() > 0) {
            adapter.getFilter().filter(searchEditText.getText());
        }
    }

    @Override
    public void onSuccess(SimpleType loaded, List<SimpleItem> simpleItemList) {
        String key = String.valueOf(parentId);
        switch (loaded) {
            case REGION: AllRequestsFragment.setRegions(simpleItemList); break;
            case CITY: AllRequestsFragment.setCitiesList(key, simpleItemList); break;
            case BRAND: AllRequestsFragment.setCarBrandList(simpleItemList); break;
            case MODEL: AllRequestsFragment.setCarModelList(key, simpleItemList); break;
            default: break;
        }
        if (getActivity() != null) {
            showItems(simpleItemList);
        }
    }

    @Override
    public void onError() {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.internet_connection_error, Toast.LENGTH_LONG).show();
        }
    }

    private void select(SimpleItem item) {
        if ("Master_New_Question".equals(source)) {
            if (type == SimpleType.BRAND) {
                ((MasterActivity) getActivity()).setCarBrandValue(item.getId(), item.getName());
            } else if (type == SimpleType.MODEL) {
                ((MasterActivity) getActivity()).setCarModelValue(item.getId(), item.getName());
            }
        } else {
            ((OnSimpleItemSelectedListener) getActivity()).onSimpleItemSelected(type, item);
        }
        getFragmentManager().popBackStack();
    }

    /** The wizard's host receives the chosen item here. */
    public interface OnSimpleItemSelectedListener {
        void onSimpleItemSelected(SimpleType type, SimpleItem item);
    }
}

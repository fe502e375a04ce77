package kz.qualenor.qualenor.requestDetails;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kz.qualenor.qualenor.R;

/**
 * One page of ImageDetailActivity: the photo at its index, loaded by the activity.
 */
public class ImageDetailFragment extends Fragment {
    private static final String ARG_INDEX = "INDEX";

    public static ImageDetailFragment newInstance(int index) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ImageDetailActivity) getActivity()).loadBitmap(getArguments().getInt(ARG_INDEX), view.findViewById(R.id.image_detail));
    }
}

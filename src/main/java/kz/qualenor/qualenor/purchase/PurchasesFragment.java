package kz.qualenor.qualenor.purchase;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.UserInfo;
import kz.qualenor.qualenor.model.purchase.PurchaseResponse;
import kz.qualenor.qualenor.purchase.model.PurchaseModel;

/**
 * The purchases page of the main screen: the user's purchases, reloaded whenever it shows.
 */
public class PurchasesFragment extends Fragment implements PurchaseModel.PurchaseListener.PurchaseAllListener {
    private RecyclerView purchasesView;
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchases, container, false);
        purchasesView = view.findViewById(R.id.purchases_recycler_view);
        purchasesView.setLayoutManager(new LinearLayoutManager(getActivity()));
        emptyView = view.findViewById(R.id.no_purchases);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPurchases();
    }

    public void loadPurchases() {
        PurchaseModel.getInstance().getAllPurchases(UserInfo.getUserId(getActivity()), this);
    }

    @Override
    public void onSuccess(PurchaseResponse model) {
        if (getView() == null) return;
        purchasesView.setAdapter(new PurchaseAdapter(model.getPurchases()));
        emptyView.setVisibility(model.getPurchases().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError() {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.internet_connection_error, Toast.LENGTH_LONG).show();
        }
    }
}

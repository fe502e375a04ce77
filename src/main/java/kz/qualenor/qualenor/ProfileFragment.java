package kz.qualenor.qualenor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kz.qualenor.qualenor.master.MasterActivity;
import kz.qualenor.qualenor.userBalance.UserBalancePaymentMethodsActivity;

/**
 * The profile page of the main screen: who is signed in, and the way to the balance and to the
 * masters' section.
 */
public class ProfileFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ((TextView) view.findViewById(R.id.profile_phone)).setText(UserInfo.getFormatterPhoneNumber(getActivity()));
        ((TextView) view.findViewById(R.id.profile_name)).setText(UserInfo.getUserName(getActivity()));
        view.findViewById(R.id.profile_balance_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), UserBalancePaymentMethodsActivity.class));
            }
        });
        view.findViewById(R.id.profile_masters_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MasterActivity.class));
            }
        });
        return view;
    }
}

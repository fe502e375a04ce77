package kz.qualenor.qualenor.master;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import kz.qualenor.qualenor.R;

public class MasterAllQuestionsMenuFragment extends Fragment
{
    private View thisFragment;
    private TextView carBrandValueTextView;
    private TextView carModelValueTextView;
    private TableRow carBrandRow;
    private TableRow carModelRow;
    private Button nextBtn;

    public MasterAllQuestionsMenuFragment()
    {}

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.getActivity().setTitle("");
        thisFragment = inflater.inflate(R.layout.fragment_master_all_questions_menu, container, false);
        initTableRowActions();
        initTextViews();
        return thisFragment;
    }

    private void initTextViews()
    {
        carBrandValueTextView = thisFragment.findViewById(R.id.carBrandValueTextView);
        carBrandValueTextView.setText(((MasterActivity)getActivity()).getCarBrandValue());
        carModelValueTextView = thisFragment.findViewById(R.id.carModelValueTextView);
        carModelValueTextView.setText(((MasterActivity)getActivity()).getCarModelValue());
    }

    private void initTableRowActions()
    {
        //Select car brand
        carBrandRow = thisFragment.findViewById(R.id.car_brand_row);
        carBrandRow.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                ((MasterActivity)getActivity()).openSimpleItemList("CarBrand");
            }
        });
        //Select car model
        carModelRow = thisFragment.findViewById(R.id.car_model_row);
        carModelRow.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                ((MasterActivity)getActivity()).openSimpleItemList("CarModel", ((MasterActivity)getActivity()).getCarBrandId());
            }
        });
        //Go to the questions list
        nextBtn = thisFragment.findViewById(R.id.next_btn);
        nextBtn.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                int error = 0;
                String error_text = "";
                if (((MasterActivity)getActivity()).getCarBrandId() == 0)
                {
                    error_text = getResources().getString(R.string.car_brand_error);
                    error = 1;
                }
                else if (((MasterActivity)getActivity()).getCarModelId() == 0)
                {
                    error_text = getResources().getString(R.string.car_model_error);
                    error = 1;
                }
                if (error == 0)
                {
                    ((MasterActivity)getActivity()).openUserQuestionsFragment("allQuestions");
                }
                else
                {
                    Toast.makeText(getActivity(), error_text, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

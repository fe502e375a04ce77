package kz.qualenor.qualenor.master;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import kz.qualenor.qualenor.R;

public class MasterNewQuestionFragment extends Fragment
{
    private View thisFragment;
    private final String LOG = "myLog";
    private TextView carBrandValueTextView;
    private TextView carModelValueTextView;
    private TextView carYearValueTextView;
    private TableRow carBrandRow;
    private TableRow carModelRow;
    private TableRow carYearRow;
    private EditText descriptionEditText;
    private Button createNewQuestion;

    public MasterNewQuestionFragment()
    {}

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.getActivity().setTitle(R.string.title_new_question_to_master);
        thisFragment = inflater.inflate(R.layout.fragment_master_new_question, container, false);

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
        carYearValueTextView = thisFragment.findViewById(R.id.carYearValueTextView);
        carYearValueTextView.setText(((MasterActivity)getActivity()).getCarYearValue());
        descriptionEditText = thisFragment.findViewById(R.id.description_edit_text);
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
        //Select car year
        carYearRow = thisFragment.findViewById(R.id.car_year_row);
        carYearRow.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                ((MasterActivity)getActivity()).openCarYearsList();
            }
        });
        //Confirm creation of a new question
        createNewQuestion = thisFragment.findViewById(R.id.create_new_question_btn);
        createNewQuestion.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                try
                {
                    ((MasterActivity)getActivity()).closeKeyboard(descriptionEditText.getWindowToken());
                }
                catch (Exception e)
                {
                    Log.d(LOG, e.getMessage());
                }
                ((MasterActivity)getActivity()).createNewQuestionToMasters(descriptionEditText.getText().toString());
            }
        });
    }
}

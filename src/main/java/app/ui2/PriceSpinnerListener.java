/*
 * Updates the three price labels when a plan is chosen in the spinner. Position 0 shows the yearly
 * prices and position 1 the monthly ones, matching the label order built in
 * PaymentChooseHandler.onResult.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanlenex.oscar.apps.PaymentChooseFragment;
import com.lanlenex.silvertech.R;

public class PriceSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final PaymentChooseFragment fragment;

    public PriceSpinnerListener(PaymentChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Fragment f = fragment;
        // The labels are looked up in the whole activity's view hierarchy, not only in the
        // fragment's own view.
        TextView tvIndividual = f.getActivity().findViewById(R.id.price_value_individual);
        TextView tvPlus = f.getActivity().findViewById(R.id.price_value_plus);
        TextView tvFamily = f.getActivity().findViewById(R.id.price_value_family);
        // Positions other than 0 and 1 leave all three labels as they are.
        switch (position) {
            case 0:
                tvIndividual.setText(f.getString(R.string.price_individual));
                tvPlus.setText(f.getString(R.string.price_plus));
                tvFamily.setText(f.getString(R.string.price_family));
                break;
            case 1:
                tvIndividual.setText(f.getString(R.string.price_individual_month));
                tvPlus.setText(f.getString(R.string.price_plus_month));
                tvFamily.setText(f.getString(R.string.price_family_month));
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

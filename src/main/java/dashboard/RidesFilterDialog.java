/*
 * Shows the past and next rides choices as a fragment and reports the result through a
 * FilterViewModel shared at activity scope. Tapping a choice stores it in the view model, updates
 * the check marks and pops the dialog off the back stack. Destroying the view posts a dismissal
 * event, so both a choice and a plain dismissal end in that event. onAttach fills the dependencies
 * from the application's component before onCreate resolves the view model.
 */
package dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import lifecycle.FragmentViewModelProvider;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.silvertech.R;

import app.di2.AppComponent;

/**
 * This class displays the rides filter options (past rides or next rides).
 * <br/>
 * This dialog is used on the taxi dashboard
 */
public class RidesFilterDialog extends BaseFragment {
    
    public static final int DEFAULT_OPTION = 0;
    
    public LinearLayout pastLayout;
    
    public LinearLayout nextLayout;
    
    public ImageView pastCheck;
    
    public ImageView nextCheck;
    
    public View dismissView;
    
    public FilterViewModel viewModel;
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fills fields inherited from BaseFragment from the application's component, calling get()
        // on each provider once per attach.
        AppComponent appComponent = (AppComponent) getOscarApplication()
                .component;
        repository = appComponent
                .uploadProvider
                .get();
        audioPermissionRequest = appComponent
                .sessionProvider
                .get();
        analyticsTracker = appComponent
                .createCacheHelper();
        itemCache = appComponent
                .dataSourceProvider
                .get();
        preferenceStore = appComponent
                .createRequestHelper();
        uiState = appComponent
                .workerProvider
                .get();
        rxBus = appComponent
                .databaseProvider
                .get();
        configManager = appComponent
                .pageProvider
                .get();
        sessionManager = appComponent
                .preferencesProvider
                .get();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // Scoped to the activity so the taxi dashboard shares the same instance
        viewModel = new FragmentViewModelProvider(activity)
                .get(FilterViewModel.class);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
            R.layout.dialog_rides_filter,
            container, false
        );
        pastLayout = (LinearLayout) rootView
                .findViewById(R.id.past_layout);
        nextLayout = (LinearLayout) rootView
                .findViewById(R.id.next_layout);
        pastCheck = (ImageView) rootView
                .findViewById(R.id.past_check);
        nextCheck = (ImageView) rootView
                .findViewById(R.id.next_check);
        dismissView = rootView.findViewById(R.id.dismiss_view);
        pastLayout.setOnClickListener(
            new FilterClickListener(this, 0)
        );
        nextLayout.setOnClickListener(
            new FilterClickListener(this, 1)
        );
        dismissView.setOnClickListener(
            new FilterClickListener(this, 2)
        );
        // This must run after the check views are bound, since it writes to them. An untouched
        // view model holds FUTURE, so a fresh dialog shows the next check.
        updateChecks();
        return rootView;
    }
    
    public final void updateChecks() {
        // Only PAST and FUTURE are handled, so any other option leaves both checks as the layout
        // inflated them.
        switch (viewModel.option) {
            
            case PAST -> {
                pastCheck.setVisibility(View.VISIBLE);
                nextCheck.setVisibility(View.GONE);
            }
            
            case FUTURE -> {
                pastCheck.setVisibility(View.GONE);
                nextCheck.setVisibility(View.VISIBLE);
            }
            
        }
    }
    
    @Override
    public void onDestroyView() {
        // Posting here covers every way the view goes away, including the pop in selectOption and
        // a tap on the dismiss view.
        viewModel.dismissEvent.postValueAsync(true);
        super.onDestroyView();
    }
    
    public final void selectOption(int option) {
        // setOption stores the option and posts it as selectedOption; only then are the checks
        // redrawn and the dialog popped.
        viewModel.setOption(option);
        updateChecks();
        getFragmentManager().popBackStack();
    }
    
    /**
     * These are the option codes kept in FilterViewModel.option. FilterClickListener maps action 0
     * to PAST and action 1 to FUTURE.
     */
    static final int FUTURE = 2;
    
    static final int PAST = 1;
}
